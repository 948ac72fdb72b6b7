/*
 * Abstract data-binding base for the main screen layout. It keeps five views from the inflated
 * layout as final fields, plus two variables, fragment and viewModel, that a subclass binds. The
 * subclass constructor passes the views in this constructor's parameter order, and the subclass
 * setters write the two variable fields.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import viewmodel.ScoreBoardViewModel;

import com.meldatro.apps.scoreboard.custom.toolbar.CustomToolbar;
import com.meldatro.apps.scoreboard.ui.main.main.MainFragment;
import com.meldatro.apps.scoreboard.view.ScoreBoardView;

public abstract class MainBindingBase extends ViewDataBinding {
    // views
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final ScoreBoardView scoreBoardView;
    @NonNull
    public final AppCompatImageButton actionButton;
    @NonNull
    public final CustomToolbar toolbar;
    @NonNull
    public final TextView titleTextView;
    // variables
    public MainFragment fragment;
    public ScoreBoardViewModel viewModel;

    public MainBindingBase(Object bindingComponent, View root, int localFieldCount,
                              ConstraintLayout rootLayout, ScoreBoardView scoreBoardView,
                              AppCompatImageButton actionButton, CustomToolbar toolbar, TextView titleTextView) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.scoreBoardView = scoreBoardView;
        this.actionButton = actionButton;
        this.toolbar = toolbar;
        this.titleTextView = titleTextView;
    }

}
