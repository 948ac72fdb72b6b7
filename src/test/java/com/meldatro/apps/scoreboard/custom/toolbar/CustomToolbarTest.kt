/*
 * Builds CustomToolbars from attribute sets for each back_key value and checks the drawable each
 * one picks. It also checks that the navigation icon follows the home-as-up switch and that
 * tapping the icon reaches the back listener.
 */
package com.meldatro.apps.scoreboard.custom.toolbar

import android.view.ContextThemeWrapper
import android.widget.ImageButton
import androidx.test.core.app.ApplicationProvider
import com.meldatro.apps.scoreboard.AppTest
import com.meldatro.apps.scoreboard.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The back_key attribute picks the navigation drawable. */
@RunWith(RobolectricTestRunner::class)
class CustomToolbarTest : AppTest() {
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)

    /**
     * A null key leaves back_key out of the set entirely, which covers the case where the
     * attribute is absent.
     */
    private fun toolbar(key: String?): CustomToolbar {
        val attrs = Robolectric.buildAttributeSet()
        if (key != null) attrs.addAttribute(R.attr.back_key, key)
        return CustomToolbar(context, attrs.build())
    }

    @Test
    fun backKeyPicksDrawable() {
        // Unknown keys and a missing attribute both fall back to the plain back arrow.
        val expected = mapOf(
            "back" to R.drawable.ic_baseline_arrow_back_24,
            "black_back" to R.drawable.ic_baseline_arrow_back_24_b,
            "white_back" to R.drawable.ic_baseline_arrow_back_24_w,
            "white_bg_black_back" to R.drawable.selector_white_bg_black_back,
            "black_bg_white_back" to R.drawable.selector_black_bg_white_back,
            "close" to R.drawable.ic_baseline_close_24,
            "black_close" to R.drawable.ic_baseline_close_24_b,
            "white_close" to R.drawable.ic_baseline_close_24_w,
            "white_bg_black_close" to R.drawable.selector_white_bg_black_close,
            "black_bg_white_close" to R.drawable.selector_black_bg_white_close,
            "no_such_key" to R.drawable.ic_baseline_arrow_back_24,
            null to R.drawable.ic_baseline_arrow_back_24,
        )
        // Putting the key in the message names the entry that failed.
        expected.forEach { (key, drawable) -> assertEquals("key $key", drawable, toolbar(key).getBackKeyResId()) }

        val bar = toolbar("close")
        // The icon exists only while home-as-up is enabled, whichever key was chosen.
        bar.setDisplayHomeAsUpEnabled(true)
        assertNotNull(bar.navigationIcon)
        bar.setDisplayHomeAsUpEnabled(false)
        assertNull(bar.navigationIcon)

        // The back listener answers a tap on the home-as-up icon.
        var backs = 0
        bar.setOnBackClickListener { backs++ }
        // Enabled again after the listener is set so the button comes back; the Toolbar's
        // navigation button is its only ImageButton child, and single() fails on none or several.
        bar.setDisplayHomeAsUpEnabled(true)
        (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        assertEquals(1, backs)
    }
}
