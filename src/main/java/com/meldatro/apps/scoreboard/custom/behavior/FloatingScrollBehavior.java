/*
 * Hides a floating action button when a vertical nested scroll consumes more than 5 downward, and
 * shows it again when more than 5 is consumed upward. onStartNestedScroll accepts vertical scrolls
 * so that onNestedScroll is delivered to this behavior. The button's own visibility decides which
 * branch runs, so repeated events in the same direction do nothing once the state matches.
 */
package com.meldatro.apps.scoreboard.custom.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class FloatingScrollBehavior extends FloatingActionButton.Behavior {

    public FloatingScrollBehavior() {
        super();
    }

    public FloatingScrollBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, FloatingActionButton child, View dependency) {
        return super.onDependentViewChanged(parent, child, dependency);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
                               FloatingActionButton child,
                               View target,
                               int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);

        // 숨기는 이벤트
        if (dyConsumed > 5 && child.getVisibility() == View.VISIBLE) {
            // After hiding, the listener forces INVISIBLE rather than leaving the button GONE.
            // CoordinatorLayout skips GONE children when it dispatches nested scrolls, so without
            // this the show branch could never be reached.
            child.hide(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onHidden(FloatingActionButton fab) {
                    super.onHidden(fab);
                    fab.setVisibility(View.INVISIBLE);
                }
            });
        }

        // 나타내는 이벤트
        else if (dyConsumed < -5 && child.getVisibility() != View.VISIBLE) {
            // Any visibility other than VISIBLE qualifies here, including the INVISIBLE set on
            // hide. A dyConsumed of -6 shows the button, while -5 through 5 leave it unchanged.
            child.show(new FloatingActionButton.OnVisibilityChangedListener() {
                @Override
                public void onShown(FloatingActionButton fab) {
                    super.onShown(fab);
                    fab.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    // 축 값이 2이면 항상 수락
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       FloatingActionButton child,
                                       View directTargetChild,
                                       View target,
                                       int nestedScrollAxes,
                                       int type) {
        // The test is an exact equality, so a combined horizontal-and-vertical axis mask of 3 is
        // not accepted here and is left to the base behavior.
        return nestedScrollAxes == View.SCROLL_AXIS_VERTICAL || super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes, type);
    }
}
