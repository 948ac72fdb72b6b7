package app.ui.base

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import k3.a_2

/**
 * A null itemView throws NullPointerException here despite the nullable parameter type.
 */
abstract class BaseViewHolder<T>(itemView: View?) : RecyclerView.f0_2(itemView!!) {

    /**
     * The adapter may pass null when the ListItem holds no value.
     */
    abstract fun bind(item: T)

    private var context: Context? = null
    private var adapter: BaseRecyclerAdapter<*>? = null
    private var imageLoader: a_2? = null
    private var container: ViewGroup? = null
    fun setContext(context: Context?) {
        this.context = context
    }

    fun setContainer(container: ViewGroup?) {
        this.container = container
    }

    fun getContainer(): ViewGroup?{
        return container
    }

    fun setAdapter(adapter: BaseRecyclerAdapter<*>?) {
        this.adapter = adapter

    }

    fun setImageLoader(imageLoader: a_2?) {
        this.imageLoader = imageLoader
    }
}
