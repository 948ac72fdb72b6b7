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

/**
 * Holds a reference to every view of the settings screen. Most rows are a layout plus a text, a
 * button or an icon.
 */
public abstract class SettingActivityBinding extends ViewDataBinding {

    /**
     * These variables are not final and stay null until the binding assigns them.
     */
    public SettingActivity activity;
    public SettingViewModel viewModel;

    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final AppCompatImageButton backButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatImageButton helpButton;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LinearLayout themeLayout;
    /**
     * soundSwitch and notificationSwitch are both SwitchCompat, so passing them in swapped order
     * still compiles.
     */
    @NonNull
    public final SwitchCompat soundSwitch;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout soundLayout;
    @NonNull
    public final AppCompatImageButton soundHelpButton;
    @NonNull
    public final ImageView teamABgColorIv;
    @NonNull
    public final LinearLayout vibrateLayout;
    @NonNull
    public final TextView teamAPoint;
    @NonNull
    public final LinearLayout teamAName;
    @NonNull
    public final TextView languageText;
    @NonNull
    public final AppCompatImageButton languageButton;
    @NonNull
    public final AppCompatImageButton teamARoundIncreaseButton;
    @NonNull
    public final TextView themeText;
    @NonNull
    public final LinearLayout versionLayout;
    @NonNull
    public final AppCompatImageButton versionButton;
    @NonNull
    public final ImageView teamATextColorIv;
    @NonNull
    public final LinearLayout feedbackLayout;
    @NonNull
    public final AppCompatImageButton feedbackButton;
    @NonNull
    public final ImageView teamBBgColorIv;
    @NonNull
    public final LinearLayout shareLayout;
    @NonNull
    public final TextView teamBPoint;
    @NonNull
    public final LinearLayout teamBName;
    @NonNull
    public final TextView privacyText;
    @NonNull
    public final AppCompatImageButton privacyButton;
    @NonNull
    public final AppCompatImageButton shareButton;
    @NonNull
    public final TextView teamBRoundPoint;
    @NonNull
    public final LinearLayout removeAdsLayout;
    @NonNull
    public final AppCompatImageButton removeAdsButton;
    @NonNull
    public final ImageView teamBTextColorIv;
    @NonNull
    public final LinearLayout restoreLayout;
    @NonNull
    public final LinearLayout licenseLayout;
    @NonNull
    public final TextView licenseText;
    @NonNull
    public final AppCompatImageButton licenseButton;
    @NonNull
    public final TextView rateText;
    @NonNull
    public final AppCompatImageButton rateButton;
    /**
     * This toolbar is the CustomToolbar. titleText and titleLabel are separate TextViews.
     */
    @NonNull
    public final CustomToolbar toolbar;
    @NonNull
    public final TextView titleLabel;
    @NonNull
    public final LinearLayout notificationLayout;
    @NonNull
    public final TextView notificationText;
    @NonNull
    public final LinearLayout notificationSwitchLayout;
    @NonNull
    public final SwitchCompat notificationSwitch;

    /**
     * The caller must pass views in exactly this order. Many arguments share a type (LinearLayout,
     * TextView, AppCompatImageButton), so a swapped pair compiles but points a field at the wrong
     * view.
     */
    public SettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                     RelativeLayout rootLayout, final AppCompatImageButton backButton, final TextView titleText,
                                     final AppCompatImageButton helpButton, ConstraintLayout contentLayout, LinearLayout themeLayout,
                                     SwitchCompat soundSwitch, NestedScrollView scrollView, LinearLayout soundLayout,
                                     AppCompatImageButton soundHelpButton, ImageView soundIcon, LinearLayout vibrateLayout, TextView vibrateText,
                                     LinearLayout languageLayout, TextView languageText, AppCompatImageButton languageButton,
                                     AppCompatImageButton themeButton, TextView themeText, LinearLayout versionLayout,
                                     AppCompatImageButton versionButton, ImageView versionIcon, LinearLayout feedbackLayout,
                                     AppCompatImageButton feedbackButton, ImageView feedbackIcon, LinearLayout shareLayout,
                                     TextView shareText, LinearLayout privacyLayout, TextView privacyText, AppCompatImageButton privacyButton,
                                     AppCompatImageButton shareButton, TextView removeAdsText, LinearLayout removeAdsLayout,
                                     AppCompatImageButton removeAdsButton, ImageView removeAdsIcon, LinearLayout restoreLayout,
                                     LinearLayout licenseLayout, TextView licenseText, AppCompatImageButton licenseButton,
                                     TextView rateText, AppCompatImageButton rateButton, CustomToolbar toolbar, TextView titleLabel,
                                     LinearLayout notificationLayout, TextView notificationText, LinearLayout notificationSwitchLayout,
                                     SwitchCompat notificationSwitch) {
        // _localFieldCount is the number of observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        // Each field is assigned once and is final, so a new view tree needs a new binding.
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.titleText = titleText;
        this.helpButton = helpButton;
        this.contentLayout = contentLayout;
        this.themeLayout = themeLayout;
        this.soundSwitch = soundSwitch;
        this.scrollView = scrollView;
        this.soundLayout = soundLayout;
        this.soundHelpButton = soundHelpButton;
        this.teamABgColorIv = soundIcon;
        this.vibrateLayout = vibrateLayout;
        this.teamAPoint = vibrateText;
        this.teamAName = languageLayout;
        this.languageText = languageText;
        this.languageButton = languageButton;
        this.teamARoundIncreaseButton = themeButton;
        this.themeText = themeText;
        this.versionLayout = versionLayout;
        this.versionButton = versionButton;
        this.teamATextColorIv = versionIcon;
        this.feedbackLayout = feedbackLayout;
        this.feedbackButton = feedbackButton;
        this.teamBBgColorIv = feedbackIcon;
        this.shareLayout = shareLayout;
        this.teamBPoint = shareText;
        this.teamBName = privacyLayout;
        this.privacyText = privacyText;
        this.privacyButton = privacyButton;
        this.shareButton = shareButton;
        this.teamBRoundPoint = removeAdsText;
        this.removeAdsLayout = removeAdsLayout;
        this.removeAdsButton = removeAdsButton;
        this.teamBTextColorIv = removeAdsIcon;
        this.restoreLayout = restoreLayout;
        this.licenseLayout = licenseLayout;
        this.licenseText = licenseText;
        this.licenseButton = licenseButton;
        this.rateText = rateText;
        this.rateButton = rateButton;
        this.toolbar = toolbar;
        this.titleLabel = titleLabel;
        this.notificationLayout = notificationLayout;
        this.notificationText = notificationText;
        this.notificationSwitchLayout = notificationSwitchLayout;
        this.notificationSwitch = notificationSwitch;
    }

}
