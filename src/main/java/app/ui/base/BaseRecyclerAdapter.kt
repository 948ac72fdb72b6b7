/*
 * Base adapter whose rows come from items, a list of ListItem objects that each hold a value and a
 * view type. getItemCount and getItemViewType read items, and onBindViewHolder passes each item's
 * value to the holder's bind. onCreateViewHolder throws for every type, so subclasses must
 * override it.
 */
package app.ui.base

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerViewAdapter
 */
abstract class BaseRecyclerAdapter<T> : RecyclerView.Adapter<BaseViewHolder<*>>(){

    /**
     * getItem, getItemCount and getItemViewType throw UninitializedPropertyAccessException until items is assigned.
     */
    protected lateinit var items: List<ListItem<*>>

    /**
     * The public constructor yields view type 0 and a null value; from sets both.
     */
    class ListItem<T> {
        private var viewType = 0
        private var value: T? = null
        fun getViewType(): Int = viewType
        fun getValue(): T? = value

        companion object {
            fun <T> from(value: T?, viewType: Int): ListItem<T> {
                val item = ListItem<T>()
                item.value = value
                item.viewType = viewType
                return item
            }
        }
    }

    fun <ITEM> getItem(position: Int): ITEM? {
        // The cast is unchecked, so a wrong ITEM fails only where the caller uses the result.
        return items[position].getValue() as ITEM?
    }

    /**
     * The click listener is replaced on every bind and captures the position as it was at bind
     * time.
     */
    override fun onBindViewHolder(holder: BaseViewHolder<*>, position: Int) {
        // callback on each item
        holder.itemView.setOnClickListener {
            onItemClick(holder, position, it)
        }
        // A value of the wrong type fails inside bind, not at this cast.
        @Suppress("UNCHECKED_CAST")
        val itemHolder = holder as BaseViewHolder<Any?>
        itemHolder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        throw IllegalArgumentException("Invalid view type")
    }

    override fun getItemCount(): Int {
        return items.size
    }


    override fun getItemViewType(position: Int): Int {
        return items[position].getViewType()
    }

    private fun onItemClick(holder: BaseViewHolder<*>, position: Int, view: View) {}

}
