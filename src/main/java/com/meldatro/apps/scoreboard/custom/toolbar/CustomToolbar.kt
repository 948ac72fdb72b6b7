/*
 * A toolbar that shows a back or close navigation icon chosen by a string key. Construction zeroes
 * the content insets, takes elevation from a dimension resource, reads the key from the back_key
 * XML attribute, and maps it to a drawable id. setDisplayHomeAsUpEnabled later shows that drawable
 * as the navigation icon. setOnBackClickListener wires one listener to the navigation button and
 * to backButton when it is set. Changing the key with setBackButtonBackground after construction
 * does not change backKeyResId by itself; setBackKeyResId sets the id directly.
 */
package com.meldatro.apps.scoreboard.custom.toolbar

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.meldatro.apps.scoreboard.R
import app.util.StringUtils

class CustomToolbar(context: Context, attrs: AttributeSet?) : Toolbar(context, attrs) {
	
	private lateinit var context: Context
	private var backButton: ImageButton? = null
	private var backClickListener: View.OnClickListener? = null
	private var backEnabled = true
	private var backButtonBackground: String = BackKeys.back
	/**
	 * This default is the drawable for BackKeys.back, so the key and the id agree before any
	 * attribute is read.
	 */
	private var backKeyResId: Int = R.drawable.ic_baseline_arrow_back_24
	fun getBackIb(): ImageButton? {
		return backButton
	}
	
	fun getOnBackClickListener(): View.OnClickListener? {
		return backClickListener
	}
	
	fun getBackKeyResId(): Int {
		return backKeyResId
	}
	
	fun setBack(back: Boolean) {
		backEnabled = back
	}
	
	fun setBackButtonBackground(backButtonBackground: String) {
		this.backButtonBackground = backButtonBackground
	}
	
	fun setBackKeyResId(backKeyResId: Int) {
		this.backKeyResId = backKeyResId
	}
	
	/**
	 * Maps the current key to a drawable id. A key that matches none of the ten BackKeys values,
	 * such as "grey_back", leaves backKeyResId as it was.
	 */
	private fun resolveBackKeyResId(context: Context) {
		when(backButtonBackground) {
			BackKeys.back -> {
				backKeyResId = R.drawable.ic_baseline_arrow_back_24
			}
			BackKeys.blackBack -> {
				backKeyResId = R.drawable.ic_baseline_arrow_back_24_b
			}
			BackKeys.whiteBack -> {
				backKeyResId = R.drawable.ic_baseline_arrow_back_24_w
			}
			BackKeys.whiteBgBlackBack -> {
				backKeyResId = R.drawable.selector_white_bg_black_back
			}
			BackKeys.blackBgWhiteBack -> {
				backKeyResId = R.drawable.selector_black_bg_white_back
			}
			BackKeys.close -> {
				backKeyResId = R.drawable.ic_baseline_close_24
			}
			BackKeys.blackClose -> {
				backKeyResId = R.drawable.ic_baseline_close_24_b
			}
			BackKeys.whiteClose -> {
				backKeyResId = R.drawable.ic_baseline_close_24_w
			}
			BackKeys.whiteBgBlackClose -> {
				backKeyResId = R.drawable.selector_white_bg_black_close
			}
			BackKeys.blackBgWhiteClose -> {
				backKeyResId = R.drawable.selector_black_bg_white_close
			}
		}
	}
	
	init {
		this.context = context
		
		// Toolbar 설정 초기화
		setContentInsetsAbsolute(0, 0)
		setContentInsetStartWithNavigation(0)
		// Converting to Int and back to Float drops the fractional pixels, so 4.5 becomes 4.0.
		elevation = resources.getDimension(R.dimen.toolbar_elevation_size).toInt().toFloat()
		
		
		// obtain common attribute
		val array = context.obtainStyledAttributes(attrs, R.styleable.back_key)
		try {
			// A missing or empty attribute keeps the default "back" key. The finally block
			// recycles the TypedArray even if reading it throws.
			if(!StringUtils.isEmpty(array.getString(R.styleable.back_key_back_key))) {
				backButtonBackground = array.getString(R.styleable.back_key_back_key)!!
			}
		} finally {
			array.recycle()
		}
		
		// This runs after the attribute is read, so a key set in XML takes the place of the
		// default.
		resolveBackKeyResId(context)
	}
	
	/**
	 * Stores the listener so getOnBackClickListener can return it and sets it on the navigation
	 * button; passing null clears both.
	 */
	fun setOnBackClickListener(onBackClickListener: View.OnClickListener?) {
		backClickListener = onBackClickListener
		backButton?.setOnClickListener(onBackClickListener)
		setNavigationOnClickListener(onBackClickListener)
	}
	
	@Retention(AnnotationRetention.RUNTIME)
	annotation class BackKeys {
		/**
		 * Holds the string keys accepted by the back_key attribute and by setBackButtonBackground;
		 * each getter returns its private backing value.
		 */
		companion object {
			private var backKey = "back"
			private var closeKey = "close"
			private var blackBackKey = "black_back"
			private var whiteBackKey = "white_back"
			private var whiteBgBlackBackKey = "white_bg_black_back"
			private var blackBgWhiteBackKey = "black_bg_white_back"
			private var blackCloseKey = "black_close"
			private var whiteCloseKey = "white_close"
			private var whiteBgBlackCloseKey = "white_bg_black_close"
			private var blackBgWhiteCloseKey = "black_bg_white_close"
			
			
			val back: String
				get() = backKey
			
			val close: String
				get() = closeKey
			
			val blackBack: String
				get() = blackBackKey
			
			val whiteBack: String
				get() = whiteBackKey
			
			val whiteBgBlackBack: String
				get() = whiteBgBlackBackKey
			
			val blackBgWhiteBack: String
				get() = blackBgWhiteBackKey
			
			val blackClose: String
				get() = blackCloseKey
			
			val whiteClose: String
				get() = whiteCloseKey
			
			val whiteBgBlackClose: String
				get() = whiteBgBlackCloseKey
			
			val blackBgWhiteClose: String
				get() = blackBgWhiteCloseKey
		}
	}
	
	/**
	 * Uses backKeyResId as it stands at the time of the call, so any setBackKeyResId call must
	 * come first; false removes the icon.
	 */
	fun setDisplayHomeAsUpEnabled(enabled: Boolean) {
		if(enabled) {
			val typedArray = getContext().obtainStyledAttributes(
				null,
				intArrayOf(android.R.attr.homeAsUpIndicator),
				android.R.attr.actionBarStyle, 0,
			)
			try {
				navigationIcon = ContextCompat.getDrawable(getContext(), backKeyResId)
			} finally {
				typedArray.recycle()
			}
		} else {
			navigationIcon = null
		}
	}
}
