/*
 * Shows one theme choice in a list row: its data is pushed into the row's binding and its two team
 * panels are painted from the item's color strings. The companion create inflates the layout and
 * hands the binding to the constructor, which casts it to ThemeDialogBinding and records the
 * parent RecyclerView, its context and its adapter. bind stores the item, and onSaveTheme later
 * passes that stored item to the view model's saveTheme, so bind must run before onSaveTheme or
 * the non-null assertion there throws.
 */
package app.viewholder

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseRecyclerAdapter
import app.binding.ThemeDialogBinding
import viewmodel.SettingViewModel
import app.ui.base.BaseViewHolder
import com.meldatro.apps.scoreboard.R
import com.meldatro.apps.scoreboard.data.ThemeColorData

class ThemeColorViewHolder(
    parent: ViewGroup,
    itemView: View,
    binding : ViewDataBinding,
    viewModel : SettingViewModel
) : BaseViewHolder<ThemeColorData?>(itemView), View.OnClickListener {
    lateinit var binding: ThemeDialogBinding
    /**
     * Set by each bind call and read by onSaveTheme.
     */
    var themeColorData: ThemeColorData? = null
    var viewModel: SettingViewModel? = null
    init {
        this.binding = binding as ThemeDialogBinding
        setContainer(parent)
        setContext(parent.context)
        // The parent's adapter must be a BaseRecyclerAdapter, or this cast throws.
        setAdapter((getContainer() as RecyclerView).adapter as BaseRecyclerAdapter<*>)
        this.viewModel = viewModel
        // Both hooks run inside the constructor, before any bind call; here they are empty.
        onAfterInit()
        onAfterBind()
    }

    open fun onAfterInit() {}
    open fun onAfterBind() {}

    override fun bind(item: ThemeColorData?) {

        themeColorData = item

        binding.setVariable(6, viewModel)
        binding.setVariable(3, item)
        binding.setVariable(5, this)

        // Applies the variables set above right away instead of at the next frame, so the row
        // shows this item before its colors are painted.
        binding.executePendingBindings()

        // These run after the bindings are applied, so these colors replace any background the
        // layout sets; Color.parseColor throws IllegalArgumentException for a string it cannot
        // parse.
        binding.teamALayout.setBackgroundColor(Color.parseColor(item?.teamAColor))
        binding.teamBLayout.setBackgroundColor(Color.parseColor(item?.teamBColor))
    }

    override fun onClick(v: View) {

    }

    /**
     * Takes a View, the shape of a click handler, and saves whichever item was bound last.
     */
    fun onSaveTheme(view : View){
        viewModel?.saveTheme(themeColorData!!)
    }
    companion object {
        fun create(parent: ViewGroup, viewModel : SettingViewModel): ThemeColorViewHolder {
            // attachToParent is false because RecyclerView attaches item views itself.
            val binding: ViewDataBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context), R.layout.viewholder_theme_color, parent, false)
            return ThemeColorViewHolder(parent, binding.root, binding, viewModel)
        }
    }
}
