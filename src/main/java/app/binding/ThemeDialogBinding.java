package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.meldatro.apps.scoreboard.data.ThemeColorData;

import viewmodel.SettingViewModel;
import app.viewholder.ThemeColorViewHolder;

/**
 * Holds the theme dialog views plus the selected color, its presenter and the settings view model.
 */
public abstract class ThemeDialogBinding extends ViewDataBinding {

    /**
     * These variables are not final and stay null until assigned.
     */
    public ThemeColorData themeColor;
    public ThemeColorViewHolder themePresenter;

    @NonNull
    public final CardView cardView;
    @NonNull
    public final LinearLayout colorLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final AppCompatButton confirmButton;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final TextView messageText;

    @NonNull
    public final AppCompatButton cancelButton;
    /**
     * headerLayout and footerLayout are both RelativeLayout, and confirmButton and cancelButton
     * are both AppCompatButton. Their argument order must match what the caller passes.
     */
    public ThemeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, LinearLayout colorLayout, RelativeLayout headerLayout,
                                 TextView titleText, AppCompatButton confirmButton, RelativeLayout footerLayout,
                                 TextView messageText, AppCompatButton cancelButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.colorLayout = colorLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.confirmButton = confirmButton;
        this.footerLayout = footerLayout;
        this.messageText = messageText;
        this.cancelButton = cancelButton;
    }

    /**
     * Declared after the constructor, and not set by it.
     */
    public SettingViewModel viewModel;
}
