/*
 * Passes straight to smoothScrollToPosition, which leaves the scrolling to the list's layout
 * manager.
 */
package extensions

import androidx.recyclerview.widget.RecyclerView

/** Smoothly scrolls the list so that the item at position comes into view. */
fun RecyclerView.smoothScrollTo(position: Int) {
    smoothScrollToPosition(position)
}
