/*
 * Abstract data-binding base for the main screen. It holds final references to the nav host
 * container, the root constraint layout and the toolbar, and two mutable slots for the activity
 * and the score board view model.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public abstract class MainActivityBinding extends ViewDataBinding {

    public com.meldatro.apps.scoreboard.ui.main.main.MainActivity activity;
    public viewmodel.ScoreBoardViewModel viewModel;

    @NonNull
    public final FragmentContainerView navHostFragment;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final Toolbar toolbar;

    /**
     * The first three arguments pass unchanged to ViewDataBinding. The three views are stored
     * exactly as given, with no null check.
     */
    public MainActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, FragmentContainerView navHostFragment, ConstraintLayout rootLayout, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navHostFragment = navHostFragment;
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
    }

}
