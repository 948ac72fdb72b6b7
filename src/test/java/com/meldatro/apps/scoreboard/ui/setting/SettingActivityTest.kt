/*
 * Tests every row of the settings screen, each opened the way the board opens it, through
 * openSettings from SettingsTestSupport. Taps go through tap, which idles after each click so
 * dialogs appear and posted writes land. Dialogs are driven by filling in their custom view or
 * list, then confirming with ok. Each test seeds preferences with the put helpers before opening,
 * then checks both the stored value and what the screen shows. The final group pins down the
 * limits the rows enforce: stepper bounds, the increment floor, a full team swap, and what reset
 * leaves alone.
 */
package com.meldatro.apps.scoreboard.ui.setting

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import app.binding.SettingActivityBindingImpl
import app.handler.NameHandler
import app.handler.PointHandler
import com.afollestad.materialdialogs.color.setArgbColor
import com.afollestad.materialdialogs.color.setPage
import com.afollestad.materialdialogs.customview.getCustomView
import com.afollestad.materialdialogs.internal.list.DialogAdapter
import com.afollestad.materialdialogs.list.getListAdapter
import com.meldatro.apps.scoreboard.R
import helper.AppInfoHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem

/** The settings screen, run from the board's settings button. */
@RunWith(RobolectricTestRunner::class)
class SettingActivityTest : SettingsTestSupport() {

    /**
     * Assigned by open(). Tests that reopen replace it, and the activity and binding getters then
     * follow the new activity.
     */
    private lateinit var controller: ActivityController<SettingActivity>
    private val activity: SettingActivity get() = controller.get()
    /**
     * Cast to the generated implementation to reach its row and label fields directly.
     */
    private val b: SettingActivityBindingImpl get() = activity.getBinding() as SettingActivityBindingImpl

    private fun open() {
        controller = openSettings()
    }

    private fun tap(id: Int) {
        activity.findViewById<View>(id).performClick()
        idle()
    }

    private fun tap(view: View) {
        view.performClick()
        idle()
    }

    private fun text(id: Int) = activity.findViewById<TextView>(id).text.toString()

    /**
     * The preview's drawable must be a GradientDrawable with a colour set. Its ColorStateList's
     * default colour is the tint shown.
     */
    private fun tint(id: Int) = (activity.findViewById<ImageView>(id).drawable as GradientDrawable).color!!.defaultColor

    /**
     * Types into the point dialog's edit text and confirms. Used for scores, rounds and the
     * increment.
     */
    private fun typePoint(value: String) = dialog().run {
        (getCustomView() as PointHandler).binding!!.pointEditText.setText(value)
        ok()
    }

    /**
     * Checks one entry of the latest list dialog, then confirms it.
     */
    private fun chooseListItem(index: Int) = dialog().run {
        (getListAdapter() as DialogAdapter<*, *>).checkItems(intArrayOf(index))
        ok()
    }

    @Test
    fun teamNameDialogsSaveAndShowTheNames() {
        open()
        // Each name includes its key, so the A and B rows can't pass on each other's value.
        for ((row, key, label) in listOf(
            Triple(b.teamANameLayout, "TEAM_A_NAME", R.id.team_a_name_tv),
            Triple(b.teamBNameLayout, "TEAM_B_NAME", R.id.team_b_name_tv)
        )) {
            tap(row)
            dialog().run {
                (getCustomView() as NameHandler).binding!!.nameEditText.setText("Tigers $key")
                ok()
            }
            // Polls, because the name label updates after the dialog closes rather than in the
            // same step.
            waitUntil { text(label) == "Tigers $key" }
            assertEquals("Tigers $key", string(key))
        }
    }

    @Test
    fun colourChoosersSaveTheColourAndTintThePreview() {
        open()
        // Every chooser in the loop gets the same colour. Each row is checked against its own key
        // and preview.
        val colour = Color.rgb(0x33, 0x66, 0x99)
        for ((row, key, preview) in listOf(
            Triple(b.teamABgColorLayout, "TEAM_A_BG_COLOR", R.id.team_a_bg_color_iv),
            Triple(b.teamATextColorLayout, "TEAM_A_TEXT_COLOR", R.id.team_a_text_color_iv),
            Triple(b.teamBBgColorLayout, "TEAM_B_BG_COLOR", R.id.team_b_bg_color_iv),
            Triple(b.teamBTextColorLayout, "TEAM_B_TEXT_COLOR", R.id.team_b_text_color_iv)
        )) {
            tap(row)
            dialog().run {
                // Page 1 is the colour dialog's custom ARGB page, which takes an exact colour.
                setPage(1)
                setArgbColor(colour)
                ok()
            }
            assertEquals(colour, int(key))
            assertEquals(colour, tint(preview))
        }
    }

    @Test
    fun scoreAndRoundSteppersAndPointDialogSaveScores() {
        // Round mode on, so the round rows exist. The trace: A add 0→1, B round add 0→1, A remove
        // 1→0. B's dialog sets 42 and add gives 43 with the default step 1. A's round dialog sets
        // 8 and remove gives 7; B's round dialog sets 4 and remove gives 3.
        putBoolean("SCORE_BOARD_ROUND", true)
        open()
        tap(R.id.team_a_add_bt)
        tap(R.id.team_b_round_add_bt)
        assertEquals(1, int("TEAM_A_POINT"))
        assertEquals("1", b.teamAPoint.text.toString())
        assertEquals(1, int("TEAM_B_ROUND_POINT"))
        tap(R.id.team_a_remove_bt)
        assertEquals(0, int("TEAM_A_POINT"))

        tap(b.teamBPoint)
        typePoint("42")
        assertEquals(42, int("TEAM_B_POINT"))
        assertEquals("42", b.teamBPoint.text.toString())
        tap(R.id.team_b_add_bt)
        assertEquals(43, int("TEAM_B_POINT"))

        tap(b.teamARoundPoint)
        typePoint("8")
        tap(R.id.team_a_round_remove_bt)
        assertEquals(7, int("TEAM_A_ROUND_POINT"))
        assertEquals("7", b.teamARoundPoint.text.toString())
        tap(b.teamBRoundPoint)
        typePoint("4")
        tap(R.id.team_b_round_remove_bt)
        assertEquals(3, int("TEAM_B_ROUND_POINT"))
    }

    @Test
    fun incrementPointIsSavedAndBothScoreSteppersTakeIt() {
        open()
        // The increment goes 1→2, and both teams' add buttons then step by 2. After the dialog
        // sets 5, A goes 2 + 5 = 7.
        tap(R.id.increment_point_add_bt)
        assertEquals(2, int("INCREMENT_POINT"))
        tap(R.id.team_a_add_bt)
        tap(R.id.team_b_add_bt)
        assertEquals(2, int("TEAM_A_POINT"))
        assertEquals(2, int("TEAM_B_POINT"))

        tap(b.incrementPointText)
        typePoint("5")
        assertEquals(5, int("INCREMENT_POINT"))
        assertEquals("5", b.incrementPointText.text.toString())
        tap(R.id.team_a_add_bt)
        assertEquals(7, int("TEAM_A_POINT"))
    }

    @Test
    fun timerMinuteStepperSavesMinutes() {
        open()
        // The trace: 0 + 1 + 1 − 1 = 1 minute, saved and shown.
        tap(R.id.timer_add_bt)
        tap(R.id.timer_add_bt)
        tap(R.id.timer_remove_bt)
        assertEquals(1, int("TIMER_MINUTE"))
        assertEquals("1", text(R.id.timer_count_tv))
    }

    @Test
    fun roundAndVibrateRowsFlipTheirSwitches() {
        open()
        // The teams' round rows stay hidden until round mode is on. Tapping the row flips both the
        // preference and its switch.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.team_a_round_layout).visibility)
        tap(b.roundLayout)
        assertTrue(boolean("SCORE_BOARD_ROUND", false))
        assertTrue(activity.findViewById<SwitchCompat>(R.id.round_st).isChecked)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.team_a_round_layout).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.team_b_round_layout).visibility)
        tap(b.roundLayout)
        assertFalse(boolean("SCORE_BOARD_ROUND", true))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.team_b_round_layout).visibility)

        // Vibration starts enabled, so a single tap turns it off.
        tap(b.vibrateLayout)
        assertFalse(boolean("IS_VIBRATE", true))
        assertFalse(activity.findViewById<SwitchCompat>(R.id.vibrate_st).isChecked)
    }

    @Test
    fun switchTeamsSwapsWhatTheScreenShows() {
        putString("TEAM_A_NAME", "Lions")
        putString("TEAM_B_NAME", "Bears")
        putInt("TEAM_A_POINT", 3)
        putInt("TEAM_B_POINT", 7)
        open()
        // Swapping teams exchanges names and points on screen: Lions 3 / Bears 7 becomes Bears 7 /
        // Lions 3.
        tap(b.switchTv)
        assertEquals("Bears", text(R.id.team_a_name_tv))
        assertEquals("Lions", text(R.id.team_b_name_tv))
        assertEquals("7", b.teamAPoint.text.toString())
        assertEquals("3", b.teamBPoint.text.toString())
    }

    @Test
    fun resetAllAfterConfirmRestoresDefaults() {
        putString("TEAM_A_NAME", "Lions")
        putInt("TEAM_A_POINT", 12)
        putInt("INCREMENT_POINT", 4)
        putInt("TIMER_MINUTE", 9)
        putInt("TEAM_A_BG_COLOR", Color.BLACK)
        open()
        // Reset asks for confirmation first. After ok, name, score, increment, timer and colours
        // return to their defaults: the resource name, 0, 1, 0 and defaultTeamAColor.
        tap(b.restLayout)
        dialog().ok()
        assertEquals(activity.getString(R.string.text_for_team_a), text(R.id.team_a_name_tv))
        assertEquals("0", b.teamAPoint.text.toString())
        assertEquals("1", b.incrementPointText.text.toString())
        assertEquals("0", text(R.id.timer_count_tv))
        assertEquals(activity.getColor(R.color.defaultTeamAColor), int("TEAM_A_BG_COLOR"))
        assertEquals(activity.getColor(R.color.defaultTeamAColor), tint(R.id.team_a_bg_color_iv))
    }

    @Test
    fun themeChoiceIsSavedShownAndApplied() {
        open()
        tap(b.themeLayout)
        // Entry 2 is stored as "dark" and sets night mode to MODE_NIGHT_YES at once. The idle lets
        // the view model's theme name follow.
        chooseListItem(2)
        assertEquals("dark", string("THEME_PREF"))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        idle()
        assertEquals("dark", activity.getViewModel().getThemeName().value)
        assertEquals(activity.getString(R.string.text_for_dark), b.themeTv.text.toString())
    }

    @Test
    fun languageChoiceIsSavedReturnsFiveAndLocalisesNewActivities() {
        open()
        tap(b.languageLayout)
        // Entry 2 stores "ko". The screen then finishes with RESULT_FIRST_USER + 4, which makes
        // the board restart the app. A newly opened settings screen uses the Korean locale and
        // shows the Korean label.
        chooseListItem(2)
        assertEquals("ko", AppInfoHelper.language)
        assertEquals(Activity.RESULT_FIRST_USER + 4, resultOf(activity))
        assertTrue(activity.isFinishing)

        val again = openSettings().get()
        assertEquals("ko", again.resources.configuration.locales[0].language)
        assertEquals(again.getString(R.string.text_for_korean), (again.getBinding() as SettingActivityBindingImpl).languageTv.text.toString())
    }

    @Test
    fun rowsStartTheirIntentsAndTheVersionIsShown() {
        open()
        tap(b.ratingTv)
        // The rating row opens the store page for this package directly.
        assertEquals("market://details?id=com.meldatro.apps.scoreboard", lastStarted(activity).data.toString())
        tap(b.shareTv)
        // Share and email are wrapped in a chooser, so the real intent is read from EXTRA_INTENT.
        val share = lastStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=com.meldatro.apps.scoreboard"))
        tap(b.sendEmailTv)
        val mail = lastStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("contact@developer.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])
        tap(b.blogTv)
        assertEquals("https://blog.example/", lastStarted(activity).data.toString())
        tap(b.privacyPolicyTv)
        assertTrue(lastStarted(activity).data.toString().startsWith("https://docs.google.com/document/"))
        val version = activity.packageManager.getPackageInfo(activity.packageName, 0).versionName
        // The version label is "ver " followed by the package's versionName.
        assertEquals("ver $version", b.versionTv.text.toString())
    }

    @Test
    fun backAndUpArrowReturnSix() {
        open()
        // Back and the up arrow both finish with RESULT_FIRST_USER + 5, the code that makes the
        // board reload its settings.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(Activity.RESULT_FIRST_USER + 5, resultOf(activity))
        assertTrue(activity.isFinishing)

        open()
        activity.onOptionsItemSelected(RoboMenuItem(android.R.id.home))
        assertEquals(Activity.RESULT_FIRST_USER + 5, resultOf(activity))
        assertTrue(activity.isFinishing)
    }

    // Rules the settings rows rest on

    @Test
    fun steppersStopAtTheirBounds() {
        // Seeds each upper bound: score 99999, rounds 999, timer 59 minutes. Add presses at a
        // bound keep the stored value. B's score and the increment are left unset, so their minus
        // presses start from the minimums.
        putInt("TEAM_A_POINT", 99999)
        putInt("TEAM_A_ROUND_POINT", 999)
        putInt("TIMER_MINUTE", 59)
        open()
        tap(R.id.team_a_add_bt)
        tap(R.id.team_a_round_add_bt)
        tap(R.id.timer_add_bt)
        tap(R.id.team_b_remove_bt)
        tap(R.id.increment_point_remove_bt)
        assertEquals(99999, int("TEAM_A_POINT"))
        assertEquals(999, int("TEAM_A_ROUND_POINT"))
        assertEquals(59, int("TIMER_MINUTE"))
        // At their minimums (0 and 1) the minus buttons write nothing.
        assertEquals(-1, int("TEAM_B_POINT"))
        assertEquals(-1, int("INCREMENT_POINT"))
    }

    @Test
    fun incrementDialogTurnsZeroIntoOne() {
        putInt("INCREMENT_POINT", 3)
        open()
        tap(b.incrementPointText)
        // An increment of 0 is saved and shown as 1, keeping the step at 1 or more.
        typePoint("0")
        assertEquals(1, int("INCREMENT_POINT"))
        assertEquals("1", b.incrementPointText.text.toString())
    }

    @Test
    fun switchSwapsEveryTeamValue() {
        // Every per-team value gets a distinct A/B pair, so a swap that skipped any field would
        // fail one of the checks below. This includes the background previews' tints.
        putString("TEAM_A_NAME", "Lions")
        putString("TEAM_B_NAME", "Bears")
        putInt("TEAM_A_BG_COLOR", Color.RED)
        putInt("TEAM_B_BG_COLOR", Color.BLUE)
        putInt("TEAM_A_TEXT_COLOR", Color.WHITE)
        putInt("TEAM_B_TEXT_COLOR", Color.BLACK)
        putInt("TEAM_A_POINT", 3)
        putInt("TEAM_B_POINT", 7)
        putInt("TEAM_A_ROUND_POINT", 1)
        putInt("TEAM_B_ROUND_POINT", 2)
        open()
        tap(b.switchTv)
        assertEquals(listOf("Bears", "Lions"), listOf(string("TEAM_A_NAME"), string("TEAM_B_NAME")))
        assertEquals(listOf(Color.BLUE, Color.RED), listOf(int("TEAM_A_BG_COLOR"), int("TEAM_B_BG_COLOR")))
        assertEquals(listOf(Color.BLACK, Color.WHITE), listOf(int("TEAM_A_TEXT_COLOR"), int("TEAM_B_TEXT_COLOR")))
        assertEquals(listOf(7, 3), listOf(int("TEAM_A_POINT"), int("TEAM_B_POINT")))
        assertEquals(listOf(2, 1), listOf(int("TEAM_A_ROUND_POINT"), int("TEAM_B_ROUND_POINT")))
        assertEquals(listOf(Color.BLUE, Color.RED), listOf(tint(R.id.team_a_bg_color_iv), tint(R.id.team_b_bg_color_iv)))
    }

    @Test
    fun resetLeavesModesThemeAndLanguageAlone() {
        // Seeds the modes and theme with non-default values. Reset must zero B's rounds but keep
        // round mode, vibration and theme. The language must stay "default".
        putBoolean("SCORE_BOARD_ROUND", true)
        putBoolean("IS_VIBRATE", false)
        putString("THEME_PREF", "light")
        putInt("TEAM_B_ROUND_POINT", 5)
        open()
        tap(b.restLayout)
        dialog().ok()
        assertEquals(0, int("TEAM_B_ROUND_POINT"))
        assertTrue(boolean("SCORE_BOARD_ROUND", false))
        assertFalse(boolean("IS_VIBRATE", true))
        assertEquals("light", string("THEME_PREF"))
        assertEquals("default", AppInfoHelper.language)
    }
}
