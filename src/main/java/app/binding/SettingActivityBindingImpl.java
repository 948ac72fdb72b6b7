/*
 * Binds the settings layout around one state word, mDirtyFlags, which every path shares. The
 * constructor casts the 56 captured views into SettingActivityBinding and its own fields, clears
 * their tags and creates the listeners; only then does it call invalidateAll. setSettingActivity,
 * setViewModel and the LiveData change callback each set a bit under the instance lock and request
 * a rebind. executeBindings takes and clears the bits in one step. It attaches listeners and fixed
 * texts on bit 8, and on bit 8, 4 or 1 it moves the theme name observer and shows its value. Taps
 * reach the activity through onClick, which looks the activity up on each tap.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.meldatro.apps.scoreboard.R;
import com.meldatro.apps.scoreboard.custom.toolbar.CustomToolbar;
import com.meldatro.apps.scoreboard.ui.setting.SettingActivity;

import adapter.TextBindingAdapter;
import listener.ClickListener;
import helper.AppInfoHelper;
import app.util.AppUtils;
import app.util.BindingAdapters;
import viewmodel.SettingViewModel;

/**
 * Binds the settings screen. It routes 23 click callbacks to SettingActivity and fills the
 * language, version and theme name texts.
 */
public class SettingActivityBindingImpl extends SettingActivityBinding implements ClickListener.ClickHandler {

    /**
     * Maps view ids to slots in the bindings array. Slots 27 to 55 are found by id. Slots 0 to 26
     * come from the layout's binding tags.
     */
    public static final SparseIntArray viewIdMap;

    static {
        // Keys are view ids and values are slot indexes; mapBindings places each view found by one
        // of these ids into its slot.
        viewIdMap = new SparseIntArray();
        // Slot 27 follows slot 26, the last tagged view (versionTv). A new id needs a slot above
        // 55 and a larger array size in the short constructor.
        viewIdMap.put(R.id.toolbar, 27);
        viewIdMap.put(R.id.toolbar_title_tv, 28);
        viewIdMap.put(R.id.scroll_view, 29);
        viewIdMap.put(R.id.subLayout, 30);
        viewIdMap.put(R.id.team_a_name_tv, 31);
        viewIdMap.put(R.id.team_a_bg_color_iv, 32);
        viewIdMap.put(R.id.team_a_text_color_iv, 33);
        viewIdMap.put(R.id.team_a_remove_bt, 34);
        viewIdMap.put(R.id.team_a_add_bt, 35);
        viewIdMap.put(R.id.team_a_round_layout, 36);
        viewIdMap.put(R.id.team_a_round_remove_bt, 37);
        viewIdMap.put(R.id.team_a_round_add_bt, 38);
        viewIdMap.put(R.id.team_b_name_tv, 39);
        viewIdMap.put(R.id.team_b_bg_color_iv, 40);
        viewIdMap.put(R.id.team_b_text_color_iv, 41);
        viewIdMap.put(R.id.team_b_remove_bt, 42);
        viewIdMap.put(R.id.team_b_add_bt, 43);
        viewIdMap.put(R.id.team_b_round_layout, 44);
        viewIdMap.put(R.id.team_b_round_remove_bt, 45);
        viewIdMap.put(R.id.team_b_round_add_bt, 46);
        viewIdMap.put(R.id.round_st, 47);
        viewIdMap.put(R.id.timer_remove_bt, 48);
        viewIdMap.put(R.id.timer_count_tv, 49);
        viewIdMap.put(R.id.timer_add_bt, 50);
        viewIdMap.put(R.id.increment_point_remove_bt, 51);
        viewIdMap.put(R.id.increment_point_add_bt, 52);
        viewIdMap.put(R.id.vibrate_st, 53);
        viewIdMap.put(R.id.version_layout, 54);
        viewIdMap.put(R.id.ad_layout, 55);
    }

    // Dirty bits: 1 = view model LiveData, 2 = activity, 4 = view model, 8 = full rebind
    public long mDirtyFlags = -1L;
    /**
     * Final view fields filled in the constructor from the bindings array; executeBindings reads
     * them to attach listeners and set text.
     */
    public final LinearLayout restLayout;
    public final LinearLayout themeLayout;
    public final LinearLayout languageLayout;
    public final TextView switchTv;
    public final TextView languageTv;
    public final TextView ratingTv;
    public final TextView shareTv;
    public final TextView sendEmailTv;
    public final TextView blogTv;
    public final TextView privacyPolicyTv;
    public final TextView incrementPointTv;
    public final TextView teamAPointTv;
    public final LinearLayout teamANameLayout;
    public final TextView teamARoundPointTv;
    public final TextView teamBPointTv;
    public final LinearLayout teamBNameLayout;
    public final TextView teamBRoundPointTv;
    public final TextView themeTv;
    public final TextView versionTv;
    /**
     * These are the two layout variables, set through setVariable ids 1 and 6. Either may be null,
     * and both are read without the lock.
     */
    public SettingActivity mSettingActivity;
    public SettingViewModel mViewModel;
    /**
     * One listener per source id; each field's number equals the id given to its ClickListener,
     * from 1 to 23.
     */
    public final View.OnClickListener mCallback14;
    public final View.OnClickListener mCallback22;
    public final View.OnClickListener mCallback10;
    public final View.OnClickListener mCallback18;
    public final View.OnClickListener mCallback5;
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback15;
    public final View.OnClickListener mCallback11;
    public final View.OnClickListener mCallback23;
    public final View.OnClickListener mCallback8;
    public final View.OnClickListener mCallback4;
    public final View.OnClickListener mCallback16;
    public final View.OnClickListener mCallback12;
    public final View.OnClickListener mCallback20;
    public final View.OnClickListener mCallback7;
    public final View.OnClickListener mCallback3;
    public final View.OnClickListener mCallback19;
    public final View.OnClickListener mCallback13;
    public final View.OnClickListener mCallback9;
    public final View.OnClickListener mCallback21;
    public final View.OnClickListener mCallback17;
    public final View.OnClickListener mCallback6;
    public final View.OnClickListener mCallback2;

    /**
     * DataBinderMapperImpl calls this form; it lets mapBindings build the slot array and then
     * hands over to the three-argument constructor.
     */
    public SettingActivityBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 56 slots cover indexes 0 to 55, and 55 is the highest index in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, null, viewIdMap));
    }

    /**
     * Receives the array that mapBindings built; each cast throws ClassCastException if the layout
     * puts a different view type in that slot.
     */
    public SettingActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow SettingActivityBinding's constructor parameter order exactly.
        // Where two neighbours share a type, a swap still compiles but binds the wrong view.
        // localFieldCount 1 gives the single observable slot 0, which holds the theme name
        // LiveData.
        super(bindingComponent, root, 1, (RelativeLayout) bindings[55],
                (AppCompatImageButton) bindings[52], (TextView) bindings[14],
                (AppCompatImageButton) bindings[51], (ConstraintLayout) bindings[0],
                (LinearLayout) bindings[13], (SwitchCompat) bindings[47],
                (NestedScrollView) bindings[29], (LinearLayout) bindings[30], (AppCompatImageButton) bindings[35],
                (ImageView) bindings[32], (LinearLayout) bindings[4], (TextView) bindings[6],
                (LinearLayout) bindings[3], (TextView) bindings[31],
                (AppCompatImageButton) bindings[34], (AppCompatImageButton) bindings[38],
                (TextView) bindings[7], (LinearLayout) bindings[36],
                (AppCompatImageButton) bindings[37], (ImageView) bindings[33],
                (LinearLayout) bindings[5], (AppCompatImageButton) bindings[43],
                (ImageView) bindings[40], (LinearLayout) bindings[9],
                (TextView) bindings[11], (LinearLayout) bindings[8],
                (TextView) bindings[39], (AppCompatImageButton) bindings[42],
                (AppCompatImageButton) bindings[46], (TextView) bindings[12],
                (LinearLayout) bindings[44], (AppCompatImageButton) bindings[45],
                (ImageView) bindings[41], (LinearLayout) bindings[10],
                (LinearLayout) bindings[16], (TextView) bindings[18],
                (AppCompatImageButton) bindings[50], (TextView) bindings[49],
                (AppCompatImageButton) bindings[48], (CustomToolbar) bindings[27],
                (TextView) bindings[28], (LinearLayout) bindings[54],
                (TextView) bindings[26], (LinearLayout) bindings[15],
                (SwitchCompat) bindings[53]);
        // These assignments come before the setTag calls below, which dereference them, so a null
        // slot would throw NullPointerException there.
        this.incrementPointTv = (TextView) bindings[14];
        this.teamAPointTv = (TextView) bindings[6];
        this.teamANameLayout = (LinearLayout) bindings[3];
        this.teamARoundPointTv = (TextView) bindings[7];
        this.teamBPointTv = (TextView) bindings[11];
        this.teamBNameLayout = (LinearLayout) bindings[8];
        this.teamBRoundPointTv = (TextView) bindings[12];
        // themeTv and versionTv sit in slots 18 and 26; both are also passed to the base class,
        // and executeBindings writes their text.
        this.themeTv = (TextView) bindings[18];
        this.versionTv = (TextView) bindings[26];
        // Clears the binding tag each tagged view carried in the layout, once the view has been
        // captured.
        this.incrementPointTv.setTag(null);
        // Slots 1, 2, 17 and 19 to 25 reach no parameter of the base constructor, so these fields
        // are the only holders of those views.
        this.restLayout = (LinearLayout) bindings[1];
        this.restLayout.setTag(null);
        this.themeLayout = (LinearLayout) bindings[17];
        this.themeLayout.setTag(null);
        this.languageLayout = (LinearLayout) bindings[19];
        this.languageLayout.setTag(null);
        this.switchTv = (TextView) bindings[2];
        this.switchTv.setTag(null);
        this.languageTv = (TextView) bindings[20];
        this.languageTv.setTag(null);
        this.ratingTv = (TextView) bindings[21];
        this.ratingTv.setTag(null);
        this.shareTv = (TextView) bindings[22];
        this.shareTv.setTag(null);
        this.sendEmailTv = (TextView) bindings[23];
        this.sendEmailTv.setTag(null);
        this.blogTv = (TextView) bindings[24];
        this.blogTv.setTag(null);
        this.privacyPolicyTv = (TextView) bindings[25];
        this.privacyPolicyTv.setTag(null);
        this.adLayout.setTag(null);
        this.roundLayout.setTag(null);
        this.teamABgColorLayout.setTag(null);
        this.teamAPointTv.setTag(null);
        this.teamANameLayout.setTag(null);
        this.teamARoundPointTv.setTag(null);
        this.teamATextColorLayout.setTag(null);
        this.teamBBgColorLayout.setTag(null);
        this.teamBPointTv.setTag(null);
        this.teamBNameLayout.setTag(null);
        this.teamBRoundPointTv.setTag(null);
        this.teamBTextColorLayout.setTag(null);
        this.scoreBoardThemeColorLayout.setTag(null);
        this.themeTv.setTag(null);
        this.versionTv.setTag(null);
        this.vibrateLayout.setTag(null);
        // Links the root view to this binding so the binding can be found from the view.
        setRootTag(root);
        // Each callback carries the sourceId that onClick switches on. The numbers 1 to 23
        // must stay in step with its cases.
        this.mCallback14 = new ClickListener(this, 14);
        this.mCallback22 = new ClickListener(this, 22);
        this.mCallback10 = new ClickListener(this, 10);
        this.mCallback18 = new ClickListener(this, 18);
        this.mCallback5 = new ClickListener(this, 5);
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback15 = new ClickListener(this, 15);
        this.mCallback11 = new ClickListener(this, 11);
        this.mCallback23 = new ClickListener(this, 23);
        this.mCallback8 = new ClickListener(this, 8);
        this.mCallback4 = new ClickListener(this, 4);
        this.mCallback16 = new ClickListener(this, 16);
        this.mCallback12 = new ClickListener(this, 12);
        this.mCallback20 = new ClickListener(this, 20);
        this.mCallback7 = new ClickListener(this, 7);
        this.mCallback3 = new ClickListener(this, 3);
        this.mCallback19 = new ClickListener(this, 19);
        this.mCallback13 = new ClickListener(this, 13);
        this.mCallback9 = new ClickListener(this, 9);
        this.mCallback21 = new ClickListener(this, 21);
        this.mCallback17 = new ClickListener(this, 17);
        this.mCallback6 = new ClickListener(this, 6);
        this.mCallback2 = new ClickListener(this, 2);
        // This runs after every callback field is assigned, because the full rebind attaches them
        // to views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces every bit with 8. executeBindings tests 8 on its own and inside the mask
            // 13, so a full rebind also refreshes the theme name.
            this.mDirtyFlags = 8L;
        }
        // Called outside the lock, so the rebind request runs without holding this binding's
        // monitor.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction, when the flags are -1, until the first executeBindings
            // clears them. It is true again after any setter or theme name change.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 1 and 6 are this layout's variables; any other id returns false and changes nothing.
        // A value of the wrong type throws ClassCastException at the cast.
        if (1 == variableId) {
            setSettingActivity((SettingActivity) variable);
        } else if (6 == variableId) {
            setViewModel((SettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 2 is tested by no branch of executeBindings. The click handlers read mSettingActivity
     * when a click arrives, so a new activity takes effect without rebinding views.
     */
    public void setSettingActivity(SettingActivity settingActivity) {
        this.mSettingActivity = settingActivity;
        synchronized (this) {
            // OR-ed in under the lock, so bits that other setters set in the meantime are kept.
            this.mDirtyFlags |= 2L;
        }
        // Notifies property id 1, the same id setVariable accepts for the activity.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Bit 4 makes the next pass re-read the theme name and move the slot-0 observer to this view
     * model's LiveData.
     */
    public void setViewModel(SettingViewModel viewModel) {
        // Null is accepted: the next pass registers null in slot 0, and themeTv receives null.
        this.mViewModel = viewModel;
        synchronized (this) {
            // Set with OR under the lock, so a pending full rebind (bit 8) is kept alongside it.
            this.mDirtyFlags |= 4L;
        }
        // Notified as id 6, matching the id setVariable routes here.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base class calls this when a value observed in a local slot changes; only slot 0 is
        // ever registered, and executeBindings registers it.
        switch (localFieldId) {
            case 0:
                // Slot 0 holds whatever executeBindings last registered, the LiveData from
                // getThemeName, so this cast matches it.
                return onChangeViewModelThemeName((LiveData) object, fieldId);
            default:
                // Returning false for any other slot tells the base class that no rebind is
                // needed.
                return false;
        }
    }

    /**
     * Only a whole-value change (fieldId 0) marks bit 1. Returning true lets the base class
     * schedule a rebind; false leaves the views untouched.
     */
    public final boolean onChangeViewModelThemeName(LiveData<String> liveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // Set under the same lock that executeBindings takes, so the bit is either in its
            // snapshot or left for the next pass.
            this.mDirtyFlags |= 1L;
        }
        // The bit set above makes the next pass call getValue again and pass the result to
        // bindThemeName.
        return true;
    }

    @Override
    public final void onClick(int sourceId, View view) {
        // Each ClickListener calls this with its own id. For example, a tap on themeLayout runs
        // mCallback17, so sourceId is 17 and onClickTheme receives themeLayout.
        switch (sourceId) {
            case 1: {
                // The field is copied to a local before the check, so a concurrent
                // setSettingActivity(null) cannot clear it between the check and the call. With no
                // activity set, the tap does nothing.
                SettingActivity settingActivity = this.mSettingActivity;
                if (settingActivity != null) {
                    settingActivity.onClickRest(view);
                }
                break;
            }
            case 2: {
                SettingActivity settingActivity = this.mSettingActivity;
                if (settingActivity != null) {
                    // Id 2 comes from switchTv, and id 1 above comes from restLayout.
                    settingActivity.onClickSwitch(view);
                }
                break;
            }
            case 3: {
                SettingActivity settingActivity = this.mSettingActivity;
                if (settingActivity != null) {
                    // Ids 3 and 8 come from teamANameLayout and teamBNameLayout and reach the same
                    // method; the view argument is the only thing that tells the teams apart.
                    settingActivity.onClickTeamName(view);
                }
                break;
            }
            case 4: {
                SettingActivity settingActivity = this.mSettingActivity;
                if (settingActivity != null) {
                    // Ids 4, 5, 9 and 10 come from the team A and team B background and text color
                    // layouts, and each id has its own method.
                    settingActivity.onClickTeamABgColor(view);
                }
                break;
            }
            case 5: {
                SettingActivity settingActivity = this.mSettingActivity;
                if (settingActivity != null) {
                    settingActivity.onClickTeamATextColor(view);
                }
                break;
            }
            case 6: {
                SettingActivity settingActivity = this.mSettingActivity;
                if (settingActivity != null) {
                    // Ids 6 and 11 come from teamAPointTv and teamBPointTv and share
                    // onClickTeamPoint. Ids 7 and 12, from the round point texts, share
                    // onClickTeamRoundPoint in the same way.
                    settingActivity.onClickTeamPoint(view);
                }
                break;
            }
            case 7: {
                SettingActivity settingActivity = this.mSettingActivity;
                if (settingActivity != null) {
                    settingActivity.onClickTeamRoundPoint(view);
                }
                break;
            }
            case 8: {
                SettingActivity settingActivity = this.mSettingActivity;
                if (settingActivity != null) {
                    settingActivity.onClickTeamName(view);
                }
                break;
            }
            case 9: {
                SettingActivity settingActivity = this.mSettingActivity;
                if (settingActivity != null) {
                    settingActivity.onClickTeamBBgColor(view);
                }
                break;
            }
            case 10: {
                SettingActivity settingActivity = this.mSettingActivity;
                if (settingActivity != null) {
                    settingActivity.onClickTeamBTextColor(view);
                }
                break;
            }
            case 11: {
                SettingActivity settingActivity = this.mSettingActivity;
                if (settingActivity != null) {
                    settingActivity.onClickTeamPoint(view);
                }
                break;
            }
            case 12: {
                SettingActivity settingActivity = this.mSettingActivity;
                if (settingActivity != null) {
                    settingActivity.onClickTeamRoundPoint(view);
                }
                break;
            }
            case 13: {
                SettingActivity settingActivity = this.mSettingActivity;
                if (settingActivity != null) {
                    // Ids 13 to 16 come from roundLayout, incrementPointTv, vibrateLayout and
                    // scoreBoardThemeColorLayout.
                    settingActivity.onClickRound(view);
                }
                break;
            }
            case 14: {
                SettingActivity settingActivity = this.mSettingActivity;
                if (settingActivity != null) {
                    settingActivity.onClickTeamIncrementPoint(view);
                }
                break;
            }
            case 15: {
                SettingActivity settingActivity = this.mSettingActivity;
                if (settingActivity != null) {
                    settingActivity.onClickVibrate(view);
                }
                break;
            }
            case 16: {
                SettingActivity settingActivity = this.mSettingActivity;
                if (settingActivity != null) {
                    settingActivity.onClickScoreBoardThemeColor(view);
                }
                break;
            }
            case 17: {
                SettingActivity settingActivity = this.mSettingActivity;
                if (settingActivity != null) {
                    // Ids 17 to 23 come from themeLayout, languageLayout and the rating, share,
                    // send email, blog and privacy policy texts, in that order.
                    settingActivity.onClickTheme(view);
                }
                break;
            }
            case 18: {
                SettingActivity settingActivity = this.mSettingActivity;
                if (settingActivity != null) {
                    settingActivity.onClickLanguage(view);
                }
                break;
            }
            case 19: {
                SettingActivity settingActivity = this.mSettingActivity;
                if (settingActivity != null) {
                    settingActivity.onClickRating(view);
                }
                break;
            }
            case 20: {
                SettingActivity settingActivity = this.mSettingActivity;
                if (settingActivity != null) {
                    settingActivity.onClickShare(view);
                }
                break;
            }
            case 21: {
                SettingActivity settingActivity = this.mSettingActivity;
                if (settingActivity != null) {
                    settingActivity.onClickSendEmail(view);
                }
                break;
            }
            case 22: {
                SettingActivity settingActivity = this.mSettingActivity;
                if (settingActivity != null) {
                    settingActivity.onClickBlog(view);
                }
                break;
            }
            case 23: {
                SettingActivity settingActivity = this.mSettingActivity;
                if (settingActivity != null) {
                    settingActivity.onClickPrivacyPolicy(view);
                }
                break;
            }
            // Ids outside 1 to 23 are ignored; no listener in this class carries one.
            default:
                break;
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot of the bits and clears them under the lock. A change that arrives
        // during binding then sets fresh bits for the next pass instead of being erased.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // mViewModel is read once, outside the lock, so the whole pass uses one view model. A
        // setViewModel during the pass sets bit 4 again and brings another pass.
        SettingViewModel viewModel = this.mViewModel;
        String themeName = null;
        // Holds AppInfoHelper's current language. It is read only on a full rebind (bit 8) and
        // stays null otherwise.
        String currentLanguage = (dirtyFlags & 8) != 0 ? AppInfoHelper.INSTANCE.getCurrentLanguage() : null;
        // 13 = 8 + 4 + 1, meaning a full rebind, a replaced view model, or a changed theme name
        // LiveData.
        if ((dirtyFlags & 13) != 0) {
            LiveData<String> liveData;
            if (viewModel != null) {
                // getThemeName is called on every qualifying pass, so if the view model hands back
                // a different LiveData, the observer follows it.
                liveData = viewModel.getThemeName();
            } else {
                liveData = null;
            }
            // Moves the slot-0 observer to the current LiveData. With a null view model the slot
            // is given null and themeName stays null.
            updateLiveDataRegistration(0, liveData);
            if (liveData != null) {
                // getValue gives the value at this instant. A later setValue or postValue reaches
                // onChangeViewModelThemeName, which sets bit 1 and brings the pass back here.
                themeName = liveData.getValue();
            }
        }
        // Listeners and fixed texts are set only on a full rebind. None of them depends on a
        // variable, because the callbacks look up the activity at click time.
        if ((dirtyFlags & 8) != 0) {
            // Worked case: after construction the flags are 8, so both 8 & 13 and 8 & 8 are
            // non-zero and the pass does everything. A pass with flags of 4 alone, as after
            // setViewModel on a bound screen, skips this block but still refreshes the theme name.
            this.incrementPointTv.setOnClickListener(this.mCallback14);
            this.restLayout.setOnClickListener(this.mCallback1);
            this.themeLayout.setOnClickListener(this.mCallback17);
            this.languageLayout.setOnClickListener(this.mCallback18);
            this.switchTv.setOnClickListener(this.mCallback2);
            // The language text is read only on a full rebind, so a change in AppInfoHelper's
            // language shows only after another invalidateAll.
            BindingAdapters.bindLanguageName(this.languageTv, currentLanguage);
            this.ratingTv.setOnClickListener(this.mCallback19);
            this.shareTv.setOnClickListener(this.mCallback20);
            this.sendEmailTv.setOnClickListener(this.mCallback21);
            this.blogTv.setOnClickListener(this.mCallback22);
            this.privacyPolicyTv.setOnClickListener(this.mCallback23);
            this.roundLayout.setOnClickListener(this.mCallback13);
            this.teamABgColorLayout.setOnClickListener(this.mCallback4);
            this.teamAPointTv.setOnClickListener(this.mCallback6);
            this.teamANameLayout.setOnClickListener(this.mCallback3);
            this.teamARoundPointTv.setOnClickListener(this.mCallback7);
            this.teamATextColorLayout.setOnClickListener(this.mCallback5);
            this.teamBBgColorLayout.setOnClickListener(this.mCallback9);
            this.teamBPointTv.setOnClickListener(this.mCallback11);
            this.teamBNameLayout.setOnClickListener(this.mCallback8);
            this.teamBRoundPointTv.setOnClickListener(this.mCallback12);
            this.teamBTextColorLayout.setOnClickListener(this.mCallback10);
            this.scoreBoardThemeColorLayout.setOnClickListener(this.mCallback16);
            // For example, if getVersionName returns "2.1", versionTv shows "ver 2.1".
            TextBindingAdapter.setText(this.versionTv, "ver " + AppUtils.getVersionName(getRoot().getContext()));
            // vibrateLayout is attached last but in the same block, so every listener is in place
            // once a full pass ends.
            this.vibrateLayout.setOnClickListener(this.mCallback15);
        }
        // themeTv gets the LiveData's current value. That value is null when there is no view
        // model, no LiveData, or no value yet.
        if ((dirtyFlags & 13) != 0) {
            // With flags of 2 alone, from setSettingActivity, 2 & 13 is 0, so this call is skipped
            // and themeTv keeps its text.
            BindingAdapters.bindThemeName(this.themeTv, themeName);
        }
    }
}
