/*
 * Base row holder with an abstract bind and setters for a context, container, adapter and Glide
 * RequestManager; itemView!! throws NullPointerException on a null view, and only the container
 * has a getter.
 */
package app.ui.base

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.RequestManager

abstract class BaseViewHolder<T>(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {

    /**
     * Called by BaseRecyclerAdapter.onBindViewHolder with each row's value.
     */
    abstract fun bind(item: T)

    private var context: Context? = null
    private var adapter: BaseRecyclerAdapter<*>? = null
    private var imageLoader: RequestManager? = null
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

    fun setImageLoader(imageLoader: RequestManager?) {
        this.imageLoader = imageLoader
    }
}
