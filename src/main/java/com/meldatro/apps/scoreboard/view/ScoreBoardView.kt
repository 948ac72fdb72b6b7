/*
 * Shows a two-team scoreboard with optional round counters and a countdown timer, inflating its
 * layout through data binding as soon as it is constructed. Each score lives in three places that
 * the setters keep aligned: the button text, a CounterHandler driven by the plus and minus
 * buttons, and an int preference. settingViewModel must be called after construction; it attaches
 * the view model, registers LiveData observers on a private lifecycle owner, builds the counters
 * and applies the saved settings. The timer keeps a wall-clock end time, so losing and regaining
 * window focus can recompute the remaining time from it.
 */
package com.meldatro.apps.scoreboard.view

import android.content.Context
import android.content.pm.ActivityInfo
import android.text.format.DateUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import callback.DataCallback
import com.meldatro.apps.scoreboard.R
import com.meldatro.apps.scoreboard.ui.main.main.MainActivity
import counter.CounterHandler
import app.binding.ScoreBoardBaseBinding
import helper.AppInfoHelper
import java.util.concurrent.TimeUnit
import logging.Logger
import app.util.AppUtils
import viewmodel.ScoreBoardViewModel

class ScoreBoardView : RelativeLayout {

    var hasInitializedRootView = false
    var binding: ScoreBoardBaseBinding? = null
        private set
    /**
     * Null until settingViewModel runs; every use goes through ?. so calls made before then leave
     * the view model untouched.
     */
    var mViewModel: ScoreBoardViewModel? = null

    /**
     * All four handlers stay null until setupCounters runs, so a setter called earlier only
     * updates button text and preferences.
     */
    var teamACounterHandler: CounterHandler? = null
    var teamBCounterHandler: CounterHandler? = null
    var teamARoundCounterHandler: CounterHandler? = null
    var teamBRoundCounterHandler: CounterHandler? = null

    private val pointsByKey: HashMap<String, Int> = HashMap()

    var dataCallbackEvent: DataCallback? = null

    /**
     * LiveData observers are bound to this owner instead of an activity. It starts in STARTED so
     * observers receive values at once, and moving it to DESTROYED removes them.
     */
    private val lifecycleOwnerHolder = LifecycleOwnerHolder()

    /**
     * Delegates with defStyleAttr 0, so inflation from XML always reaches the constructor that
     * calls initView.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    /**
     * The default 5 ms is the tap feedback for every counter change, and the timer end uses 500
     * ms; the IS_VIBRATE preference gates both and defaults to true.
     */
    fun vibrate(duration: Long = 5L){
        if(AppUtils.getBooleanPref(context, "IS_VIBRATE", true)){
            AppUtils.vibrate(context, duration)
        }
    }

    override fun onAttachedToWindow() {
        Logger.log("onAttachedToWindow")
        super.onAttachedToWindow()
    }

    /**
     * Inflates with attachToParent true, so the layout becomes this view's child.
     * executePendingBindings applies the variable immediately instead of on the next frame, and
     * binding is set here before any other method reads it.
     */
    fun initView(context: Context) {
        Logger.log("ScoreBoardView init")

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_score_board, this, true)
        binding?.setVariable(4, this)
        binding?.executePendingBindings()
    }

    /**
     * Destroys the private lifecycle, which drops both LiveData observers, then stops the
     * countdown through onPause.
     */
    override fun onDetachedFromWindow() {
        Logger.log("onDetachedFromWindow")
        super.onDetachedFromWindow()
        // 여기서 Lifecycle을 처리합니다.
        lifecycleOwnerHolder.registry.currentState = Lifecycle.State.DESTROYED
        onPause()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
    }

    /**
     * onPause only stops the countdown and leaves timerState as it is, which lets onResume tell a
     * running timer (2) from a paused one (1) when focus returns.
     */
    override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        Logger.log("onWindowFocusChanged : $hasWindowFocus")

        if(hasWindowFocus){
            onResume()
        } else {
            onPause()
        }
    }

    fun onPause(){
        Logger.log("onPause")
        mViewModel?.stopCountDown()
    }

    /**
     * Rebuilds the countdown from the stored end time rather than from the last remaining value,
     * so time spent without focus is counted. Example: 120000 ms were left when focus was lost and
     * focus returns 30 s later; endTime minus now is 90000, and startTimer restarts from that
     * value.
     */
    fun onResume(){
        Logger.log("onResume")
        val timerState = mViewModel?.timerState()?.value

        Logger.log("timerState : $timerState")

        Logger.log("remainingTime : ${mViewModel?.remainingTime()?.value}")
        Logger.log("startTime : ${mViewModel?.startTime()?.value}")
        Logger.log("endTime : ${mViewModel?.endTime()?.value}")

        // 2: 실행 중, 1: 일시 정지
        if (timerState == 2) {
            // startTimer stores endTime before it sets state 2, so this read relies on a running
            // timer always having an end time.
            val endTime = mViewModel?.endTime()?.value!!
            val currentTime = System.currentTimeMillis()
            val remaining = endTime - currentTime
            mViewModel?.setRemainingTime(remaining)
            // If the timer ran out while the view was unfocused, it is parked at 0 in the stopped
            // state instead of being restarted; the remainingTime observer then handles the zero.
            if (remaining <= 0) {
                mViewModel?.setRemainingTime(0L)
                mViewModel?.setTimerState(0)
            } else {
                startTimer()
            }
        } else if (timerState == 1) {
            pauseTimer()
        }
    }

    /**
     * Updates the button text, the handler value and the saved preference, but not the view model;
     * the counter listeners update the view model themselves before calling this.
     */
    fun setTeamAPoint(point: Int) {
        setButtonNumber(binding?.teamAPlusButton, point)
        teamACounterHandler?.setValue(point)
        AppUtils.putIntPref(context, "TEAM_A_POINT", point)
    }

    fun setTeamBPoint(point: Int) {

        setButtonNumber(binding?.teamBPlusButton, point)
        teamBCounterHandler?.setValue(point)
        AppUtils.putIntPref(context, "TEAM_B_POINT", point)
    }

    fun setTeamARoundPoint(point: Int) {
        setButtonNumber(binding?.teamARoundAddButton, point)
        teamARoundCounterHandler?.setValue(point)
        AppUtils.putIntPref(context, "TEAM_A_ROUND_POINT", point)
    }

    fun setTeamBRoundPoint(point: Int) {
        setButtonNumber(binding?.teamBRoundAddButton, point)
        teamBRoundCounterHandler?.setValue(point)
        AppUtils.putIntPref(context, "TEAM_B_ROUND_POINT", point)
    }

    fun setButtonNumber(button: AppCompatButton?, number: Int) {
        button?.text = number.toString()
    }

    /**
     * The binding variable is set first, then observers are registered before initScoreBoard runs,
     * so the timer-state changes made by updateTimerSettings through stopTimer already reach
     * updateTimerState.
     */
    fun settingViewModel(viewModel: ScoreBoardViewModel?) {
        mViewModel = viewModel
        binding?.setVariable(6, mViewModel)
        binding?.executePendingBindings()

        onInitListeners()
        onInitViewModel()
        observeLiveData()
        initScoreBoard()
    }

    /**
     * Minimal lifecycle owner whose registry is created in STARTED and is only changed again by
     * onDetachedFromWindow.
     */
    private class LifecycleOwnerHolder : LifecycleOwner {
        val registry = LifecycleRegistry(this).apply {
            currentState = Lifecycle.State.STARTED
        }

        override val lifecycle: Lifecycle
            get() = registry
    }

    fun onInitListeners() {
    }

    fun onInitViewModel() {
    }

    /**
     * Counters are built before refreshSettings runs, because refreshSettings then overwrites the
     * button texts, colours and timer setup.
     */
    fun initScoreBoard() {
        setupCounters()
        refreshSettings()
    }

    /**
     * Both team score counters share one step read from INCREMENT_POINT (default 1) and are
     * limited to 0..99999. The round counters use 0..999 with a fixed step of 1. Each counter
     * starts from its saved preference, so scores survive recreation.
     */
    fun setupCounters() {
        val incrementPoint = AppUtils.getIntPref(context, "INCREMENT_POINT", 1)
        Logger.log("incrementPoint : $incrementPoint")

        val teamAPoint = AppUtils.getIntPref(context, "TEAM_A_POINT", 0)
        Logger.log("teamAPoint : $teamAPoint")
        teamACounterHandler = CounterHandler.Builder()
            .setIncrementButton(binding?.teamAPlusButton)
            .setDecrementButton(binding?.teamAMinusButton)
            .setMin(0)
            .setMax(99999)
            .setCyclic(false)
            .setRepeatDelay(50L)
            .setStep(incrementPoint.toLong())
            .setInitialValue(teamAPoint)
            .setListener(object : CounterHandler.CounterListener {
                // Only a press on this team's plus button is acted on; for any other view the
                // callback just vibrates and logs. The view model is updated first, then
                // setTeamAPoint saves the value. The 99999 maximum keeps toInt from losing digits.
                override fun onIncrement(view: View?, number: Long) {
                    vibrate()
                    Logger.log("teamA onIncrement : ${number}")
                    when (view) {
                        binding?.teamAPlusButton -> {
                            mViewModel?.setTeamAPoint(number.toInt())
                            setTeamAPoint(number.toInt())
                        }
                    }
                }

                // Matches the minus button here, because decrements arrive with that view.
                override fun onDecrement(view: View?, number: Long) {
                    vibrate()
                    Logger.log("teamA onDecrement : ${number}")
                    when (view) {
                        binding?.teamAMinusButton -> {
                            mViewModel?.setTeamAPoint(number.toInt())
                            setTeamAPoint(number.toInt())
                        }
                    }
                }
            }).build()

        val teamBPoint = AppUtils.getIntPref(context, "TEAM_B_POINT", 0)
        Logger.log("teamBPoint : $teamBPoint")
        teamBCounterHandler = CounterHandler.Builder()
            .setIncrementButton(binding?.teamBPlusButton)
            .setDecrementButton(binding?.teamBMinusButton)
            .setMin(0)
            .setMax(99999)
            .setCyclic(false)
            .setRepeatDelay(50L)
            .setStep(incrementPoint.toLong())
            .setInitialValue(teamBPoint)
            .setListener(object : CounterHandler.CounterListener {
                override fun onIncrement(view: View?, number: Long) {
                    vibrate()
                    Logger.log("teamB onIncrement : ${number}")
                    when (view) {
                        binding?.teamBPlusButton -> {
                            mViewModel?.setTeamBPoint(number.toInt())
                            setTeamBPoint(number.toInt())
                        }
                    }
                }

                override fun onDecrement(view: View?, number: Long) {
                    vibrate()
                    Logger.log("teamB onDecrement : ${number}")
                    when (view) {
                        binding?.teamBMinusButton -> {
                            mViewModel?.setTeamBPoint(number.toInt())
                            setTeamBPoint(number.toInt())
                        }
                    }
                }
            }).build()

        // The round step is fixed at 1, and refreshSettingInfo updates only the score steps, so
        // INCREMENT_POINT never applies to rounds.
        val teamARoundPoint = AppUtils.getIntPref(context, "TEAM_A_ROUND_POINT", 0)
        Logger.log("teamARoundPoint : $teamARoundPoint")
        // 팀 A의 라운드 카운터 핸들러 초기화
        teamARoundCounterHandler = CounterHandler.Builder()
            .setIncrementButton(binding?.teamARoundAddButton)
            .setDecrementButton(binding?.teamARoundMinusButton)
            .setMin(0)
            .setMax(999)
            .setCyclic(false)
            .setRepeatDelay(50L)
            .setStep(1)
            .setInitialValue(teamARoundPoint)
            .setListener(object : CounterHandler.CounterListener {
                override fun onIncrement(view: View?, number: Long) {
                    vibrate()
                    Logger.log("teamARound onIncrement : ${number}")
                    when (view) {
                        binding?.teamARoundAddButton -> {
                            mViewModel?.setTeamARoundPoint(number.toInt())
                            setTeamARoundPoint(number.toInt())
                        }
                    }
                }

                override fun onDecrement(view: View?, number: Long) {
                    vibrate()
                    Logger.log("teamARound onDecrement : ${number}")
                    when (view) {
                        binding?.teamARoundMinusButton -> {
                            mViewModel?.setTeamARoundPoint(number.toInt())
                            setTeamARoundPoint(number.toInt())
                        }
                    }
                }
            }).build()

        val teamBRoundPoint = AppUtils.getIntPref(context, "TEAM_B_ROUND_POINT", 0)
        Logger.log("teamBRoundPoint : $teamBRoundPoint")

        // 팀 B의 라운드 카운터 핸들러 초기화
        teamBRoundCounterHandler = CounterHandler.Builder()
            .setIncrementButton(binding?.teamBRoundAddButton)
            .setDecrementButton(binding?.teamBRoundMinusButton)
            .setMin(0)
            .setMax(999)
            .setCyclic(false)
            .setRepeatDelay(50L)
            .setStep(1)
            .setInitialValue(teamBRoundPoint)
            .setListener(object : CounterHandler.CounterListener {
                override fun onIncrement(view: View?, number: Long) {
                    vibrate()
                    Logger.log("teamBRound onIncrement : ${number}")
                    when (view) {
                        binding?.teamBRoundAddButton -> {
                            mViewModel?.setTeamBRoundPoint(number.toInt())
                            setTeamBRoundPoint(number.toInt())
                        }
                    }
                }

                override fun onDecrement(view: View?, number: Long) {
                    vibrate()
                    Logger.log("teamBRound onDecrement : ${number}")
                    when (view){
                        binding?.teamBRoundMinusButton -> {
                            mViewModel?.setTeamBRoundPoint(number.toInt())
                            setTeamBRoundPoint(number.toInt())
                        }
                    }
                }
            }).build()
    }

    /**
     * The timerState observer drives the start/pause button's selected state. The remainingTime
     * observer redraws the clock and detects the end of a countdown.
     */
    fun observeLiveData(){
        mViewModel?.timerState()?.observe(lifecycleOwnerHolder) { state ->
            Logger.log("타이머 상태 : $state")
            updateTimerState()
        }

        mViewModel?.remainingTime()?.observe(lifecycleOwnerHolder) { remainingTimeMillis ->
            updateTimerDisplay()

            if (remainingTimeMillis <= 0) {
                Logger.log("타이머 종료 : $remainingTimeMillis")
                val timerMinute = AppUtils.getIntPref(context, "TIMER_MINUTE", 0)

                // With TIMER_MINUTE at 0 the timer is disabled, so reaching zero neither stops
                // anything nor vibrates. Otherwise stopTimer returns to state 0 and restores the
                // configured time.
                if (timerMinute != 0) {
                    // 정지 및 진동
                    stopTimer()
                    vibrate(500L)
                }
            }
        }
    }

    /**
     * Pushes saved values into the views only; the counter handlers were just built from the same
     * preferences, so their values and steps are left alone. Text colour is applied only to the
     * two score buttons.
     */
    fun refreshSettings() {
        val teamAPoint = AppUtils.getIntPref(context, "TEAM_A_POINT", 0)
        setButtonNumber(binding?.teamAPlusButton, teamAPoint)

        val teamBPoint = AppUtils.getIntPref(context, "TEAM_B_POINT", 0)
        setButtonNumber(binding?.teamBPlusButton, teamBPoint)

        val teamARoundPoint = AppUtils.getIntPref(context, "TEAM_A_ROUND_POINT", 0)
        setButtonNumber(binding?.teamARoundAddButton, teamARoundPoint)
        val teamBRoundPoint = AppUtils.getIntPref(context, "TEAM_B_ROUND_POINT", 0)
        setButtonNumber(binding?.teamBRoundAddButton, teamBRoundPoint)

        // 팀 이름
        val teamAName = AppUtils.getStringPref(
            context,
            "TEAM_A_NAME",
            context.getString(R.string.text_for_team_a)
        )
        binding?.teamANameTextView?.text = teamAName
        val teamBName = AppUtils.getStringPref(
            context,
            "TEAM_B_NAME",
            context.getString(R.string.text_for_team_b)
        )
        binding?.teamBNameTextView?.text = teamBName

        // 배경 색상
        val defaultAColor =
            ContextCompat.getColor(
                context,
                R.color.defaultTeamAColor
            )
        val teamABackgroundColor = AppUtils.getIntPref(context, "TEAM_A_BG_COLOR", defaultAColor)
        binding?.teamALayout?.setBackgroundColor(teamABackgroundColor)
        val defaultBColor =
            ContextCompat.getColor(
                context,
                R.color.defaultTeamBColor
            )
        val teamBBackgroundColor = AppUtils.getIntPref(context, "TEAM_B_BG_COLOR", defaultBColor)
        binding?.teamBLayout?.setBackgroundColor(teamBBackgroundColor)

        val defaultATextColor = ContextCompat.getColor(
            context,
            android.R.color.white
        )
        val teamATextColor = AppUtils.getIntPref(context, "TEAM_A_TEXT_COLOR", defaultATextColor)
        binding?.teamAPlusButton?.setTextColor(teamATextColor)
        val defaultBTextColor = ContextCompat.getColor(
            context,
            android.R.color.white
        )
        val teamBTextColor = AppUtils.getIntPref(context, "TEAM_B_TEXT_COLOR", defaultBTextColor)
        binding?.teamBPlusButton?.setTextColor(teamBTextColor)

        // The round row is shown only when SCORE_BOARD_ROUND is true; it defaults to hidden.
        val scoreBoardRound = AppUtils.getBooleanPref(context, "SCORE_BOARD_ROUND", false)
        if (scoreBoardRound) {
            binding?.roundLayout?.visibility = View.VISIBLE
        } else {
            binding?.roundLayout?.visibility = View.GONE
        }

        updateTimerSettings()
    }

    /**
     * A TIMER_MINUTE of 0 always stops and hides the timer. A non-zero value resets the timer only
     * when it differs from the value the view model holds, so a running timer survives a refresh
     * that does not change the setting. Example: changing 5 to 10 stops the timer and shows the
     * layout, while refreshing with 5 again does nothing. A negative value hides it.
     */
    fun updateTimerSettings() {
        Logger.log("settingTimer")
        val timerMinute = AppUtils.getIntPref(context, "TIMER_MINUTE", 0)

        val previousTimerMinute = mViewModel?.timerMinute()?.value
        Logger.log("timerMinute : $timerMinute, previousTimerMinute : $previousTimerMinute")
        if (timerMinute == 0) {
            stopTimer()
            binding?.timerLayout?.visibility = GONE
        } else {
            // 타이머 설정이 변경된 경우에만 초기화
            if (mViewModel?.timerMinute()?.value != timerMinute) {
                if(timerMinute > 0){
                    Logger.log("초기 타이머")
                    stopTimer()
                    binding?.timerLayout?.visibility = VISIBLE
                } else {
                    stopTimer()
                    binding?.timerLayout?.visibility = GONE
                }
            }
        }
        // Recorded after the comparison so that the next call compares against this setting.
        mViewModel?.setTimerMinute(timerMinute)
    }

    /**
     * The timer start/pause button's selected state mirrors whether the timer is running. Paused and
     * stopped both show it unselected.
     */
    fun updateTimerState() {
        // Reads the LiveData value directly, so it must already hold a state; observer calls
        // guarantee that. A state outside 0..2 leaves the button unchanged.
        val state = mViewModel?.timerState()?.value!!
        when (state) {
            // 실행 중
            2 -> {
                binding?.timerStartPauseButton?.isSelected = true
            }
            // 일시 정지
            1 -> {
                binding?.timerStartPauseButton?.isSelected = false
            }
            // 정지
            0 -> {
                binding?.timerStartPauseButton?.isSelected = false
            }
        }
    }

    /**
     * Splits the milliseconds into hours without whole days, minutes within the hour and seconds
     * within the minute, truncating any part second. Example: 3723000 ms shows 01:02:03, while
     * 90000 ms has zero hours and shows 01:30.
     */
    fun updateTimerDisplay() {
        val millisUntilFinished: Long = mViewModel?.remainingTime()?.value!!

        val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished) -
                TimeUnit.DAYS.toHours(TimeUnit.MILLISECONDS.toDays(millisUntilFinished))
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) -
                TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(millisUntilFinished))
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))

        val timeString = if (hours > 0) {
            String.format("%02d:%02d:%02d", hours, minutes, seconds)
        } else {
            String.format("%02d:%02d", minutes, seconds)
        }

        binding?.timerTextView?.text = timeString
        Logger.log(timeString)
    }

    /**
     * Turns the remaining duration into an absolute end time, so onResume can recompute what is
     * left after focus changes. Example: 300000 ms remaining at time T gives an end time of T +
     * 300000. The end time is set before state 2 because onResume reads it whenever the state is
     * 2.
     */
    fun startTimer() {
        Logger.log("startTimer")
        val currentTime = System.currentTimeMillis()
        val remainingTime = mViewModel?.remainingTime()?.value!!
        val endTime = currentTime + remainingTime

        mViewModel?.setEndTime(endTime)
        mViewModel?.startCountDown()
        mViewModel?.setTimerState(2)
    }

    /**
     * Keeps remainingTime at its last value, so the next start continues from where the timer
     * paused.
     */
    fun pauseTimer() {
        Logger.log("pauseTimer")
        mViewModel?.stopCountDown()
        mViewModel?.setTimerState(1)
    }

    /**
     * restoreTimer resets the initial and total time but not remainingTime; the value counted down
     * from is reset by onButtonClick when a start happens in state 0.
     */
    fun stopTimer() {
        Logger.log("stopTimer")
        mViewModel?.stopCountDown()
        mViewModel?.setTimerState(0)
        restoreTimer()
    }

    /**
     * Does nothing unless the current activity is a MainActivity.
     */
    fun onSettingClick(view: View) {
        (AppInfoHelper.currentActivity() as? MainActivity)?.onClickSetting(view)
    }

    /**
     * With TIMER_MINUTE at 0, the initial and total times keep their previous values, and only the
     * state is reset.
     */
    fun restoreTimer() {
        val timerMinute = AppUtils.getIntPref(context, "TIMER_MINUTE", 0)

        if (timerMinute != 0) {
            // The Long constant keeps the multiplication in Long. For example, 5 minutes becomes
            // 300000 ms.
            val initialTime = timerMinute * DateUtils.MINUTE_IN_MILLIS // 타이머 설정 시간을 밀리초로 변환
            mViewModel?.setInitialTime(initialTime)
            mViewModel?.setTotalTime(initialTime)
        }
        mViewModel?.setTimerState(0)
    }

    /**
     * The button's selected state, kept by updateTimerState, decides between pausing and starting.
     */
    fun onButtonClick(v: View) {
        when (v) {
            binding?.timerStartPauseButton -> {
                if (binding?.timerStartPauseButton?.isSelected == true) {
                    pauseTimer()
                } else {
                    // 타이머 시작
                    val currentState = mViewModel?.timerState()?.value
                    // Only a start from the stopped state reloads the full duration; for example,
                    // 5 minutes gives 300000 ms. A start from paused (1) keeps the remaining time.
                    // startTime receives this same duration value.
                    if (currentState == 0) {
                        // 타이머를 초기 시간으로 리셋
                        val timerMinutes =
                            AppUtils.getIntPref(context, "TIMER_MINUTE", 0)
                        val initialTime = timerMinutes * DateUtils.MINUTE_IN_MILLIS
                        mViewModel?.setRemainingTime(initialTime)
                        mViewModel?.setStartTime(initialTime)
                    }
                    startTimer()
                }
            }

            binding?.timerStopButton -> {
                stopTimer()
            }
        }
    }

    fun onScreenLockClick(view: View) {
        when (view) {
            binding?.secondSpareButton -> {
            }

            binding?.firstSpareButton -> {
            }

            // The preference and the button selection flip together. The orientation is switched
            // from the activity's current requested orientation, not from the saved flag:
            // FULL_SENSOR becomes LOCKED, and any other value becomes FULL_SENSOR. Without a
            // MainActivity, only the flag and the button change.
            binding?.rotationLockButton -> {
                val isScreenLockRotation =
                    AppUtils.getBooleanPref(context, "IS_SCREEN_LOCK_ROTATION", false)
                val newLockState = !isScreenLockRotation
                binding?.rotationLockButton?.isSelected = newLockState
                AppUtils.putBooleanPref(context, "IS_SCREEN_LOCK_ROTATION", newLockState)

                val activity = AppInfoHelper.currentActivity() as? MainActivity
                val currentOrientation = activity?.requestedOrientation

                if (currentOrientation == ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR) {
                    // 화면 방향을 현재 방향으로 잠금
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
                } else {
                    activity?.requestedOrientation =
                        ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR // 로테이션 활성화
                }
            }

        }
    }


    /**
     * Like refreshSettings, but it also pushes the saved scores and the INCREMENT_POINT step into
     * the existing handlers. That makes it the one to call after settings change while the
     * counters already exist.
     */
    fun refreshSettingInfo() {
        Logger.log("refreshSettingInfo")

        val teamAPoint = AppUtils.getIntPref(context, "TEAM_A_POINT", 0)
        teamACounterHandler?.setValue(teamAPoint)
        setButtonNumber(binding?.teamAPlusButton, teamAPoint)

        val teamBPoint = AppUtils.getIntPref(context, "TEAM_B_POINT", 0)
        teamBCounterHandler?.setValue(teamBPoint)
        setButtonNumber(binding?.teamBPlusButton, teamBPoint)

        val teamARoundPoint = AppUtils.getIntPref(context, "TEAM_A_ROUND_POINT", 0)
        teamARoundCounterHandler?.setValue(teamARoundPoint)
        setButtonNumber(binding?.teamARoundAddButton, teamARoundPoint)

        val teamBRoundPoint = AppUtils.getIntPref(context, "TEAM_B_ROUND_POINT", 0)
        teamBRoundCounterHandler?.setValue(teamBRoundPoint)
        setButtonNumber(binding?.teamBRoundAddButton, teamBRoundPoint)

        // 팀 이름
        val teamAName = AppUtils.getStringPref(
            context,
            "TEAM_A_NAME",
            context.getString(R.string.text_for_team_a)
        )
        binding?.teamANameTextView?.text = teamAName
        val teamBName = AppUtils.getStringPref(
            context,
            "TEAM_B_NAME",
            context.getString(R.string.text_for_team_b)
        )
        binding?.teamBNameTextView?.text = teamBName

        // 배경 색상
        val defaultAColor =
            ContextCompat.getColor(
                context,
                R.color.defaultTeamAColor
            )
        val teamABackgroundColor = AppUtils.getIntPref(context, "TEAM_A_BG_COLOR", defaultAColor)
        binding?.teamALayout?.setBackgroundColor(teamABackgroundColor)
        val defaultBColor =
            ContextCompat.getColor(
                context,
                R.color.defaultTeamBColor
            )
        val teamBBackgroundColor = AppUtils.getIntPref(context, "TEAM_B_BG_COLOR", defaultBColor)
        binding?.teamBLayout?.setBackgroundColor(teamBBackgroundColor)

        val defaultATextColor = ContextCompat.getColor(
            context,
            android.R.color.white
        )
        val teamATextColor = AppUtils.getIntPref(context, "TEAM_A_TEXT_COLOR", defaultATextColor)
        binding?.teamAPlusButton?.setTextColor(teamATextColor)
        val defaultBTextColor = ContextCompat.getColor(
            context,
            android.R.color.white
        )
        val teamBTextColor = AppUtils.getIntPref(context, "TEAM_B_TEXT_COLOR", defaultBTextColor)
        binding?.teamBPlusButton?.setTextColor(teamBTextColor)

        val incrementPoint = AppUtils.getIntPref(context, "INCREMENT_POINT", 1)
        // countStepPoint 설정
        teamACounterHandler?.setStep(incrementPoint)
        teamBCounterHandler?.setStep(incrementPoint)

        val scoreBoardRound = AppUtils.getBooleanPref(context, "SCORE_BOARD_ROUND", false)
        if (scoreBoardRound) {
            binding?.roundLayout?.visibility = View.VISIBLE
        } else {
            binding?.roundLayout?.visibility = View.GONE
        }

        updateTimerSettings()
    }


    /**
     * Item 0 clears both team scores and stops the timer while keeping rounds; item 1 also clears
     * both round counts. These setters save preferences but do not update the view model.
     */
    fun showResetMenu(view: View) {
        context?.let { context ->
            val dialog = MaterialDialog(context)
            dialog.listItems(R.array.reset_menu_items) { _, which, _ ->
                when (which) {
                    0 -> {
                        setTeamAPoint(0)
                        setTeamBPoint(0)
                        stopTimer()
                    }
                    1 -> {
                        setTeamAPoint(0)
                        setTeamBPoint(0)
                        setTeamARoundPoint(0)
                        setTeamBRoundPoint(0)
                        stopTimer()
                    }
                }

                // Runs after every selection, including indices that match no reset branch.
                val mainActivity = AppInfoHelper.currentActivity() as? MainActivity
                mainActivity?.scheduleInterstitialAd()
            }
            dialog.show()
        }
    }
}
