/*
 * Binds the binding_text layout attribute by writing the given string straight into a TextView.
 */
package adapter

import android.widget.TextView
import androidx.databinding.BindingAdapter

object TextBindingAdapter {

    /** Puts text on the view; null shows nothing. */
    @BindingAdapter("binding_text")
    @JvmStatic
    fun setText(view: TextView, text: String?) {
        view.text = text
    }
}
