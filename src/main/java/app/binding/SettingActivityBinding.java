/*
 * Abstract data-binding base for the settings screen. It pins each view of the layout as a final,
 * non-null field and leaves two public slots, the SettingActivity and the SettingViewModel, to be
 * assigned after construction. The single constructor takes the views by position, in the order
 * the fields are declared, and assigns each one straight across. Any subclass that finds the views
 * must therefore pass them in exactly this order. No method here reads or updates a view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.scoreboard.custom.toolbar.CustomToolbar;
import com.meldatro.apps.scoreboard.ui.setting.SettingActivity;

import viewmodel.SettingViewModel;

public abstract class SettingActivityBinding extends ViewDataBinding {

    /**
     * Both slots are plain mutable fields with no change notification. A reader sees whatever was
     * last assigned, or null before the first assignment.
     */
    public SettingActivity activity;
    public SettingViewModel viewModel;

    /**
     * The first nine views run from adLayout to subLayout: a RelativeLayout, an increment-point
     * stepper of image button, text and image button, then the ConstraintLayout, round
     * LinearLayout, switch, NestedScrollView and a further LinearLayout.
     */
    @NonNull
    public final RelativeLayout adLayout;
    @NonNull
    public final AppCompatImageButton incrementPointIncreaseButton;
    /**
     * incrementPointText sits between its increase and decrease buttons. The two buttons share a
     * type, so swapping them would still compile and quietly exchange their roles.
     */
    @NonNull
    public final TextView incrementPointText;
    @NonNull
    public final AppCompatImageButton incrementPointDecreaseButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LinearLayout roundLayout;
    /**
     * roundSwitch and vibrateSwitch are both SwitchCompat, so passing them in swapped order
     * still compiles.
     */
    @NonNull
    public final SwitchCompat roundSwitch;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout subLayout;
    /**
     * The team A views, from teamAIncreaseButton to teamATextColorLayout, mirror the thirteen team
     * B views field for field and type for type. Keeping both runs in the same order lets the
     * constructor arguments be checked side by side.
     */
    @NonNull
    public final AppCompatImageButton teamAIncreaseButton;
    /**
     * teamABgColorIv and teamATextColorIv are both ImageView, and each is followed by its own
     * LinearLayout. Mixing up either pair still compiles.
     */
    @NonNull
    public final ImageView teamABgColorIv;
    @NonNull
    public final LinearLayout teamABgColorLayout;
    /**
     * teamAPoint and teamANameText are TextViews, while teamAName is a LinearLayout. The name
     * container and its label are therefore separate fields, and only the label is a TextView.
     */
    @NonNull
    public final TextView teamAPoint;
    @NonNull
    public final LinearLayout teamAName;
    @NonNull
    public final TextView teamANameText;
    @NonNull
    public final AppCompatImageButton teamADecreaseButton;
    @NonNull
    public final AppCompatImageButton teamARoundIncreaseButton;
    @NonNull
    public final TextView teamARoundPoint;
    @NonNull
    public final LinearLayout teamARoundLayout;
    @NonNull
    public final AppCompatImageButton teamARoundDecreaseButton;
    @NonNull
    public final ImageView teamATextColorIv;
    @NonNull
    public final LinearLayout teamATextColorLayout;
    @NonNull
    public final AppCompatImageButton teamBIncreaseButton;
    @NonNull
    public final ImageView teamBBgColorIv;
    @NonNull
    public final LinearLayout teamBBgColorLayout;
    @NonNull
    public final TextView teamBPoint;
    @NonNull
    public final LinearLayout teamBName;
    @NonNull
    public final TextView teamBNameText;
    @NonNull
    public final AppCompatImageButton teamBDecreaseButton;
    @NonNull
    public final AppCompatImageButton teamBRoundIncreaseButton;
    @NonNull
    public final TextView teamBRoundPoint;
    @NonNull
    public final LinearLayout teamBRoundLayout;
    @NonNull
    public final AppCompatImageButton teamBRoundDecreaseButton;
    @NonNull
    public final ImageView teamBTextColorIv;
    @NonNull
    public final LinearLayout teamBTextColorLayout;
    @NonNull
    public final LinearLayout scoreBoardThemeColorLayout;
    @NonNull
    public final TextView themeText;
    /**
     * The timer stepper follows the same increase, text, decrease order as the increment-point
     * stepper, with the same risk of swapping its two same-typed buttons.
     */
    @NonNull
    public final AppCompatImageButton timerIncreaseButton;
    @NonNull
    public final TextView timerCountText;
    @NonNull
    public final AppCompatImageButton timerDecreaseButton;
    /**
     * This toolbar is the CustomToolbar. incrementPointText and titleLabel are separate TextViews.
     */
    @NonNull
    public final CustomToolbar toolbar;
    @NonNull
    public final TextView titleLabel;
    /**
     * versionLayout and vibrateLayout are LinearLayouts held apart from the TextView and
     * SwitchCompat that follow each of them.
     */
    @NonNull
    public final LinearLayout versionLayout;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final LinearLayout vibrateLayout;
    @NonNull
    public final SwitchCompat vibrateSwitch;

    /**
     * The last forty-six parameters match the field declarations one to one. None is null-checked,
     * so the NonNull mark on each field holds only if the caller passes every view.
     */
    public SettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     RelativeLayout adLayout, final AppCompatImageButton incrementPointIncreaseButton, final TextView incrementPointText,
                                     final AppCompatImageButton incrementPointDecreaseButton, ConstraintLayout contentLayout, LinearLayout roundLayout,
                                     SwitchCompat roundSwitch, NestedScrollView scrollView, LinearLayout subLayout,
                                     AppCompatImageButton teamAIncreaseButton, ImageView teamABgColorIv, LinearLayout teamABgColorLayout, TextView teamAPoint,
                                     LinearLayout teamAName, TextView teamANameText, AppCompatImageButton teamADecreaseButton,
                                     AppCompatImageButton teamARoundIncreaseButton, TextView teamARoundPoint, LinearLayout teamARoundLayout,
                                     AppCompatImageButton teamARoundDecreaseButton, ImageView teamATextColorIv, LinearLayout teamATextColorLayout,
                                     AppCompatImageButton teamBIncreaseButton, ImageView teamBBgColorIv, LinearLayout teamBBgColorLayout,
                                     TextView teamBPoint, LinearLayout teamBName, TextView teamBNameText, AppCompatImageButton teamBDecreaseButton,
                                     AppCompatImageButton teamBRoundIncreaseButton, TextView teamBRoundPoint, LinearLayout teamBRoundLayout,
                                     AppCompatImageButton teamBRoundDecreaseButton, ImageView teamBTextColorIv, LinearLayout teamBTextColorLayout,
                                     LinearLayout scoreBoardThemeColorLayout, TextView themeText, AppCompatImageButton timerIncreaseButton,
                                     TextView timerCountText, AppCompatImageButton timerDecreaseButton, CustomToolbar toolbar, TextView titleLabel,
                                     LinearLayout versionLayout, TextView versionText, LinearLayout vibrateLayout,
                                     SwitchCompat vibrateSwitch) {
        // super must run before any field is assigned. _localFieldCount tells ViewDataBinding how
        // many observable fields it may track for this layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.adLayout = adLayout;
        this.incrementPointIncreaseButton = incrementPointIncreaseButton;
        this.incrementPointText = incrementPointText;
        this.incrementPointDecreaseButton = incrementPointDecreaseButton;
        this.contentLayout = contentLayout;
        this.roundLayout = roundLayout;
        this.roundSwitch = roundSwitch;
        this.scrollView = scrollView;
        this.subLayout = subLayout;
        this.teamAIncreaseButton = teamAIncreaseButton;
        this.teamABgColorIv = teamABgColorIv;
        this.teamABgColorLayout = teamABgColorLayout;
        this.teamAPoint = teamAPoint;
        this.teamAName = teamAName;
        this.teamANameText = teamANameText;
        this.teamADecreaseButton = teamADecreaseButton;
        this.teamARoundIncreaseButton = teamARoundIncreaseButton;
        this.teamARoundPoint = teamARoundPoint;
        this.teamARoundLayout = teamARoundLayout;
        this.teamARoundDecreaseButton = teamARoundDecreaseButton;
        this.teamATextColorIv = teamATextColorIv;
        this.teamATextColorLayout = teamATextColorLayout;
        this.teamBIncreaseButton = teamBIncreaseButton;
        this.teamBBgColorIv = teamBBgColorIv;
        this.teamBBgColorLayout = teamBBgColorLayout;
        this.teamBPoint = teamBPoint;
        this.teamBName = teamBName;
        this.teamBNameText = teamBNameText;
        this.teamBDecreaseButton = teamBDecreaseButton;
        this.teamBRoundIncreaseButton = teamBRoundIncreaseButton;
        this.teamBRoundPoint = teamBRoundPoint;
        this.teamBRoundLayout = teamBRoundLayout;
        this.teamBRoundDecreaseButton = teamBRoundDecreaseButton;
        this.teamBTextColorIv = teamBTextColorIv;
        this.teamBTextColorLayout = teamBTextColorLayout;
        this.scoreBoardThemeColorLayout = scoreBoardThemeColorLayout;
        this.themeText = themeText;
        this.timerIncreaseButton = timerIncreaseButton;
        this.timerCountText = timerCountText;
        this.timerDecreaseButton = timerDecreaseButton;
        // The field is typed CustomToolbar, not a plain Toolbar, so the caller must cast its found
        // view to that class before passing it.
        this.toolbar = toolbar;
        this.titleLabel = titleLabel;
        this.versionLayout = versionLayout;
        this.versionText = versionText;
        this.vibrateLayout = vibrateLayout;
        this.vibrateSwitch = vibrateSwitch;
    }

}
