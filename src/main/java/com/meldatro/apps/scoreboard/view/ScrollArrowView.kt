/*
 * A compound view that inflates an arrow layout into itself and styles it from XML attributes. The
 * constructor calls init once: init inflates the binding into this RelativeLayout, reads
 * background, tint and mode from the scroll_arrow styleable, and then runs the empty setupLayout
 * and setupDefaults steps. setVisibleArrow toggles only the inner arrow layout, not this view.
 */
package com.meldatro.apps.scoreboard.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.databinding.DataBindingUtil
import app.binding.ArrowLayoutBaseBinding
import app.util.StringUtils
import com.meldatro.apps.scoreboard.R
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

/**
 * 스크롤 화살표 뷰 Mode : TOP BOTTOM
 */
class ScrollArrowView : RelativeLayout {

    /**
     * Null only until init runs from the constructor.
     */
    var binding : ArrowLayoutBaseBinding? = null
    /**
     * 0 : 아래 화살표, 1 : 위 화살표
     */
    var arrowMode = 0

    constructor(context : Context, attrs : AttributeSet?) : super(context, attrs){init(context,attrs)}

    fun setupDefaults(){

    }

    fun setupLayout(){

    }

    fun init(context : Context, attrs : AttributeSet?){
        // attachToRoot is true, so the inflated layout becomes a child of this view.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_scroll_arrow, this, true)
        if(!StringUtils.isEmpty(attrs)){
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.scroll_arrow)
            try {
                // Falls back to bg_circle_arrow when the attribute is absent.
                val arrowLayoutBgId = typedArray.getResourceId(R.styleable.scroll_arrow_scroll_arrow_bg, R.drawable.bg_circle_arrow)
                binding?.arrowLayout?.setBackgroundResource(arrowLayoutBgId)

                // Defaults to transparent. The tint is applied to the arrow's background, not to
                // its image.
                val arrowColorId = typedArray.getResourceId(R.styleable.scroll_arrow_scroll_arrow_color, android.R.color.transparent)
                binding?.arrowIv?.let { ViewCompat.setBackgroundTintList(it, ContextCompat.getColorStateList(this.context, arrowColorId)) }

                // Only 1 rotates the icon 180 degrees to point up. 0, or any other value, leaves
                // the default downward icon.
                arrowMode = typedArray.getInt(R.styleable.scroll_arrow_scroll_arrow_mode, 0)
                if (arrowMode == 1) { //위 화살표 아이콘 세팅
                    binding?.arrowIv?.rotation = 180f
                }
            } finally {
                // Sits in finally so the TypedArray is recycled even if a resource lookup throws.
                typedArray.recycle()
            }
        }
        setupLayout()
        setupDefaults()
    }

    fun setVisibleArrow(visibility : Int){
        binding?.arrowLayout?.visibility = visibility
    }
}
