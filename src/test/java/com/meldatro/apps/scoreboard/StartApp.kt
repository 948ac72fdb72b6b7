/*
 * Launches the splash activity, takes the intent it started and builds the main activity from that
 * intent, made visible so its window is measured and drawn. NATIVE graphics mode makes drawing to
 * a Canvas produce real pixels, which the screenshot needs. Koin is stopped afterwards so other
 * tests can start it.
 */
package com.meldatro.apps.scoreboard

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.InitializationProvider
import com.meldatro.apps.scoreboard.ui.main.main.MainActivity
import com.meldatro.apps.scoreboard.ui.splash.SplashActivity
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as a device would, with Robolectric as the host: the launcher activity, then the
 * activity it opens. Prints the texts on screen and writes a screenshot to target/start.png.
 * Run: mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun start() {
        // The host's part: Robolectric starts no manifest content providers by itself.
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.meldatro.apps.scoreboard.androidx-startup")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs the work already queued on the main looper before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(splash).nextStartedActivity
        // Passing the intent on keeps any extras the splash put in it; visible() attaches the
        // window so the views get a size.
        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()

        val root = main.window.decorView
        printTexts(root)
        // createBitmap rejects a zero width or height, so a root that was never laid out still
        // gives a 1×1 image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val file = File("target/start.png")
        // PNG is lossless, so the quality of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("${main.javaClass.simpleName} shown; screenshot: ${file.absolutePath}")
    }

    /**
     * Walks depth first in child order; a view that is not VISIBLE hides its whole subtree from
     * the output.
     */
    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println(view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
