/*
 * Gives board tests one launch path and shared preference helpers. launchBoard runs
 * SplashActivity, checks that it starts MainActivity, and builds that activity from the same
 * intent. Each controller it creates is remembered, so the @After hook can pause, stop and destroy
 * it. The helpers write typed preferences and read them back with fixed defaults. Extension
 * properties reach the board view through the main fragment's binding.
 */
package com.meldatro.apps.scoreboard.ui.main.main

import app.util.AppUtils
import com.meldatro.apps.scoreboard.AppTest
import com.meldatro.apps.scoreboard.ui.splash.SplashActivity
import com.meldatro.apps.scoreboard.view.ScoreBoardView
import org.junit.After
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Starts the app as the host does: SplashActivity, then the MainActivity it opens. */
abstract class BoardTestBase : AppTest() {
    /**
     * Every controller launchBoard creates, in launch order. Tests that launch twice tear both
     * down.
     */
    private val launched = mutableListOf<ActivityController<*>>()

    /** Stops what the test started, so ProcessLifecycleOwner (one per JVM) ends in the background. */
    @After
    fun stopLaunched() {
        // runCatching keeps one failing teardown from skipping the rest. The idle of 1000 ms
        // outlasts ProcessLifecycleOwner's delay of about 700 ms before it dispatches ON_STOP, so
        // the next test starts with the process in the background.
        launched.forEach { runCatching { it.pause().stop().destroy() } }
        idle(1000)
    }

    /**
     * Dispatches on the runtime type. Any value other than Int or Boolean is stored as its
     * toString, so a Long would end up as a string preference.
     */
    protected fun prefs(vararg values: Pair<String, Any>) = values.forEach { (key, value) ->
        when (value) {
            is Int -> AppUtils.putIntPref(app, key, value)
            is Boolean -> AppUtils.putBooleanPref(app, key, value)
            else -> AppUtils.putStringPref(app, key, value.toString())
        }
    }

    /**
     * The default of -1 tells "never written" apart from a stored 0. The settings tests rely on
     * the same distinction.
     */
    protected fun intPref(key: String) = AppUtils.getIntPref(app, key, -1)
    protected fun boolPref(key: String) = AppUtils.getBooleanPref(app, key, false)

    /**
     * The splash's next started intent must name MainActivity. MainActivity is then built from
     * that exact intent, so any extras the splash adds reach it.
     */
    protected fun launchBoard(): ActivityController<MainActivity> {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().also { launched += it }.get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        return Robolectric.buildActivity(MainActivity::class.java, next).setup().also { launched += it; idle() }
    }

    /**
     * Casts whatever fragment is current. It throws if the board's MainFragment is not the one
     * shown.
     */
    protected val MainActivity.fragment get() = getCurrentFragment() as MainFragment
    /**
     * getBinding() must be non-null, which holds only after the fragment's view exists, as it does
     * once setup() and idle() have run.
     */
    protected val MainActivity.board: ScoreBoardView get() = fragment.getBinding()!!.scoreBoardView
}
