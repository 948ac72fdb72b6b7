/*
 * Builds a CoordinatorLayout in code, sized 400×800 and holding a NestedScrollView with 3000 px of
 * content, then sends nested scroll events by hand. It checks that FixAppBarLayoutBehavior ends a
 * fling at either edge of the app bar while touch scrolls go on, and that FloatingScrollBehavior
 * hides and shows the button by scroll direction.
 */
package com.meldatro.apps.scoreboard.custom.behavior

import android.os.Looper
import android.view.View
import android.view.View.MeasureSpec
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.test.core.app.ApplicationProvider
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.meldatro.apps.scoreboard.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import android.view.ContextThemeWrapper

/** The two behaviours driven by a CoordinatorLayout built here (no app layout uses them). */
@RunWith(RobolectricTestRunner::class)
class BehaviorsTest : AppTest() {
    /**
     * Material views require a MaterialComponents theme, and construction fails with the bare
     * application context.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
        com.google.android.material.R.style.Theme_MaterialComponents_Light)
    /**
     * JUnit creates a new instance for each test, so every test gets fresh views.
     */
    private val parent = CoordinatorLayout(context)
    private val scroller = NestedScrollView(context).apply {
        addView(FrameLayout(context), FrameLayout.LayoutParams(MATCH_PARENT, 3000))
    }

    /**
     * Exact measure specs fix the parent at 400 by 800 pixels.
     */
    private fun layout() {
        parent.measure(MeasureSpec.makeMeasureSpec(400, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(800, MeasureSpec.EXACTLY))
        parent.layout(0, 0, 400, 800)
    }

    @Test
    fun flingStopsAtEitherEdgeOfTheAppBar() {
        // One 100 px scrolling child, so the bar's top runs from 0 when expanded to -100 when
        // collapsed.
        val bar = AppBarLayout(context).apply {
            addView(View(context), AppBarLayout.LayoutParams(MATCH_PARENT, 100).apply {
                scrollFlags = AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
            })
        }
        parent.addView(bar, CoordinatorLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT).apply { behavior = FixAppBarLayoutBehavior() })
        parent.addView(scroller, CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).apply {
            behavior = AppBarLayout.ScrollingViewBehavior()
        })
        layout()

        // Expanded: a fling still pushing down is stopped.
        assertTrue(scroller.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH))
        // An unconsumed -60 is a fling still pulling down while the bar is fully expanded; the bar
        // stays at 0 and the fling is ended.
        scroller.dispatchNestedScroll(0, 0, 0, -60, null, ViewCompat.TYPE_NON_TOUCH)
        assertEquals(0, bar.top)
        assertFalse(scroller.hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH))

        // Reused for both pre-scrolls; its values are never checked.
        val consumed = IntArray(2)
        assertTrue(scroller.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH))
        // The first 60 px move the bar to -60, short of the edge, so the fling continues.
        scroller.dispatchNestedPreScroll(0, 60, consumed, null, ViewCompat.TYPE_NON_TOUCH)
        assertTrue(scroller.hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH))
        // Only 40 px remain, so the bar stops at -100, and reaching that edge ends the fling.
        scroller.dispatchNestedPreScroll(0, 60, consumed, null, ViewCompat.TYPE_NON_TOUCH)
        assertEquals(-100, bar.top)
        assertFalse(scroller.hasNestedScrollingParent(ViewCompat.TYPE_NON_TOUCH))

        // A touch scroll at the edge is left running.
        assertTrue(scroller.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH))
        scroller.dispatchNestedPreScroll(0, 60, consumed, null, ViewCompat.TYPE_TOUCH)
        assertTrue(scroller.hasNestedScrollingParent(ViewCompat.TYPE_TOUCH))
    }

    @Test
    fun fabHidesOnScrollDownAndShowsOnScrollUp() {
        val fab = FloatingActionButton(context)
        // The scroller has no behaviour in this test; only the button reacts to its scrolls.
        parent.addView(scroller, CoordinatorLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT))
        parent.addView(fab, CoordinatorLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply { behavior = FloatingScrollBehavior() })
        layout()
        // Advancing one second lets the hide and show animations finish before visibility is read.
        val idle = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }

        assertTrue(scroller.startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH))
        // A 3 px scroll leaves the button shown, while 20 px down hides it.
        scroller.dispatchNestedScroll(0, 3, 0, 0, null, ViewCompat.TYPE_TOUCH)
        idle()
        assertEquals(View.VISIBLE, fab.visibility)
        scroller.dispatchNestedScroll(0, 20, 0, 0, null, ViewCompat.TYPE_TOUCH)
        idle()
        // INVISIBLE rather than GONE, so the button keeps its place in the layout.
        assertEquals(View.INVISIBLE, fab.visibility)
        scroller.dispatchNestedScroll(0, -20, 0, 0, null, ViewCompat.TYPE_TOUCH)
        idle()
        assertEquals(View.VISIBLE, fab.visibility)
    }
}
