/*
 * Binds the scoreboard layout to a ScoreBoardView. The constructor maps twenty-five views, creates
 * ClickListener objects numbered 1 to 7 and calls invalidateAll. invalidateAll sets bit 0x4, and
 * the next executeBindings sees that bit, attaches the listeners to seven buttons and applies the
 * padding adapter. A click returns through onClick with the listener's source id, and the switch
 * picks the ScoreBoardView method from that id alone. setScoreBoardView sets bit 0x1 and requests
 * a rebind, but only bit 0x4 drives executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;
import androidx.databinding.DataBindingComponent;

import listener.ClickListener;
import app.util.BindingAdapters;
import viewmodel.ScoreBoardViewModel;

import com.meldatro.apps.scoreboard.R;
import com.meldatro.apps.scoreboard.view.ScoreBoardView;

/**
 * Binds the scoreboard layout. It has seven click listeners with distinct source ids, all
 * forwarded to the ScoreBoardView variable, plus a padding adapter on teamALayout.
 */
public class ScoreBoardBinding extends ScoreBoardBaseBinding implements ClickListener.ClickHandler {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Sixteen views are located by id into slots 9 to 24; slots 0 to 8 are absent here, so
        // mapBindings finds them by their binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sub_layout, 9);
        sViewsWithIds.put(R.id.team_a_plus_bt, 10);
        sViewsWithIds.put(R.id.team_a_minus_bt, 11);
        sViewsWithIds.put(R.id.team_a_name_tv, 12);
        sViewsWithIds.put(R.id.team_b_layout, 13);
        sViewsWithIds.put(R.id.team_b_plus_bt, 14);
        sViewsWithIds.put(R.id.team_b_minus_bt, 15);
        sViewsWithIds.put(R.id.team_b_name_tv, 16);
        sViewsWithIds.put(R.id.menu_layout, 17);
        sViewsWithIds.put(R.id.round_layout, 18);
        sViewsWithIds.put(R.id.team_a_round_minus_bt, 19);
        sViewsWithIds.put(R.id.team_a_round_add_bt, 20);
        sViewsWithIds.put(R.id.team_b_round_add_bt, 21);
        sViewsWithIds.put(R.id.team_b_round_minus_bt, 22);
        sViewsWithIds.put(R.id.timer_layout, 23);
        sViewsWithIds.put(R.id.timer_tv, 24);
    }

    // views
    @NonNull
    public final View.OnClickListener teamAMinusClickListener;
    @NonNull
    public final View.OnClickListener teamBMinusClickListener;
    @NonNull
    public final View.OnClickListener settingsClickListener;
    @NonNull
    public final View.OnClickListener timerClickListener;
    @NonNull
    public final View.OnClickListener teamAAddClickListener;
    @NonNull
    public final View.OnClickListener teamBAddClickListener;
    @NonNull
    public final View.OnClickListener historyClickListener;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to 0x4.
     */
    public long mDirtyFlags = -1L;

    public ScoreBoardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the slot count, one slot per view in ScoreBoardBaseBinding's constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public ScoreBoardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow ScoreBoardBaseBinding's parameter order, not slot order. For example,
        // rotationLockButton is slot 4 while resetButton is slot 5.
        super(bindingComponent, root, 0
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[2]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[4]
                , (android.widget.LinearLayout) bindings[17]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[5]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[3]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[18]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[6]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.RelativeLayout) bindings[1]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (androidx.appcompat.widget.AppCompatButton) bindings[10]
                , (androidx.appcompat.widget.AppCompatButton) bindings[20]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[19]
                , (android.widget.RelativeLayout) bindings[13]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (androidx.appcompat.widget.AppCompatButton) bindings[14]
                , (androidx.appcompat.widget.AppCompatButton) bindings[21]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[22]
                , (android.widget.LinearLayout) bindings[23]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[7]
                , (androidx.appcompat.widget.AppCompatImageButton) bindings[8]
                , (android.widget.TextView) bindings[24]
        );
        // The nine views whose tags are cleared are exactly slots 0 to 8, the ones not listed in
        // sViewsWithIds.
        this.firstSpareButton.setTag(null);
        this.rotationLockButton.setTag(null);
        this.resetButton.setTag(null);
        this.secondSpareButton.setTag(null);
        this.rootLayout.setTag(null);
        this.settingsButton.setTag(null);
        this.teamALayout.setTag(null);
        this.timerStartPauseButton.setTag(null);
        this.timerStopButton.setTag(null);
        setRootTag(root);
        // listeners
        settingsClickListener = new ClickListener(this, 6);
        teamAMinusClickListener = new ClickListener(this, 4);
        teamBMinusClickListener = new ClickListener(this, 2);
        historyClickListener = new ClickListener(this, 7);
        timerClickListener = new ClickListener(this, 5);
        teamBAddClickListener = new ClickListener(this, 3);
        teamAAddClickListener = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ids 4 and 6 are accepted; any other id leaves the binding unchanged and
        // returns false so the caller can tell.
        if (4 == variableId) {
            setScoreBoardView((ScoreBoardView) variable);
        } else if (6 == variableId) {
            setViewModel((ScoreBoardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setScoreBoardView(@Nullable ScoreBoardView scoreBoardView) {
        this.scoreBoardView = scoreBoardView;
        // Locked so the OR cannot interleave with the read-and-clear of the flags in
        // executeBindings.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Only stores the model: it sets no dirty bit, calls no notifyPropertyChanged and requests no
     * rebind, so setting it alone does not schedule executeBindings.
     */
    public void setViewModel(@Nullable ScoreBoardViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onClick(int sourceId, @Nullable View view)
    {
        // Sources 1, 2 and 3 all reach onScreenLockClick, and sources 6 and 7 both reach
        // onSettingClick. Traced through executeBindings, the first group is firstSpareButton,
        // secondSpareButton and rotationLockButton, and the second is timerStartPauseButton and
        // timerStopButton. An id outside 1 to 7 matches no case, and the click is dropped.
        switch (sourceId) {
            case 1: {
                // Read into a local once so the null check and the call use the same reference
                // even if setScoreBoardView runs meanwhile; a null view means the click does
                // nothing.
                final ScoreBoardView scoreBoardView = this.scoreBoardView;
                if (scoreBoardView != null)
                {
                    scoreBoardView.onScreenLockClick(view);
                }
                return;
            }
            case 2: {
                final ScoreBoardView scoreBoardView = this.scoreBoardView;
                if (scoreBoardView != null)
                {
                    scoreBoardView.onScreenLockClick(view);
                }
                return;
            }
            case 3: {
                final ScoreBoardView scoreBoardView = this.scoreBoardView;
                if (scoreBoardView != null)
                {
                    scoreBoardView.onScreenLockClick(view);
                }
                return;
            }
            case 4: {
                final ScoreBoardView scoreBoardView = this.scoreBoardView;
                if (scoreBoardView != null)
                {
                    // Source 4 belongs to resetButton's listener.
                    scoreBoardView.showResetMenu(view);
                }
                return;
            }
            case 5: {
                final ScoreBoardView scoreBoardView = this.scoreBoardView;
                if (scoreBoardView != null)
                {
                    // Source 5 belongs to settingsButton's listener.
                    scoreBoardView.onButtonClick(view);
                }
                return;
            }
            case 6: {
                final ScoreBoardView scoreBoardView = this.scoreBoardView;
                if (scoreBoardView != null)
                {
                    scoreBoardView.onSettingClick(view);
                }
                return;
            }
            case 7: {
                final ScoreBoardView scoreBoardView = this.scoreBoardView;
                if (scoreBoardView != null)
                {
                    scoreBoardView.onSettingClick(view);
                }
                return;
            }
        }
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under one lock, so a bit set while views are being updated lands in
        // the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only 0x4 is tested, and only invalidateAll sets it. After setScoreBoardView alone the
        // flags are 0x1, and 0x1 & 0x4 = 0, so this pass does nothing and the listeners attached
        // earlier stay in place.
        if ((dirtyFlags & 0x4L) != 0) {
            // listeners
            this.firstSpareButton.setOnClickListener(this.teamAAddClickListener);
            this.rotationLockButton.setOnClickListener(this.teamBAddClickListener);
            this.resetButton.setOnClickListener(this.teamAMinusClickListener);
            this.secondSpareButton.setOnClickListener(this.teamBMinusClickListener);
            this.settingsButton.setOnClickListener(this.timerClickListener);
            // binding adapter
            BindingAdapters.setPaddingToStatusBar(this.teamALayout, "");
            this.timerStartPauseButton.setOnClickListener(this.settingsClickListener);
            this.timerStopButton.setOnClickListener(this.historyClickListener);
        }
    }

    /**
     * Check if we have pending bindings.
     * Inherited from ViewDataBinding.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * No observable fields are tracked by this binding.
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells ViewDataBinding that no observed field change needs a rebind; with
        // localFieldCount 0, nothing is registered to call it.
        return false;
    }

    /**
     * Marks all bindings dirty and schedules a rebind.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so a pending 0x1 is discarded; that loses nothing here
            // because executeBindings never tests 0x1.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
