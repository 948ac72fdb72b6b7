/*
 * Checks the intro screen's two ways out. Left alone, it clears the rotation-lock preference and
 * then finishes with RESULT_OK. On back, it finishes at once with RESULT_CANCELED.
 */
package com.meldatro.apps.scoreboard.ui.intro

import android.app.Activity
import android.os.Looper
import app.util.AppUtils
import com.meldatro.apps.scoreboard.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** IntroActivity answers RESULT_OK by itself, RESULT_CANCELED on back. */
@RunWith(RobolectricTestRunner::class)
class IntroActivityTest : AppTest() {
    @Test
    fun resetsLockAndReturnsOk() {
        // Stored as true first, so reading false afterwards proves the activity wrote it.
        AppUtils.putBooleanPref(app, "IS_SCREEN_LOCK_ROTATION", true)
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        // The pref write runs on a background dispatcher, the result is posted back to the main looper.
        val deadline = System.currentTimeMillis() + 5000
        // The loop sleeps on real time before each idle because the write happens on another
        // thread. Idling alone never waits for that thread; the result only shows up once it posts
        // back to the main looper. The loop gives up after 5 s.
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The default here is true, so false can only come from a stored value.
        assertFalse(AppUtils.getBooleanPref(app, "IS_SCREEN_LOCK_ROTATION", true))
    }

    @Test
    fun backReturnsCanceled() {
        val activity = Robolectric.buildActivity(IntroActivity::class.java).setup().get()
        // Back finishes the activity synchronously, so the assertions need no idle.
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }
}
