/*
 * Splits the spacing between the columns of a grid so every cell gives up the same width, and puts
 * spacing above every row except the first.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing for a list laid out in spanCount columns: spacing between columns and between rows.
 * applyPadding gives the list its outer padding, with content scrolling through it.
 */
class SpacingItemDecoration(private val spanCount: Int, private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % spanCount
        // For spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right 0/20, 10/10 and 20/0,
        // so each cell gives up 20 and each gap between cells adds up to 30.
        outRect.left = column * spacing / spanCount
        outRect.right = spacing - (column + 1) * spacing / spanCount
        if (position >= spanCount) {
            outRect.top = spacing
        }
    }

    fun applyPadding(recyclerView: RecyclerView, start: Int, top: Int, end: Int, bottom: Int) {
        recyclerView.setPaddingRelative(start, top, end, bottom)
        recyclerView.clipToPadding = false
    }
}
