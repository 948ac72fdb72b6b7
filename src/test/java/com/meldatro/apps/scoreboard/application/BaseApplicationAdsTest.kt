/*
 * Drives BaseApplication's open-ad counter and its AppOpenAdManager through the test Application.
 * It checks when an ad is due, that showing never keeps the caller waiting, the four-hour age
 * limit, that only one ad shows at a time, and that the splash waits for a due ad.
 */
package com.meldatro.apps.scoreboard.application

import android.app.Activity
import app.util.AppUtils
import com.meldatro.apps.scoreboard.AppTest
import com.meldatro.apps.scoreboard.ui.main.main.MainActivity
import com.meldatro.apps.scoreboard.ui.splash.SplashActivity
import config.AdConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app-open ad rules of BaseApplication and its AppOpenAdManager, against the ad stand-in. */
@RunWith(RobolectricTestRunner::class)
class BaseApplicationAdsTest : AppTest() {
    /**
     * Narrowed so the tests can reach BaseApplication's members without casting.
     */
    override val app: BaseApplication get() = super.app as BaseApplication

    /**
     * A plain, fully set-up activity for showAd to show over.
     */
    private fun anActivity(): Activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    /**
     * Counts onComplete calls, so a test can tell a single call from no call at all.
     */
    private class Counting : BaseApplication.OnAdCompleteListener {
        var completed = 0
        override fun onComplete() {
            completed++
        }
    }

    @Test
    fun j21_openAdIsDueEveryOpenAdInterval() {
        // An interval of zero would make the expected list divide by zero.
        assertTrue(AdConfig.openAdInterval > 0)
        // With an interval of 3, the nine calls are due at calls 3, 6 and 9, and the pref ends at
        // 10, one more than the number of calls.
        val due = (1..AdConfig.openAdInterval * 3).map { app.shouldShowOpenAd(app, "RANDOM_OPEN_AD_COUNT") }
        assertEquals((1..AdConfig.openAdInterval * 3).map { it % AdConfig.openAdInterval == 0 }, due)
        assertEquals(AdConfig.openAdInterval * 3 + 1, AppUtils.getIntPref(app, "RANDOM_OPEN_AD_COUNT", -1))
    }

    @Test
    fun j21_managerLoadsWhenUnavailableWithoutKeepingTheCallerWaiting() {
        val manager = app.appOpenAdManager
        assertFalse(manager.isAdAvailable())
        val listener = Counting()
        manager.showAd(anActivity(), listener)
        // The listener is called at once, before the load that showAd started can finish.
        assertEquals(1, listener.completed)
        assertFalse(manager.isShowingAd)
        idle()
        assertTrue(manager.isAdAvailable())
        assertTrue(manager.wasLoadedWithin(4))
    }

    @Test
    fun j21_anAdOlderThanFourHoursIsUnavailableAndReplaced() {
        val manager = app.appOpenAdManager
        manager.loadAd(app)
        idle()
        assertTrue(manager.isAdAvailable())

        val loadTime = BaseApplication.AppOpenAdManager::class.java.getDeclaredField("loadTime").apply { isAccessible = true }
        // Moves the load time back four hours and one minute (14 400 000 + 60 000 = 14 460 000
        // ms), just past the limit.
        loadTime.setLong(manager, System.currentTimeMillis() - 4 * 3_600_000L - 60_000L)
        assertFalse(manager.wasLoadedWithin(4))
        assertFalse(manager.isAdAvailable())

        // The stale ad is not shown: the caller goes on and a fresh ad is loaded.
        val listener = Counting()
        manager.showAd(anActivity(), listener)
        assertEquals(1, listener.completed)
        assertFalse(manager.isShowingAd)
        idle()
        assertTrue(manager.isAdAvailable())
    }

    @Test
    fun j21_neverShowsTwoAtOnce() {
        val manager = app.appOpenAdManager
        manager.loadAd(app)
        idle()
        val activity = anActivity()
        val first = Counting()
        val second = Counting()
        manager.showAd(activity, first)
        assertTrue(manager.isShowingAd)
        // A second request made while an ad is showing is dropped, and its listener is never
        // called.
        manager.showAd(activity, second)
        manager.showAdIfAvailable(activity)
        idle()
        // Shown once, dismissed, and the next ad preloaded.
        assertEquals(1, first.completed)
        assertEquals(0, second.completed)
        assertFalse(manager.isShowingAd)
        assertTrue(manager.isAdAvailable())
    }

    @Test
    fun j21_splashWaitsForTheDueAdToBeDismissed() {
        app.appOpenAdManager.loadAd(app)
        idle()
        // The pref reads n+1 after n calls, so it holds n before call n; storing the interval
        // makes the splash's check the due call.
        AppUtils.putIntPref(app, "RANDOM_OPEN_AD_COUNT", AdConfig.openAdInterval)
        // Created only: the ad's callbacks are still queued on the main looper.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).create().get()
        // onCreate has already put the ad on screen, so no activity has been started yet.
        assertTrue(app.appOpenAdManager.isShowingAd)
        assertNull(shadowOf(splash).nextStartedActivity)
        // Running the queued callbacks dismisses the ad, and only then is MainActivity started.
        idle()
        assertFalse(app.appOpenAdManager.isShowingAd)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
