/*
 * Binds the score board layout and turns taps on its buttons into calls on a ScoreBoardView held
 * by the binding. The constructor takes 25 views from the inflated tree, passes them to
 * ScoreBoardBaseBinding, clears their tags, creates seven ClickListener objects with source ids 1
 * to 7, and ends with invalidateAll. The first executeBindings then attaches those listeners and
 * applies status-bar spacing to three layouts. setScoreBoard, called directly or through
 * setVariable id 4, only swaps the target, since onClick looks it up on every tap. After
 * construction, mDirtyFlags is read and written only under the instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import listener.ClickListener;
import app.util.BindingAdapters;
import viewmodel.ScoreBoardViewModel;
import com.meldatro.apps.scoreboard.R;
import com.meldatro.apps.scoreboard.view.ScoreBoardView;

/**
 * Binds the score board layout. It wires seven click listeners once and routes each click, by its
 * source id, to the current ScoreBoardView.
 */
public class ScoreBoardBindingImpl extends ScoreBoardBaseBinding implements ClickListener.ClickHandler {

    /**
     * Maps view ids to slots in the bindings array that the constructor casts from. Slots 0 to 10
     * are not listed here.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        // Keys are view ids and values are slot indexes; mapBindings places each view found by one
        // of these ids into its slot.
        sViewsWithIds = new SparseIntArray();

        // A new entry needs an unused slot above 24, a larger size in the short constructor and a
        // matching cast in the long one.
        sViewsWithIds.put(R.id.sub_layout, 11);
        sViewsWithIds.put(R.id.team_a_plus_bt, 12);
        sViewsWithIds.put(R.id.team_a_minus_bt, 13);
        sViewsWithIds.put(R.id.team_a_name_tv, 14);
        sViewsWithIds.put(R.id.team_b_plus_bt, 15);
        sViewsWithIds.put(R.id.team_b_minus_bt, 16);
        sViewsWithIds.put(R.id.team_b_name_tv, 17);
        sViewsWithIds.put(R.id.menu_layout, 18);
        sViewsWithIds.put(R.id.team_a_round_minus_bt, 19);
        sViewsWithIds.put(R.id.team_a_round_add_bt, 20);
        sViewsWithIds.put(R.id.team_b_round_minus_bt, 21);
        sViewsWithIds.put(R.id.team_b_round_add_bt, 22);
        sViewsWithIds.put(R.id.timer_layout, 23);
        sViewsWithIds.put(R.id.timer_tv, 24);
    }

    /**
     * Bit 4 asks for the full initial bind and bit 1 marks a new score board. The -1 start leaves
     * every bit set until the constructor runs invalidateAll().
     */
    public long mDirtyFlags = -1L;
    /**
     * These listeners are created once in the constructor and never replaced. Each full bind
     * reattaches the same objects, and setOnClickListener replaces rather than adds, so listeners
     * never pile up.
     */
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback7;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback5;

    public ScoreBoardBindingImpl(DataBindingComponent component, View root) {
        // 25 slots, indices 0 through 24. The highest is timer_tv at 24.
        this(component, root, mapBindings(component, root, 25, null, sViewsWithIds));
    }

    /**
     * Takes the array that mapBindings built; bindings[0] is the only ConstraintLayout cast, and
     * it is the layout root.
     */
    public ScoreBoardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must match the view type in that slot. For example, team_a_name_tv maps to 14
        // and is cast to TextView.
        super(bindingComponent, root, 0, (AppCompatImageButton)bindings[3], (AppCompatImageButton)bindings[5], (LinearLayout)bindings[18], (AppCompatImageButton)bindings[6], (AppCompatImageButton)bindings[4], (ConstraintLayout)bindings[0], (LinearLayout)bindings[8], (AppCompatImageButton)bindings[7], (LinearLayout)bindings[11], (RelativeLayout)bindings[1], (AppCompatImageButton)bindings[13], (TextView)bindings[14], (AppCompatButton)bindings[12], (AppCompatButton)bindings[20], (AppCompatImageButton)bindings[19], (RelativeLayout)bindings[2], (AppCompatImageButton)bindings[16], (TextView)bindings[17], (AppCompatButton)bindings[15], (AppCompatButton)bindings[22], (AppCompatImageButton)bindings[21], (LinearLayout)bindings[23], (AppCompatImageButton)bindings[9], (AppCompatImageButton)bindings[10], (TextView)bindings[24]);

        // Clears the tags on the eleven views in slots 0 to 10, which are not found through
        // sViewsWithIds.
        this.firstSpareButton.setTag(null);
        this.rotationLockButton.setTag(null);
        this.resetButton.setTag(null);
        this.secondSpareButton.setTag(null);
        this.rootLayout.setTag(null);
        this.roundLayout.setTag(null);
        this.settingsButton.setTag(null);
        this.teamALayout.setTag(null);
        this.teamBLayout.setTag(null);
        this.timerStartPauseButton.setTag(null);
        this.timerStopButton.setTag(null);

        // Stores this binding on the root view so the library can return it for that view later
        // instead of building another.
        setRootTag(root);

        // Source ids 1 to 7 are the case labels that onClick switches on. They do not follow
        // button order.
        this.mCallback1=new ClickListener(this, 1);
        this.mCallback7=new ClickListener(this, 7);
        this.mCallback3=new ClickListener(this, 3);
        this.mCallback4=new ClickListener(this, 4);
        this.mCallback2=new ClickListener(this, 2);
        this.mCallback6=new ClickListener(this, 6);
        this.mCallback5=new ClickListener(this, 5);

        // Placed after all seven listeners exist, because the full bind it asks for attaches them
        // to the buttons.
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags rather than OR-ing into them. Only bit 4 matters to executeBindings().
            this.mDirtyFlags = 4L;
        }
        // Called outside the lock; the library schedules executeBindings rather than binding at
        // this point.
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, means a bind is still pending.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object localFieldData, int fieldId) {
        // No observable fields are tracked, so a field change never asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        boolean variableSet = true;
        // Id 4 is the score board and id 6 the view model. Any other id returns false, so the
        // caller knows it was not consumed.
        if (4 == variableId) {
            // A value of another type throws ClassCastException here; null is accepted and leaves
            // taps with no target.
            this.setScoreBoard((ScoreBoardView) value);
        } else if (6 == variableId) {
            this.setViewModel((ScoreBoardViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setScoreBoard(ScoreBoardView scoreBoardView) {
        // Written before the dirty bit and outside the lock, so a tap after this line already
        // reaches the new view, even before any rebind runs.
        this.scoreBoardView = scoreBoardView;

        synchronized (this) {
            // Set under the lock, so a concurrent executeBindings() either sees this bit or leaves it for the
            // next pass.
            this.mDirtyFlags |= 1L;
        }

        // Uses the same id, 4, that setVariable accepts for the score board.
        this.notifyPropertyChanged(4);
        // From here hasPendingBindings reports true until the scheduled executeBindings clears bit
        // 1.
        super.requestRebind();
    }

    public void setViewModel(ScoreBoardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Example: after construction the flags are 4, so the block below runs once. A later
     * setScoreBoard leaves 1, which the mask 4 turns into 0, so that pass ends without touching a
     * view.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            // Copies and clears in one locked step, so changes that arrive during binding set new
            // bits and are not lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Only the initial bit runs this block. A later setScoreBoard sets only bit 1, which is
        // enough because onClick reads the field at click time.
        if ((dirtyFlags & 4L) != 0) {
            this.firstSpareButton.setOnClickListener(this.mCallback1);
            this.rotationLockButton.setOnClickListener(this.mCallback3);
            this.resetButton.setOnClickListener(this.mCallback4);
            this.secondSpareButton.setOnClickListener(this.mCallback2);
            BindingAdapters.setTopMarginToStatusBar(this.roundLayout, "");
            this.settingsButton.setOnClickListener(this.mCallback5);
            BindingAdapters.setPaddingToStatusBar(this.teamALayout, "");
            BindingAdapters.setPaddingToStatusBar(this.teamBLayout, "");
            this.timerStartPauseButton.setOnClickListener(this.mCallback6);
            this.timerStopButton.setOnClickListener(this.mCallback7);
        }
    }

    /**
     * Each ClickListener calls this with the id it was built with; an id outside 1 to 7 matches no
     * case, and the tap is ignored.
     */
    @Override
    public final void onClick(int sourceId, View view) {
        // Every case reads the field when the click happens and does nothing while no score board
        // is set.
        ScoreBoardView scoreBoardView = null;
        // Ids 1, 2 and 3 come from firstSpareButton, secondSpareButton and rotationLockButton, id
        // 4 from resetButton and id 5 from settingsButton. Ids 6 and 7 come from
        // timerStartPauseButton and timerStopButton.
        switch (sourceId) {
            case 1:
                scoreBoardView = this.scoreBoardView;
                // The field is copied to a local before the check, so a setScoreBoard(null) on
                // another thread cannot clear it between the check and the call.
                if (scoreBoardView != null) {
                    scoreBoardView.onScreenLockClick(view);
                }
                break;
            case 2:
                scoreBoardView = this.scoreBoardView;
                if (scoreBoardView != null) {
                    scoreBoardView.onScreenLockClick(view);
                }
                break;
            case 3:
                scoreBoardView = this.scoreBoardView;
                if (scoreBoardView != null) {
                    scoreBoardView.onScreenLockClick(view);
                }
                break;
            case 4:
                scoreBoardView = this.scoreBoardView;
                if (scoreBoardView != null) {
                    scoreBoardView.showResetMenu(view);
                }
                break;
            case 5:
                scoreBoardView = this.scoreBoardView;
                if (scoreBoardView != null) {
                    scoreBoardView.onSettingClick(view);
                }
                break;
            case 6:
                scoreBoardView = this.scoreBoardView;
                if (scoreBoardView != null) {
                    scoreBoardView.onButtonClick(view);
                }
                break;
            // For example, a tap on timerStopButton fires mCallback7, so sourceId is 7 and
            // onButtonClick receives that button as its view.
            case 7:
                scoreBoardView = this.scoreBoardView;
                if (scoreBoardView != null) {
                    scoreBoardView.onButtonClick(view);
                }
                break;
        }
    }
}
