/*
 * Checks the theme colour picker end to end. The settings row starts it for a result, and the list
 * loads its themes asynchronously. A row tap finishes the picker with the chosen theme, and the
 * settings screen then stores both team colours and tints its swatches. The helpers read a
 * swatch's GradientDrawable colour, wait until the list has items and laid-out children, and count
 * AdView instances in a view tree. Other tests cover the scroll-to-top arrow, leaving without a
 * result, and a theme whose second colour cannot be parsed.
 */
package com.meldatro.apps.scoreboard.ui.setting

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.BaseThemeColorSettingBinding
import app.binding.SettingActivityBindingImpl
import app.viewholder.ThemeColorViewHolder
import com.google.android.gms.ads.AdView
import com.meldatro.apps.scoreboard.R
import com.meldatro.apps.scoreboard.data.ThemeColorData
import config.AdConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import java.time.Duration

/** The scoreboard theme colour screen, from the settings row to the saved colours. */
@RunWith(RobolectricTestRunner::class)
class ThemeColorSettingActivityTest : SettingsTestSupport() {

    /**
     * Throws if the ImageView's drawable is not a GradientDrawable or has no colour state list
     * set.
     */
    private fun tint(activity: Activity, id: Int) =
        (activity.findViewById<ImageView>(id).drawable as GradientDrawable).color!!.defaultColor

    private fun loadedList(activity: ThemeColorSettingActivity): RecyclerView {
        val list = activity.getDataBinding().recyclerView
        // Both the adapter items and the attached children are needed, because
        // findViewHolderForAdapterPosition only returns holders that have been laid out.
        waitUntil { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        return list
    }

    /**
     * Recursive count over the whole tree, the root included.
     */
    private fun adViews(view: View): Int = (if (view is AdView) 1 else 0) +
        ((view as? ViewGroup)?.let { group -> (0 until group.childCount).sumOf { adViews(group.getChildAt(it)) } } ?: 0)

    @Test
    fun pickingAThemeSavesBothBackgroundColours() {
        val settings = openSettings().get()
        (settings.getBinding() as SettingActivityBindingImpl).scoreBoardThemeColorLayout.performClick()
        idle()
        // The recorded request keeps the request code with the intent, and receiveResult needs
        // that code to route the data back to onActivityResult.
        val request = shadowOf(settings).nextStartedActivityForResult
        val themes = Robolectric.buildActivity(ThemeColorSettingActivity::class.java, request.intent).setup().get()
        val list = loadedList(themes)
        // Eight themes in all; position 2 below is the third row.
        assertEquals(8, list.adapter!!.itemCount)
        // Each screen carries one banner.
        assertEquals(1, adViews(settings.window.decorView))
        assertEquals(1, adViews(themes.window.decorView))

        val row = list.findViewHolderForAdapterPosition(2) as ThemeColorViewHolder
        assertEquals(Color.parseColor("#0D47A1"), (row.binding.teamALayout.background as ColorDrawable).color)
        assertEquals(Color.parseColor("#B71C1C"), (row.binding.teamBLayout.background as ColorDrawable).color)
        // Tapping the colour area selects the row; the picker sets RESULT_OK with the theme as its
        // data and finishes.
        row.binding.colorLayout.performClick()
        idle()

        assertTrue(themes.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(themes).resultCode)
        val data = shadowOf(themes).resultIntent
        // Robolectric does not pass results between activities by itself, so the result is handed
        // back by hand to run the settings screen's onActivityResult.
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, data)
        idle()
        // int reads with a default of -1, so a colour that was never written fails this check.
        assertEquals(Color.parseColor("#0D47A1"), int("TEAM_A_BG_COLOR"))
        assertEquals(Color.parseColor("#B71C1C"), int("TEAM_B_BG_COLOR"))
        assertEquals(Color.parseColor("#0D47A1"), tint(settings, R.id.team_a_bg_color_iv))
        assertEquals(Color.parseColor("#B71C1C"), tint(settings, R.id.team_b_bg_color_iv))
    }

    @Test
    fun scrollArrowShowsOnceScrolledAndTakesTheListBackToTop() {
        val themes = Robolectric.buildActivity(ThemeColorSettingActivity::class.java).setup().get()
        val list = loadedList(themes)
        val binding: BaseThemeColorSettingBinding = themes.getDataBinding()
        val arrow = binding.scrollArrowView.binding!!.arrowLayout
        assertEquals(View.GONE, arrow.visibility)

        // The test expects that scrolling to position 6 moves past the top far enough to make the
        // arrow appear.
        list.scrollToPosition(6)
        idle()
        assertEquals(View.VISIBLE, arrow.visibility)

        arrow.performClick()
        // idleFor advances the fake clock three seconds so the smooth scroll back to the top has
        // time to finish.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(0, (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition())
        assertEquals(View.GONE, arrow.visibility)
    }

    @Test
    fun backAndUpArrowFinishWithoutAResult() {
        val first = Robolectric.buildActivity(ThemeColorSettingActivity::class.java).setup().get()
        // Back goes through the dispatcher, the same route a system back press takes.
        first.onBackPressedDispatcher.onBackPressed()
        assertTrue(first.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(first).resultCode)

        val second = Robolectric.buildActivity(ThemeColorSettingActivity::class.java).setup().get()
        // A RoboMenuItem with android.R.id.home is what selecting the toolbar's up arrow delivers.
        second.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertTrue(second.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(second).resultCode)
    }

    @Test
    fun anUnreadableColourSavesNeitherColour() {
        // A known earlier value lets the test show that the failed result changed nothing.
        putInt("TEAM_A_BG_COLOR", Color.BLACK)
        val settings = openSettings().get()
        (settings.getBinding() as SettingActivityBindingImpl).scoreBoardThemeColorLayout.performClick()
        idle()
        val request = shadowOf(settings).nextStartedActivityForResult
        // Team A's colour parses and team B's does not. The test expects the parse error to escape
        // before either colour is written, so team A keeps black.
        val bad = ThemeColorData().apply { teamAColor = "#123456"; teamBColor = "not a colour" }
        val data = Intent().putExtra(AdConfig.EXTRA_SELECTED_THEME, bad)
        assertThrows(IllegalArgumentException::class.java) {
            shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, data)
        }
        assertEquals(Color.BLACK, int("TEAM_A_BG_COLOR"))
    }
}
