/*
 * Keeps the board's scores and timer values as LiveData that screens observe and set, and runs a
 * CountDownTimer that writes into remainingTime. setInitialTime resets the time shown,
 * startCountDown counts it down, stopCountDown freezes it, and onCleared ends the timer together
 * with the view model.
 */
package viewmodel

import android.app.Application
import android.os.CountDownTimer
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * State of the main board: the four scores and the count-down timer. Timer state 0 = stopped,
 * 1 = paused, 2 = running. The count-down runs from remainingTime and updates it every second.
 */
class ScoreBoardViewModel(application: Application) : AndroidViewModel(application) {

    private val teamAPoint = MutableLiveData<Int>()
    private val teamBPoint = MutableLiveData<Int>()
    private val teamARoundPoint = MutableLiveData<Int>()
    private val teamBRoundPoint = MutableLiveData<Int>()

    /**
     * Starts at 0, meaning stopped; every other value stays null until its setter runs.
     */
    private val timerState = MutableLiveData(0)
    private val timerMinute = MutableLiveData<Int>()
    private val remainingTime = MutableLiveData<Long>()
    private val initialTime = MutableLiveData<Long>()
    private val totalTime = MutableLiveData<Long>()
    private val startTime = MutableLiveData<Long>()
    private val endTime = MutableLiveData<Long>()

    private var countDownTimer: CountDownTimer? = null

    fun getTeamAPoint(): LiveData<Int> = teamAPoint
    fun getTeamBPoint(): LiveData<Int> = teamBPoint
    fun getTeamARoundPoint(): LiveData<Int> = teamARoundPoint
    fun getTeamBRoundPoint(): LiveData<Int> = teamBRoundPoint
    /**
     * These setters use setValue, which must be called on the main thread.
     */
    fun setTeamAPoint(point: Int) { teamAPoint.value = point }
    fun setTeamBPoint(point: Int) { teamBPoint.value = point }
    fun setTeamARoundPoint(point: Int) { teamARoundPoint.value = point }
    fun setTeamBRoundPoint(point: Int) { teamBRoundPoint.value = point }

    fun timerState(): LiveData<Int> = timerState
    fun timerMinute(): LiveData<Int> = timerMinute
    fun remainingTime(): LiveData<Long> = remainingTime
    fun startTime(): LiveData<Long> = startTime
    fun endTime(): LiveData<Long> = endTime
    fun setTimerState(state: Int) { timerState.value = state }
    fun setTimerMinute(minute: Int) { timerMinute.value = minute }
    fun setRemainingTime(time: Long) { remainingTime.value = time }
    fun setStartTime(time: Long) { startTime.value = time }
    fun setEndTime(time: Long) { endTime.value = time }
    fun setTotalTime(time: Long) { totalTime.value = time }

    /** The preset the timer starts from; it is also what the timer shows until started. */
    fun setInitialTime(time: Long) {
        initialTime.value = time
        remainingTime.value = time
    }

    /** Counts down from the remaining time, one update a second, ending with 0. */
    fun startCountDown() {
        // Any earlier timer is cancelled first, because two running timers would both write
        // remainingTime.
        countDownTimer?.cancel()
        // Counting starts from whatever time remains, so after a stop a new start resumes: 90 000
        // ms left gives updates near 90 000, 89 000 and so on down to 0. A null time counts from 0
        // and goes straight to onFinish.
        countDownTimer = object : CountDownTimer(remainingTime.value ?: 0L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                remainingTime.value = millisUntilFinished
            }

            override fun onFinish() {
                // Ticks stop once less than one interval remains, so zero is only ever written
                // here.
                remainingTime.value = 0L
            }
        }.start()
    }

    /** Halts the count-down; the remaining time stays as it was. */
    fun stopCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun onCleared() {
        // Without this, the timer would keep writing into the LiveData after the view model has
        // been cleared.
        stopCountDown()
    }
}
