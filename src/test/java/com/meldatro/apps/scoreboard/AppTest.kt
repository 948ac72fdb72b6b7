/*
 * Before each test, clears the state that androidx-startup and ProcessLifecycleOwner keep in
 * statics, then runs the startup provider by hand so the app's initializers run against this
 * test's Application. After each test, stops Koin so the next startup can start it again.
 */
package com.meldatro.apps.scoreboard

import android.app.Application
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import billing.BillingClientLifecycle
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** What every test that starts the app shares: the host's part on a fresh process, Koin stopped after. */
abstract class AppTest {
    protected open val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startProviders() {
        // Clearing must come first; otherwise the provider would reuse the earlier test's
        // AppInitializer.
        freshProcessLifecycle()
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.meldatro.apps.scoreboard.androidx-startup")
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Robolectric keeps static singletons between tests while each test is a new process: forget
     * androidx-startup's record of the earlier Application and the process lifecycle's activity
     * counts and observers, so the provider attaches the process lifecycle to this test's Application.
     */
    private fun freshProcessLifecycle() {
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val owner = ProcessLifecycleOwner.get()
        // Zero counters, with pause and stop both marked as sent, is the state of a process that
        // has not started any activity.
        mapOf("startedCounter" to 0, "resumedCounter" to 0, "pauseSent" to true, "stopSent" to true).forEach { (name, value) ->
            ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }.set(owner, value)
        }
        owner.lifecycle.removeObserver(BillingClientLifecycle)
    }

    /**
     * Advances the main looper's clock by millis and runs whatever falls due; 0 runs only work
     * that is already due.
     */
    protected fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
}
