/*
 * Exercises the board screen: score and round steppers with their limits and vibration,
 * press-and-hold repeat, the count-down timer, the reset menu, rotation lock, the round trip to
 * settings, and recreation. Each test writes preferences first and then launches through
 * BoardTestBase, because the board reads its settings at start. It then presses the binding's
 * buttons and checks three things: the plus buttons' labels, which show the score; the stored
 * preferences; and the vibrator shadow. Timer checks advance Robolectric's clock with idle.
 */
package com.meldatro.apps.scoreboard.ui.main.main

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Vibrator
import android.view.MotionEvent
import android.view.View
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.internal.list.PlainListDialogAdapter
import com.afollestad.materialdialogs.list.getListAdapter
import com.meldatro.apps.scoreboard.R
import com.meldatro.apps.scoreboard.ui.setting.SettingActivity
import com.meldatro.apps.scoreboard.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainBoardTest : BoardTestBase() {

    /**
     * Fetched again on each use, so it always reflects the current vibrator state.
     */
    private val vibrator get() = shadowOf(app.getSystemService(Vibrator::class.java))

    /**
     * The plus and round-add buttons display the team's value as their text, so tests read scores
     * from them.
     */
    private fun label(view: View) = (view as android.widget.TextView).text.toString()

    @Test
    fun j2_scoresStepByIncrementWithinLimits() {
        // Step 3 with vibration off: 0 + 3 + 3 = 6, then 6 − 3 = 3. B's minus at 0 stays at 0 and
        // must not vibrate.
        prefs("INCREMENT_POINT" to 3, "IS_VIBRATE" to false)
        val main = launchBoard().get()
        val b = main.board.binding!!
        b.teamAPlusButton.performClick()
        b.teamAPlusButton.performClick()
        assertEquals("6", label(b.teamAPlusButton))
        b.teamAMinusButton.performClick()
        assertEquals("3", label(b.teamAPlusButton))
        assertEquals(3, main.fragment.getViewModel().getTeamAPoint().value)
        assertEquals(3, intPref("TEAM_A_POINT"))
        b.teamBMinusButton.performClick()
        assertEquals("0", label(b.teamBPlusButton))
        assertFalse(vibrator.isVibrating)

        // Holding B's plus repeats every 50 ms until the finger lifts.
        b.teamBPlusButton.performLongClick()
        // Holds for 100 ms before lifting. The following 500 ms idle proves the repeat stopped.
        // The end value of 9 is three steps of 3.
        idle(100)
        b.teamBPlusButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        idle(500)
        assertEquals("9", label(b.teamBPlusButton))
        assertEquals(9, intPref("TEAM_B_POINT"))
    }

    @Test
    fun j2_scoreStopsAtMaxAndVibrates() {
        // 99999 is the score maximum, so the plus press changes nothing and the minus gives 99998.
        // IS_VIBRATE is left unset here, and the vibrator ends up running.
        prefs("TEAM_A_POINT" to 99999)
        val b = launchBoard().get().board.binding!!
        b.teamAPlusButton.performClick()
        assertEquals("99999", label(b.teamAPlusButton))
        b.teamAMinusButton.performClick()
        assertEquals("99998", label(b.teamAPlusButton))
        assertTrue(vibrator.isVibrating)
    }

    @Test
    fun j3_roundsShownAndCountedOnlyWithRoundMode() {
        // B's round count starts at 999, its maximum, so its add press is ignored. Two minus
        // presses on A's 1 show that rounds floor at 0.
        prefs("SCORE_BOARD_ROUND" to true, "TEAM_B_ROUND_POINT" to 999)
        val b = launchBoard().get().board.binding!!
        assertEquals(View.VISIBLE, b.roundLayout.visibility)
        b.teamARoundAddButton.performClick()
        b.teamBRoundAddButton.performClick()
        assertEquals("1", label(b.teamARoundAddButton))
        assertEquals("999", label(b.teamBRoundAddButton))
        assertEquals(1, intPref("TEAM_A_ROUND_POINT"))
        b.teamARoundMinusButton.performClick()
        b.teamARoundMinusButton.performClick()
        assertEquals("0", label(b.teamARoundAddButton))

        prefs("SCORE_BOARD_ROUND" to false)
        // A second launch reads the preferences again, so turning round mode off hides the round
        // row.
        assertEquals(View.GONE, launchBoard().get().board.binding!!.roundLayout.visibility)
    }

    @Test
    @Config(instrumentedPackages = ["com.meldatro.apps.scoreboard.view"]) // its System.currentTimeMillis follows the test clock
    fun j4_timerCountsDownPausesStopsAndFollowsFocus() {
        // A preset of 1 minute. The trace: start, run 3 s → 00:57; pause for 5 s → unchanged;
        // resume for 2 s → 00:55. Stop restores 01:00 and timer state 0.
        prefs("TIMER_MINUTE" to 1)
        val board = launchBoard().get().board
        val b = board.binding!!
        val time = { b.timerTextView.text.toString() }
        assertEquals(View.VISIBLE, b.timerLayout.visibility)
        assertEquals("01:00", time())
        b.timerStartPauseButton.performClick()
        idle(3000)
        assertEquals("00:57", time())
        b.timerStartPauseButton.performClick()
        idle(5000)
        assertEquals("00:57", time())
        b.timerStartPauseButton.performClick()
        idle(2000)
        assertEquals("00:55", time())
        b.timerStopButton.performClick()
        assertEquals("01:00", time())
        assertEquals(0, board.mViewModel!!.timerState().value)

        // Focus loss pauses the count-down; focus gain recomputes from endTime.
        b.timerStartPauseButton.performClick()
        idle(2000)
        // After 2 s the display reads 00:58 and stays frozen while focus is lost. On focus gain
        // the remaining time is recomputed from the end time: 60000 − 2000 − 5000 = 53000 ms,
        // checked within 50 ms. So the count kept going unseen.
        board.onWindowFocusChanged(false)
        idle(5000)
        assertEquals("00:58", time())
        board.onWindowFocusChanged(true)
        assertEquals(53000.0, board.mViewModel!!.remainingTime().value!!.toDouble(), 50.0)

        // At 0 the timer stops, shows the preset again and vibrates 500 ms.
        idle(54000)
        assertEquals(0, board.mViewModel!!.timerState().value)
        assertEquals("01:00", time())
        assertEquals(500L, vibrator.milliseconds)

        prefs("TIMER_MINUTE" to 0)
        // A preset of 0 minutes hides the timer row altogether.
        assertEquals(View.GONE, launchBoard().get().board.binding!!.timerLayout.visibility)
    }

    @Test
    fun j5_resetMenuZeroesScoresOrAlsoRounds() {
        prefs("TEAM_A_POINT" to 4, "TEAM_B_POINT" to 5, "TEAM_A_ROUND_POINT" to 2, "TEAM_B_ROUND_POINT" to 3)
        val b = launchBoard().get().board.binding!!
        // Item 0 zeroes only the scores, giving [0, 0, 2, 3]. Item 1 zeroes rounds too, giving [0,
        // 0, 0, 0]. Each choice also runs scheduleInterstitialAd, so the counter reads 2 and then
        // 3.
        for (item in 0..1) {
            b.resetButton.performClick()
            val dialog = ShadowDialog.getLatestDialog() as MaterialDialog
            // The dialog lists exactly the entries of R.array.reset_menu_items.
            assertEquals(app.resources.getStringArray(R.array.reset_menu_items).size, dialog.getListAdapter()!!.itemCount)
            (dialog.getListAdapter() as PlainListDialogAdapter).itemClicked(item)
            idle()
            assertEquals(listOf(0, 0, 2 - 2 * item, 3 - 3 * item),
                listOf("TEAM_A_POINT", "TEAM_B_POINT", "TEAM_A_ROUND_POINT", "TEAM_B_ROUND_POINT").map { intPref(it) })
            // scheduleInterstitialAd ran: the interstitial counter advanced.
            assertEquals(2 + item, intPref("RANDOM_INTERSTITIAL_AD_COUNT"))
        }
        assertEquals("0", label(b.teamAPlusButton))
    }

    @Test
    fun j6_lockButtonTogglesRotationLock() {
        val main = launchBoard().get()
        // Robolectric starts with UNSPECIFIED; a device starts from the manifest's fullSensor.
        main.requestedOrientation = main.packageManager.getActivityInfo(main.componentName, 0).screenOrientation
        val lock = main.board.binding!!.rotationLockButton
        lock.performClick()
        assertTrue(boolPref("IS_SCREEN_LOCK_ROTATION"))
        assertTrue(lock.isSelected)
        // Locking asks for SCREEN_ORIENTATION_LOCKED. Unlocking must go back to FULL_SENSOR, which
        // is why the starting orientation was set above.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LOCKED, main.requestedOrientation)
        lock.performClick()
        assertFalse(boolPref("IS_SCREEN_LOCK_ROTATION"))
        assertFalse(lock.isSelected)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR, main.requestedOrientation)
    }

    @Test
    fun j7_settingsRoundTrip() {
        val main = launchBoard().get()
        val b = main.board.binding!!
        b.settingsButton.performClick()
        // The settings button starts SettingActivity for a result, which the test then answers
        // itself.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(SettingActivity::class.java.name, request.intent.component?.className)

        // Stands in for what the settings screen would save. Answering RESULT_FIRST_USER + 5 makes
        // the board reload it. The trace: the name becomes Lions, rounds show, the timer reads
        // 02:00, and a plus press takes 7 to 9 with step 2.
        prefs("TEAM_A_NAME" to "Lions", "TEAM_A_POINT" to 7, "INCREMENT_POINT" to 2,
            "SCORE_BOARD_ROUND" to true, "TIMER_MINUTE" to 2)
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_FIRST_USER + 5, Intent())
        assertEquals("Lions", b.teamANameTextView.text.toString())
        assertEquals(View.VISIBLE, b.roundLayout.visibility)
        assertEquals("02:00", b.timerTextView.text.toString())
        b.teamAPlusButton.performClick()
        assertEquals("9", label(b.teamAPlusButton))

        b.settingsButton.performClick()
        val again = shadowOf(main).nextStartedActivityForResult
        // RESULT_FIRST_USER + 4, the code the settings screen returns after a language change,
        // restarts the app through SplashActivity and finishes this board.
        shadowOf(main).receiveResult(again.intent, Activity.RESULT_FIRST_USER + 4, Intent())
        assertEquals(SplashActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        assertTrue(main.isFinishing)
    }

    @Test
    fun j8_recreationKeepsScores() {
        prefs("SCORE_BOARD_ROUND" to true)
        val controller = launchBoard()
        controller.get().board.binding!!.apply {
            teamAPlusButton.performClick()
            teamAPlusButton.performClick()
            teamBPlusButton.performClick()
            teamBRoundAddButton.performClick()
        }
        // The preferences are zeroed before recreating. The recreated board still shows 2, 1, 0
        // and 1, so those values come from state kept across recreation, not from the preferences.
        prefs("TEAM_A_POINT" to 0, "TEAM_B_POINT" to 0, "TEAM_B_ROUND_POINT" to 0)
        controller.recreate()
        idle()
        val b = controller.get().board.binding!!
        assertEquals(listOf("2", "1", "0", "1"),
            listOf(b.teamAPlusButton, b.teamBPlusButton, b.teamARoundAddButton, b.teamBRoundAddButton).map { label(it) })
    }
}
