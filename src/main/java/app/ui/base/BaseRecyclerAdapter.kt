package app.ui.base

import android.view.View
import android.view.ViewGroup

/**
 * RecyclerViewAdapter
 */
abstract class BaseRecyclerAdapter<T> : androidx.recyclerview.widget.h_2<T, BaseViewHolder<*>>(){

    /**
     * getItem, f and h throw UninitializedPropertyAccessException until items is assigned.
     */
    private lateinit var items: List<ListItem<*>>

    class ListItem<T> {
        private var viewType = 0
        private var value: T? = null
        fun getViewType(): Int = viewType
        fun getValue(): T? = value

        companion object
    }

    fun <ITEM> getItem(position: Int): ITEM? {
        // Unchecked cast. A wrong ITEM type only fails with ClassCastException where the result is
        // used.
        return items[position].getValue() as ITEM?
    }

    /**
     * The click listener is replaced on every bind and captures the position i as it was at bind
     * time.
     */
    override fun o(holder: BaseViewHolder<*>, i: Int) {
        // callback on each item
        holder.n.setOnClickListener {
            onItemClick(holder, i, it)
        }
        @Suppress("UNCHECKED_CAST")
        val itemHolder = holder as BaseViewHolder<Any?>
        itemHolder.bind(getItem(i))
    }

    override fun q(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        // Every view type is rejected here, so subclasses must override this to create holders.
        throw IllegalArgumentException("Invalid view type")
    }

    override fun f(): Int {
        return if (items.size > 0) {
            items.size
        } else {
            0
        }
    }


    /**
     * Out-of-range positions throw IndexOutOfBoundsException.
     */
    override fun h(position: Int): Int {
        return items[position].getViewType()
    }

    private fun onItemClick(holder: BaseViewHolder<*>, position: Int, view: View) {}

}
