/*
 * Holds a list row whose binding receives an InfoItem. create inflates the layout and passes the
 * binding to the constructor, which casts it to InfoBaseBinding and records the parent
 * RecyclerView and its context. The parent's adapter is kept as multiItemAdapter when it is a
 * CustomMultiItemAdapter, as adapter when it is a BaseRecyclerAdapter, and neither field is set
 * for any other adapter. bind passes the item to the binding through D and then calls n.
 */
package app.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CustomMultiItemAdapter
import app.binding.InfoBaseBinding
import app.model.InfoItem
import app.ui.base.BaseViewHolder
import app.ui.base.BaseRecyclerAdapter
import com.meldatro.apps.scoreboard.R

class EmptyViewHolder constructor(
    parent: ViewGroup,
    itemView: View,
    binding: ViewDataBinding,
) : BaseViewHolder<InfoItem>(itemView), View.OnClickListener {

    lateinit var binding: InfoBaseBinding
    init {
        this.binding = binding as InfoBaseBinding

        container = parent
        context = parent.context
        // Casting the parent to RecyclerView throws ClassCastException if the holder is created
        // under any other ViewGroup.
        val containerAdapter = (container as RecyclerView).adapter

        // The CustomMultiItemAdapter test comes first, so an adapter matching both types is stored
        // only as multiItemAdapter.
        if (containerAdapter is CustomMultiItemAdapter) {
            multiItemAdapter = containerAdapter
        } else if (containerAdapter is BaseRecyclerAdapter<*>) {
            adapter = containerAdapter
        }

        onAfterInit()
        onAfterBind()
    }

    open fun onAfterInit() {}
    open fun onAfterBind() {}

    override fun bind(item: InfoItem?) {
        binding.D(3, item)
        binding.n()
    }
    override fun onClick(v: View) {

    }

    companion object {
        fun create(parent: ViewGroup): EmptyViewHolder {
            // The layout is inflated with attachToParent false, since RecyclerView attaches item
            // views itself.
            val binding: ViewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.viewholder_empty, parent, false
            )
            val vh = EmptyViewHolder(
                parent,
                binding.root,
                binding
            )
            return vh
        }
    }
}
