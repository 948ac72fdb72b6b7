/*
 * Abstract data-binding base for the scoreboard layout. It holds twenty-five views as final
 * fields, plus two variables, viewModel and scoreBoardView, that a subclass sets. The subclass
 * constructor pulls each view from its mapped slot and passes it in this constructor's parameter
 * order, and this constructor is the only place the fields are assigned. Click routing and the
 * binding pass live in the subclass; this class only stores references.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import viewmodel.ScoreBoardViewModel;

import com.meldatro.apps.scoreboard.view.ScoreBoardView;

public abstract class ScoreBoardBaseBinding extends ViewDataBinding {
    // views
    @NonNull
    public final AppCompatImageButton firstSpareButton;
    @NonNull
    public final AppCompatImageButton rotationLockButton;
    @NonNull
    public final LinearLayout menuLayout;
    @NonNull
    public final AppCompatImageButton resetButton;
    @NonNull
    public final AppCompatImageButton secondSpareButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout roundLayout;
    /**
     * In ScoreBoardBinding this button gets the listener with source id 5, which onClick routes to
     * onButtonClick.
     */
    @NonNull
    public final AppCompatImageButton settingsButton;
    @NonNull
    public final LinearLayout subLayout;
    /**
     * Receives the status-bar padding adapter in ScoreBoardBinding's binding pass.
     */
    @NonNull
    public final RelativeLayout teamALayout;
    @NonNull
    public final AppCompatImageButton teamAMinusButton;
    @NonNull
    public final TextView teamANameTextView;
    @NonNull
    public final AppCompatButton teamAPlusButton;
    @NonNull
    public final AppCompatButton teamARoundAddButton;
    @NonNull
    public final AppCompatImageButton teamARoundMinusButton;
    @NonNull
    public final RelativeLayout teamBLayout;
    @NonNull
    public final AppCompatImageButton teamBMinusButton;
    @NonNull
    public final TextView teamBNameTextView;
    @NonNull
    public final AppCompatButton teamBPlusButton;
    @NonNull
    public final AppCompatButton teamBRoundAddButton;
    @NonNull
    public final AppCompatImageButton teamBRoundMinusButton;
    @NonNull
    public final LinearLayout timerLayout;

    /**
     * Many adjacent parameters share a type, such as several AppCompatImageButton in a row. A
     * swapped argument in a subclass call therefore still compiles and stores the wrong view in a
     * field, so check each argument against this order.
     */
    public ScoreBoardBaseBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageButton firstSpareButton, AppCompatImageButton rotationLockButton
            , LinearLayout menuLayout, AppCompatImageButton resetButton
            , AppCompatImageButton secondSpareButton, ConstraintLayout rootLayout
            , LinearLayout roundLayout, AppCompatImageButton settingsButton
            , LinearLayout subLayout, RelativeLayout teamALayout, AppCompatImageButton teamAMinusButton
            , TextView teamANameTextView, AppCompatButton teamAPlusButton, AppCompatButton teamARoundAddButton
            , AppCompatImageButton teamARoundMinusButton, RelativeLayout teamBLayout
            , AppCompatImageButton teamBMinusButton, TextView teamBNameTextView
            , AppCompatButton teamBPlusButton, AppCompatButton teamBRoundAddButton
            , AppCompatImageButton teamBRoundMinusButton, LinearLayout timerLayout
            , AppCompatImageButton timerStartPauseButton, AppCompatImageButton timerStopButton
            , TextView timerTextView
    ) {
        // localFieldCount is handed to ViewDataBinding; ScoreBoardBinding passes 0, matching its
        // onFieldChange, which observes nothing.
        super(bindingComponent, root, localFieldCount);
        this.firstSpareButton = firstSpareButton;
        this.rotationLockButton = rotationLockButton;
        this.menuLayout = menuLayout;
        this.resetButton = resetButton;
        this.secondSpareButton = secondSpareButton;
        this.rootLayout = rootLayout;
        this.roundLayout = roundLayout;
        this.settingsButton = settingsButton;
        this.subLayout = subLayout;
        this.teamALayout = teamALayout;
        this.teamAMinusButton = teamAMinusButton;
        this.teamANameTextView = teamANameTextView;
        this.teamAPlusButton = teamAPlusButton;
        this.teamARoundAddButton = teamARoundAddButton;
        this.teamARoundMinusButton = teamARoundMinusButton;
        this.teamBLayout = teamBLayout;
        this.teamBMinusButton = teamBMinusButton;
        this.teamBNameTextView = teamBNameTextView;
        this.teamBPlusButton = teamBPlusButton;
        this.teamBRoundAddButton = teamBRoundAddButton;
        this.teamBRoundMinusButton = teamBRoundMinusButton;
        this.timerLayout = timerLayout;
        // timerStartPauseButton, timerStopButton and timerTextView are declared after the constructor but
        // are still assigned here once each, as final fields require.
        this.timerStartPauseButton = timerStartPauseButton;
        this.timerStopButton = timerStopButton;
        this.timerTextView = timerTextView;
    }

    @NonNull
    public final AppCompatImageButton timerStartPauseButton;
    @NonNull
    public final AppCompatImageButton timerStopButton;
    @NonNull
    public final TextView timerTextView;
    // variables
    public ScoreBoardViewModel viewModel;
    /**
     * A variable rather than one of the views above: the subclass onClick reads it at click time
     * and does nothing while it is null.
     */
    public ScoreBoardView scoreBoardView;

}
