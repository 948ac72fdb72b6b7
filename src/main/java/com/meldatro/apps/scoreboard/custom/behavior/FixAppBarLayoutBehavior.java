/*
 * Stops a fling-driven nested scroll once the app bar reaches its fully expanded or fully
 * collapsed position. Both nested-scroll callbacks first let the base behavior move the bar. They
 * then pass the vertical delta to stopNestedScrollAtEdge, which reads the offset after that move.
 */
package com.meldatro.apps.scoreboard.custom.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import androidx.core.view.ViewCompat;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {

    public FixAppBarLayoutBehavior() {
        super();
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        // Only the unconsumed part of the scroll is checked here: whatever the scrolling child
        // could not use itself.
        stopNestedScrollAtEdge(dyUnconsumed, child, target, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        // The pre-scroll pass checks the full dy, before the scrolling child has consumed any of
        // it.
        stopNestedScrollAtEdge(dy, child, target, type);
    }

    /**
     * Acts only on TYPE_NON_TOUCH, the fling scroll type, and only when the bar is already at
     * an edge while the scroll keeps pushing the same way.
     */
    public final void stopNestedScrollAtEdge(int dy, AppBarLayout appBarLayout, View target, int type) {
        if (type == ViewCompat.TYPE_NON_TOUCH) {
            final int curOffset = getTopAndBottomOffset();

            // An offset of 0 means fully expanded, and minus the total scroll range means fully
            // collapsed. With a range of 200, an offset of -200 and a dy of 30, the fling is
            // stopped; at an offset of -150 it keeps running.
            if ((dy < 0 && curOffset == 0) || (dy > 0 && curOffset == -appBarLayout.getTotalScrollRange())) {
                // We've hit our limit
                ViewCompat.stopNestedScroll(target, ViewCompat.TYPE_NON_TOUCH);
            }
        }
    }
}
