/*
 * Drives MainActivity's interstitial schedule for two full intervals. It counts the "ScoreBoard"
 * log lines the ad callbacks write to see how often the ad loads, shows and is dismissed. Finally
 * it checks the stored counter.
 */
package com.meldatro.apps.scoreboard.ui.main.main

import config.AdConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** MainActivity's interstitial, against the ad stand-in. */
@RunWith(RobolectricTestRunner::class)
class MainActivityInterstitialTest : BoardTestBase() {

    /**
     * Counts exact message matches under the app's log tag. The test clears ShadowLog first, so
     * lines from earlier tests are not counted.
     */
    private fun logged(message: String) = ShadowLog.getLogsForTag("ScoreBoard").count { it.msg == message }

    @Test
    fun j21_interstitialShownEveryIntervalResetsAndReloadedAfterDismissal() {
        ShadowLog.clear()
        val main = launchBoard().get()
        assertEquals(1, logged("initAdMobInterstitialAd onAdLoaded"))

        // Two intervals' worth of calls. With an interval of 3, six calls would reach the show
        // point twice.
        val resets = AdConfig.interval * 2
        repeat(resets) {
            main.scheduleInterstitialAd()
            idle()
        }
        assertEquals(2, logged("initAdMobInterstitialAd onAdShowedFullScreenContent"))
        assertEquals(2, logged("initAdMobInterstitialAd onAdDismissedFullScreenContent"))
        // One load at start and one after each dismissal.
        assertEquals(3, logged("initAdMobInterstitialAd onAdLoaded"))
        // The counter advances by one per call from its value after launch. The reset test also
        // shows that value is 1, so the counter ends at resets + 1.
        assertEquals(resets + 1, intPref("RANDOM_INTERSTITIAL_AD_COUNT"))
    }
}
