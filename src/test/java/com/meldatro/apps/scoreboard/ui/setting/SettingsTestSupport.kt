/*
 * Base class for the settings screen tests. It wraps the app's preference helpers against the
 * application context and drives the real path from the main board's settings button to a
 * SettingActivity. It also gives helpers to pump the main looper, reach the newest dialog and find
 * views by type. A test usually calls openSettings first, uses waitUntil for work that comes back
 * asynchronously, then reads prefs or shadow results. Night mode is a process-wide static, so it
 * is reset after every test.
 */
package com.meldatro.apps.scoreboard.ui.setting

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.test.core.app.ApplicationProvider
import app.util.AppUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.meldatro.apps.scoreboard.AppTest
import com.meldatro.apps.scoreboard.ui.main.main.MainActivity
import com.meldatro.apps.scoreboard.view.ScoreBoardView
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** What the settings tests share: the app's prefs, opening settings from the board, dialogs. */
abstract class SettingsTestSupport : AppTest() {

    protected val context: Context get() = ApplicationProvider.getApplicationContext()

    @After
    fun resetNightMode() {
        // AppCompatDelegate keeps the default night mode in a static that outlives the activity,
        // so a test that switches it would otherwise change the theme for every later test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
    }

    protected fun putInt(key: String, value: Int) = AppUtils.putIntPref(context, key, value)
    protected fun putString(key: String, value: String) = AppUtils.putStringPref(context, key, value)
    protected fun putBoolean(key: String, value: Boolean) = AppUtils.putBooleanPref(context, key, value)
    protected fun int(key: String, def: Int = -1) = AppUtils.getIntPref(context, key, def)
    protected fun string(key: String) = AppUtils.getStringPref(context, key, null)
    protected fun boolean(key: String, def: Boolean) = AppUtils.getBooleanPref(context, key, def)

    /** Opens the board and taps its settings button, as a user does; returns the SettingActivity it starts. */
    protected fun openSettings(): ActivityController<SettingActivity> {
        // setup runs create, start, resume and the first layout, and idle flushes posted work, so
        // the board view exists before the tree is searched for it.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        val board = findView(main.window.decorView, ScoreBoardView::class.java)!!
        // The click goes through the real listener; Robolectric records the resulting
        // startActivity instead of launching anything.
        board.binding!!.settingsButton.performClick()
        idle()
        val started = shadowOf(main).nextStartedActivity
        // Fails at once if the button started anything other than the settings screen.
        assertEquals(SettingActivity::class.java.name, started.component?.className)
        // Building the settings activity from the recorded intent keeps whatever extras the board
        // put on it.
        val controller = Robolectric.buildActivity(SettingActivity::class.java, started).setup()
        idle()
        return controller
    }

    /** Runs the main looper until cond holds (work handed to Dispatchers.IO comes back through it). */
    protected fun waitUntil(cond: () -> Boolean) {
        // Five-second cap. Each pass sleeps 5 ms so background threads can post, then idles the
        // looper to run what they posted. A condition that already holds returns at once without
        // idling.
        val end = System.currentTimeMillis() + 5000
        while (!cond()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(5)
            idle()
        }
    }

    /**
     * Fails if no dialog has been shown, or if the latest one is another kind of dialog.
     */
    protected fun dialog(): MaterialDialog = ShadowDialog.getLatestDialog() as MaterialDialog

    protected fun MaterialDialog.ok() {
        // The looper is idled after the click so the button callback's effects are visible to the
        // next assertion.
        getActionButton(WhichButton.POSITIVE).performClick()
        idle()
    }

    protected fun resultOf(activity: Activity): Int = shadowOf(activity).resultCode

    /**
     * nextStartedActivity consumes the entry, so each call returns the next queued intent, or null
     * once none remain.
     */
    protected fun lastStarted(activity: Activity): Intent = shadowOf(activity).nextStartedActivity

    @Suppress("UNCHECKED_CAST")
    protected fun <T : View> findView(root: View, type: Class<T>): T? {
        // Depth-first and pre-order: the root is checked before its children, and children are
        // checked in index order, so the first match in that order wins; null when nothing
        // matches.
        if (type.isInstance(root)) return root as T
        if (root is ViewGroup) {
            for (i in 0 until root.childCount) findView(root.getChildAt(i), type)?.let { return it }
        }
        return null
    }
}
