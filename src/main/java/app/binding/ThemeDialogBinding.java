/*
 * Abstract data-binding base for a theme colour dialog item: a card, a colour row, and two team
 * blocks that each have a RelativeLayout, a name TextView and a plus button. The constructor hands
 * its first three arguments to ViewDataBinding and assigns the eight views straight across. The
 * three non-final slots start as null and are set from outside; two are declared before the views
 * and one after the constructor.
 */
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
 * Holds the theme colour item views plus the selected color, its presenter and the settings view model.
 */
public abstract class ThemeDialogBinding extends ViewDataBinding {

    /**
     * themeColor and themePresenter have no setter in this class. They stay null until they are
     * assigned directly or by a subclass.
     */
    public ThemeColorData themeColor;
    public ThemeColorViewHolder themePresenter;

    @NonNull
    public final CardView cardView;
    @NonNull
    public final LinearLayout colorLayout;
    @NonNull
    public final RelativeLayout teamALayout;
    @NonNull
    public final TextView teamANameTextView;
    @NonNull
    public final AppCompatButton teamAPlusButton;
    @NonNull
    public final RelativeLayout teamBLayout;
    @NonNull
    public final TextView teamBNameTextView;

    @NonNull
    public final AppCompatButton teamBPlusButton;
    /**
     * teamALayout and teamBLayout are both RelativeLayout, and teamAPlusButton and teamBPlusButton
     * are both AppCompatButton. Their argument order must match what the caller passes.
     */
    public ThemeDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, CardView cardView, LinearLayout colorLayout, RelativeLayout teamALayout,
                                 TextView teamANameTextView, AppCompatButton teamAPlusButton, RelativeLayout teamBLayout,
                                 TextView teamBNameTextView, AppCompatButton teamBPlusButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.colorLayout = colorLayout;
        this.teamALayout = teamALayout;
        this.teamANameTextView = teamANameTextView;
        this.teamAPlusButton = teamAPlusButton;
        this.teamBLayout = teamBLayout;
        this.teamBNameTextView = teamBNameTextView;
        this.teamBPlusButton = teamBPlusButton;
    }

    /**
     * Although declared after the constructor, this is a plain mutable field like the other two
     * slots, and it is null until set.
     */
    public SettingViewModel viewModel;
}
