/*
 * Abstract view-holding base for the theme colour settings screen: it keeps six screen views in
 * final fields and two mutable slots for a view model and an activity. The constructor hands the
 * binding component, root and local field count to ViewDataBinding, then stores each view exactly
 * as passed. A subclass supplies the views in parameter order and fills mViewModel and mActivity
 * later through its own setters.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meldatro.apps.scoreboard.custom.toolbar.CustomToolbar;
import com.meldatro.apps.scoreboard.ui.setting.ThemeColorSettingActivity;
import com.meldatro.apps.scoreboard.view.ScrollArrowView;

import viewmodel.SettingViewModel;

public abstract class BaseThemeColorSettingBinding extends ViewDataBinding {

    public final RelativeLayout adLayout;

    public final RecyclerView recyclerView;

    public final ConstraintLayout rootLayout;

    public final ScrollArrowView scrollArrowView;

    public final CustomToolbar toolbar;

    public final TextView toolbarTitleText;
    /**
     * Not final and not set here, so both stay null until a subclass setter assigns them.
     */
    public SettingViewModel mViewModel;
    public ThemeColorSettingActivity mActivity;

    /**
     * Subclasses must pass views in this parameter order.
     */
    public BaseThemeColorSettingBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout adLayout, RecyclerView recyclerView, ConstraintLayout rootLayout, ScrollArrowView scrollArrowView, CustomToolbar toolbar, TextView toolbarTitleText) {
        // Java requires the superclass call first; the view fields are assigned only after
        // ViewDataBinding holds the root.
        super(_bindingComponent, _root, _localFieldCount);
        this.adLayout = adLayout;
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.scrollArrowView = scrollArrowView;
        this.toolbar = toolbar;
        this.toolbarTitleText = toolbarTitleText;
    }
}
