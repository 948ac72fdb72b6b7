/*
 * Adapter for the theme colour list; every view holder it makes shares the settings view model and
 * the Glide request manager passed in.
 */
package settings

import android.view.ViewGroup
import app.ui.base.BaseRecyclerAdapter
import app.ui.base.BaseViewHolder
import app.viewholder.ThemeColorViewHolder
import com.bumptech.glide.RequestManager
import com.meldatro.apps.scoreboard.data.ThemeColorData
import viewmodel.SettingViewModel

/**
 * The scoreboard theme colour list. getThemes is the adapter's own item list, refilled in place
 * (ScoreBoardManager.convertThemeColorList) before notifyDataSetChanged.
 */
class ThemeColorAdapter(
    private val viewModel: SettingViewModel,
    private val imageLoader: RequestManager
) : BaseRecyclerAdapter<ThemeColorData>() {

    private val themes: MutableList<Any> = ArrayList()

    init {
        // The cast is unchecked, so nothing here verifies that the elements are ListItems;
        // anything put into themes must already be one.
        @Suppress("UNCHECKED_CAST")
        items = themes as List<BaseRecyclerAdapter.ListItem<*>>
    }

    fun getThemes(): MutableList<Any> = themes

    /**
     * Every view type gets the same ThemeColorViewHolder, and viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<*> {
        val holder = ThemeColorViewHolder.create(parent, viewModel)
        holder.setImageLoader(imageLoader)
        return holder
    }
}
