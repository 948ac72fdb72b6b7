/*
 * Chooses the binding class for an inflated layout from its resource id and checks that the root
 * view's tag names the same layout. getDataBinder throws for an untagged root of a known layout
 * and throws on a tag that names another layout. It returns null for layouts it does not know.
 * sKeys backs both the untagged check and getLayoutId, which maps a tag back to a resource id, so
 * each layout in the if-chain must also be listed there.
 */
package androidx.databinding;

import android.view.View;

import com.meldatro.apps.scoreboard.R;

import java.util.HashMap;

import app.binding.ArrowLayoutBinding;
import app.binding.MainActivityBindingImpl;
import app.binding.MainFragmentBinding;
import app.binding.NameBinding;
import app.binding.PointBinding;
import app.binding.ScoreBoardBindingImpl;
import app.binding.SettingActivityBindingImpl;
import app.binding.ThemeColorItemBinding;
import app.binding.ThemeColorSettingBinding;
import app.binding.WebViewActivityBinding;

/**
 * Maps each bound layout to its binding class. A layout's root carries the tag
 * "layout/<name>_0"; a root without that tag is rejected.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Each key is the expected root tag and each value the layout resource id; the map is filled
     * once in the static block and only read after that.
     */
    private static final HashMap<String, Integer> sKeys = new HashMap<>();

    static {
        sKeys.put("layout/activity_main_0", R.layout.activity_main);
        sKeys.put("layout/fragment_main_0", R.layout.fragment_main);
        sKeys.put("layout/view_score_board_0", R.layout.view_score_board);
        sKeys.put("layout/view_scroll_arrow_0", R.layout.view_scroll_arrow);
        sKeys.put("layout/activity_setting_0", R.layout.activity_setting);
        sKeys.put("layout/activity_theme_color_setting_0", R.layout.activity_theme_color_setting);
        sKeys.put("layout/viewholder_theme_color_0", R.layout.viewholder_theme_color);
        sKeys.put("layout/activity_webview_0", R.layout.activity_webview);
        sKeys.put("layout/dialog_name_0", R.layout.dialog_name);
        sKeys.put("layout/dialog_point_0", R.layout.dialog_point);
        sKeys.put("layout/activity_remove_ads_0", R.layout.activity_remove_ads);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A null tag throws only for a layout listed in sKeys; for any other layout id it returns
        // null, the same result as an unmatched id at the end.
        Object tag = view.getTag();
        if (tag == null) {
            if (sKeys.containsValue(layoutId)) {
                throw new RuntimeException("view must have a tag");
            }
            return null;
        }
        // Each branch checks the tag before constructing, so a mismatched root fails before any
        // view is cast. For example, layoutId activity_setting with tag
        // "layout/activity_setting_0" builds SettingActivityBindingImpl, while the tag
        // "layout/dialog_name_0" throws IllegalArgumentException.
        if (layoutId == R.layout.activity_main) {
            checkTag(tag, "activity_main");
            return new MainActivityBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_main) {
            checkTag(tag, "fragment_main");
            return new MainFragmentBinding(component, view);
        } else if (layoutId == R.layout.view_score_board) {
            // Of the two view_score_board bindings, ScoreBoardBindingImpl routes the timer buttons to
            // ScoreBoardView.onButtonClick as the view expects.
            checkTag(tag, "view_score_board");
            return new ScoreBoardBindingImpl(component, view);
        } else if (layoutId == R.layout.view_scroll_arrow) {
            checkTag(tag, "view_scroll_arrow");
            return new ArrowLayoutBinding(component, view);
        } else if (layoutId == R.layout.activity_setting) {
            checkTag(tag, "activity_setting");
            return new SettingActivityBindingImpl(component, view);
        } else if (layoutId == R.layout.activity_theme_color_setting) {
            checkTag(tag, "activity_theme_color_setting");
            return new ThemeColorSettingBinding(component, view);
        } else if (layoutId == R.layout.viewholder_theme_color) {
            checkTag(tag, "viewholder_theme_color");
            return new ThemeColorItemBinding(component, view);
        } else if (layoutId == R.layout.activity_webview) {
            checkTag(tag, "activity_webview");
            return new WebViewActivityBinding(component, view);
        } else if (layoutId == R.layout.dialog_name) {
            checkTag(tag, "dialog_name");
            return new NameBinding(component, view);
        } else if (layoutId == R.layout.dialog_point) {
            checkTag(tag, "dialog_point");
            return new PointBinding(component, view);
        } else if (layoutId == R.layout.activity_remove_ads) {
            checkTag(tag, "activity_remove_ads");
            // The class is named with its package in full because no import covers it.
            return new databinding.ActivityRemoveAdsBinding(component, view);
        }
        // Reached for any layout id outside the chain above when the tag is not null.
        return null;
    }

    /**
     * Compares with equals against the built string, so a tag that is not a String, or one with
     * another suffix such as _1, is rejected.
     */
    private static void checkTag(Object tag, String layoutName) {
        if (!("layout/" + layoutName + "_0").equals(tag)) {
            throw new IllegalArgumentException("The tag for " + layoutName + " is invalid. Received: " + tag);
        }
    }

    @Override
    public int getLayoutId(String tag) {
        // Reverse of the static map: it returns 0 both for null and for tags the map does not
        // hold, so a caller cannot tell those two cases apart.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = sKeys.get(tag);
        return layoutId == null ? 0 : layoutId;
    }
}
