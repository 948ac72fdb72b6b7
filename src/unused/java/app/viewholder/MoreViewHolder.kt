/*
 * Holds a list row that receives a LoadingState and chooses between a count view and a "more"
 * view. Construction mirrors the other holders: the binding is cast to ProgressBaseBinding, and
 * the parent's adapter is stored by type. bind hands the item and this holder to the binding,
 * calls n, then sets the item's two visibility fields from its count.
 */
package app.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.adapter.CustomMultiItemAdapter
import app.binding.ProgressBaseBinding
import app.model.LoadingState
import app.ui.base.BaseViewHolder
import app.ui.base.BaseRecyclerAdapter
import com.meldatro.apps.scoreboard.R
import qf.a_2

class MoreViewHolder constructor(
    parent: ViewGroup,
    itemView: View,
    binding: ViewDataBinding,
) : BaseViewHolder<LoadingState>(itemView), View.OnClickListener {

    lateinit var binding: ProgressBaseBinding
    init {
        this.binding = binding as ProgressBaseBinding

        container = parent
        context = parent.context
        val containerAdapter = (container as RecyclerView).adapter

        // Checked before BaseRecyclerAdapter, so an adapter of both types lands only in
        // multiItemAdapter.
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

    override fun bind(item: LoadingState?) {
        binding.D(3, item)
        binding.D(5, this@MoreViewHolder)
        binding.n()
        a_2.a.a(item?.count)

        // A count other than empty or "0" shows the count view instead of the more view
        if(!TextUtils.isEmpty(item?.count) && item?.count != "0"){
            // Example: count "5" hides more and shows the count; "00" or " 0" also counts as
            // nonzero. A null item makes isEmpty true, so the else branch runs and its safe calls
            // set nothing.
            item?.moreVisibility = View.GONE
            item?.countVisibility = View.VISIBLE

        } else {
            // Reached for a null or empty count or exactly "0".
            item?.moreVisibility = View.VISIBLE
            item?.countVisibility = View.GONE
        }
    }
    override fun onClick(v: View) {

    }

    open fun onMoreClick(view: View){

    }

    companion object {
        fun create(parent: ViewGroup): MoreViewHolder {
            // Not attached to the parent on inflation, since RecyclerView attaches item views
            // itself.
            val binding: ViewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.viewholder_more, parent, false
            )
            val vh = MoreViewHolder(
                parent,
                binding.root,
                binding
            )
            return vh
        }
    }
}
