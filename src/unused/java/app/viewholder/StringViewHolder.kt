/*
 * Row holder passing a String item and itself into a binding through D, then calling n; binding is
 * lateinit and never assigned here, so it must be set before bind.
 */
package app.viewholder

import android.view.View
import app.binding.NativeAdBinding
import app.ui.base.BaseViewHolder

class StringViewHolder protected constructor() : BaseViewHolder<String?>(null), View.OnClickListener  {
    lateinit var binding: NativeAdBinding


    override fun bind(item: String?) {
        binding.D(3, item)
        binding.D(5, this@StringViewHolder)
        binding.n()
    }

    override fun onClick(v: View) {
    }

    companion object
}
