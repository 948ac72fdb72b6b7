/*
 * Launch tests for the app's entry point. A plain launch reaches the board with default team names
 * and zero scores, and the exit extra makes the splash finish without starting anything. After
 * start, Koin supplies each screen's view model and the general notification channel exists. The
 * board launch and pref helpers come from BoardTestBase.
 */
package com.meldatro.apps.scoreboard.ui.splash

import android.app.NotificationManager
import android.content.Intent
import com.meldatro.apps.scoreboard.R
import com.meldatro.apps.scoreboard.ui.main.main.BoardTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import viewmodel.RemoveAdsViewModel
import viewmodel.ScoreBoardViewModel
import viewmodel.SettingViewModel
import viewmodel.WebViewModel

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest : BoardTestBase() {

    @Test
    fun j1_launchShowsBoardFromPrefsDefaults() {
        // Setting it true first means the false read after launch shows that the launch path
        // writes the value.
        prefs("IS_SCREEN_LOCK_ROTATION" to true)
        val board = launchBoard().get().board.binding!!
        assertFalse(boolPref("IS_SCREEN_LOCK_ROTATION"))
        assertEquals(app.getString(R.string.text_for_team_a), board.teamANameTextView.text.toString())
        assertEquals(app.getString(R.string.text_for_team_b), board.teamBNameTextView.text.toString())
        // The score buttons show each team's score as their label, and both start at 0.
        assertEquals("0", board.teamAPlusButton.text.toString())
        assertEquals("0", board.teamBPlusButton.text.toString())
        // showAppOpenAd advanced the counter from 1, and the process start (onStart) once more.
        assertEquals(3, intPref("RANDOM_OPEN_AD_COUNT"))
    }

    @Test
    fun j1_exitExtraFinishesWithoutMain() {
        val intent = Intent(app, SplashActivity::class.java).putExtra("exit", true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        assertTrue(splash.isFinishing)
        // No next started activity means the splash never started MainActivity.
        assertNull(shadowOf(splash).nextStartedActivity)
    }

    @Test
    fun j27_koinGivesScreensTheirViewModels() {
        val main = launchBoard().get()
        val viewModel = main.fragment.getViewModel()
        assertTrue(viewModel is ScoreBoardViewModel)
        // Same instance: the fragment and the board view share one ScoreBoardViewModel.
        assertSame(viewModel, main.board.mViewModel)
        val koin = GlobalContext.get()
        // Each view model is resolved by class from the global Koin container; a class with no
        // definition makes get throw rather than return null.
        listOf(SettingViewModel::class, WebViewModel::class, RemoveAdsViewModel::class)
            .forEach { assertNotNull(koin.get<Any>(it)) }
        val manager = app.getSystemService(NotificationManager::class.java)
        // getNotificationChannel returns null for an id that was never created, so a non-null
        // result shows start-up registered this channel.
        assertNotNull(manager.getNotificationChannel("GENERAL_NOTIFICATION"))
    }
}
