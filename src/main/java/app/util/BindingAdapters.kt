/*
 * Data binding adapters for custom XML attributes. They wire the scroll-up arrow to its
 * RecyclerView, map stored language and theme codes to localized labels, pass the view model to
 * ScoreBoardView, offset views by the status bar height from AppUtils, and recolor an ImageView's
 * drawable. Each adapter is @JvmStatic on an object so generated binding code can call it as a
 * static method. The status-bar adapters pair with AppUtils.setTransparentStatusBar, which lets
 * content draw under the status bar. A top-level ImageView extension exposes the recoloring to
 * ordinary code.
 */
package app.util

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import com.meldatro.apps.scoreboard.R
import com.meldatro.apps.scoreboard.view.ScoreBoardView
import com.meldatro.apps.scoreboard.view.ScrollArrowView
import extensions.smoothScrollTo
import viewmodel.ScoreBoardViewModel

object BindingAdapters {

    // UP arrow
    @BindingAdapter("binding_scroll_up_arrow")
    @JvmStatic
    fun bindScrollArrow(view: ScrollArrowView, recyclerView: RecyclerView) {
        // If binding is still null, no click listener is attached, so the arrow does nothing.
        view.binding?.arrowLayout?.setOnClickListener {
            // Passes position 0 to the smoothScrollTo extension on the bound RecyclerView.
            recyclerView.smoothScrollTo(0)
        }
    }

    @BindingAdapter("binding_selected_language_name")
    @JvmStatic
    fun bindLanguageName(view: TextView, languageCode: String?) {
        // String?.equals makes a null code match no branch. Any unmatched code leaves the
        // TextView's current text unchanged.
        when {
            languageCode.equals("default") -> {
                view.text = view.context.getString(R.string.text_for_system_default)
            }
            languageCode.equals("ko") -> {
                view.text = view.context.getString(R.string.text_for_korean)
            }
            languageCode.equals("en") -> {
                view.text = view.context.getString(R.string.text_for_english)
            }
            languageCode.equals("de") -> {
                view.text = view.context.getString(R.string.text_for_language_de)
            }

            languageCode.equals("es") -> {
                view.text = view.context.getString(R.string.text_for_language_es)
            }
            languageCode.equals("fr") -> {
                view.text = view.context.getString(R.string.text_for_language_fr)
            }
            languageCode.equals("in") -> {
                view.text = view.context.getString(R.string.text_for_language_in)
            }
            languageCode.equals("it") -> {
                view.text = view.context.getString(R.string.text_for_language_it)
            }
            languageCode.equals("ja") -> {
                view.text = view.context.getString(R.string.text_for_language_ja)
            }
            languageCode.equals("pl") -> {
                view.text = view.context.getString(R.string.text_for_language_pl)
            }
            languageCode.equals("pt") -> {
                view.text = view.context.getString(R.string.text_for_language_pt)
            }
            languageCode.equals("ru") -> {
                view.text = view.context.getString(R.string.text_for_language_ru)
            }
            languageCode.equals("th") -> {
                view.text = view.context.getString(R.string.text_for_language_th)
            }
            languageCode.equals("tr") -> {
                view.text = view.context.getString(R.string.text_for_language_tr)
            }
            languageCode.equals("vi") -> {
                view.text = view.context.getString(R.string.text_for_language_vi)
            }
            // Chinese variants are matched in resource-qualifier spelling, so stored codes must be
            // zh-rCN or zh-rTW, not zh-CN or zh-TW.
            languageCode.equals("zh-rCN") -> {
                view.text = view.context.getString(R.string.text_for_language_zh_rcn)
            }
            languageCode.equals("zh-rTW") -> {
                view.text = view.context.getString(R.string.text_for_language_zh_rtw)
            }
        }
    }

    @BindingAdapter("binding_scoreboard_settingViewMode")
    @JvmStatic
    fun bindSettingViewModel(view: ScoreBoardView, viewModel: ScoreBoardViewModel?) {
        // Forwards the nullable view model unchanged to ScoreBoardView.
        view.settingViewModel(viewModel)
    }

    @BindingAdapter("binding_set_top_margin_to_status_bar_height")
    @JvmStatic
    fun setTopMarginToStatusBar(view: View, text: String) {
        // The text argument is not read; the bound value only triggers the adapter. The cast
        // throws ClassCastException if the parent's layout params are not MarginLayoutParams.
        val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
        layoutParams.topMargin = AppUtils.getStatusBarHeight(view.context)
    }

    @BindingAdapter("binding_set_padding_to_status_bar_height")
    @JvmStatic
    fun setPaddingToStatusBar(view: View, text: String) {
        // Replaces all four paddings, so any left, right or bottom padding set in XML is reset to
        // 0.
        view.setPadding(
            0,
            AppUtils.getStatusBarHeight(view.context),
            0,
            0
        )
    }

    @BindingAdapter("binding_selected_date_format_type")
    @JvmStatic
    fun bindThemeName(view: TextView, theme: String?) {
        // Maps theme codes to labels; null or unknown codes leave the text unchanged.
        when {
            theme.equals("default") -> {
                view.text = view.context.getString(R.string.text_for_system_default)
            }
            theme.equals("light") -> {
                view.text = view.context.getString(R.string.text_for_light)
            }
            theme.equals("dark") -> {
                view.text = view.context.getString(R.string.text_for_dark)
            }
        }
    }

    @BindingAdapter("binding_drawable_resource_color")
    @JvmStatic
    fun setDrawableColor(view: ImageView, color: Int) {
        // A null drawable or any type other than the three below, such as a bitmap, is left
        // unchanged.
        view.drawable?.let {
            when (it) {
                is ShapeDrawable -> {
                    // ShapeDrawable has no color setter, so its Paint is recolored directly.
                    it.paint.color = color
                }
                is GradientDrawable -> {
                    // setColor gives the GradientDrawable a single solid fill, replacing any
                    // gradient colors.
                    it.setColor(color)
                }
                is ColorDrawable -> {
                    it.color = color
                }
            }
        }
    }
}

/** ImageView form of [BindingAdapters.setDrawableColor]. */
fun ImageView.setDrawableColor(color: Int) = BindingAdapters.setDrawableColor(this, color)
