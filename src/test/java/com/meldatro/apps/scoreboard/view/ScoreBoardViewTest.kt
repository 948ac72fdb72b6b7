/*
 * Checks the board's timer label by feeding remaining times into a view model bound to a
 * standalone ScoreBoardView.
 */
package com.meldatro.apps.scoreboard.view

import android.view.ContextThemeWrapper
import com.meldatro.apps.scoreboard.R
import com.meldatro.apps.scoreboard.AppTest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import viewmodel.ScoreBoardViewModel

@RunWith(RobolectricTestRunner::class)
class ScoreBoardViewTest : AppTest() {

    @Test
    fun timerShowsHoursOnlyWhenPresent() {
        // The themed context lets the view inflate its layout outside an activity.
        val view = ScoreBoardView(ContextThemeWrapper(app, R.style.AppTheme), null)
        val viewModel = ScoreBoardViewModel(app)
        view.settingViewModel(viewModel)
        // 3725000 ms is 1 h 2 min 5 s, so hours are shown. 65000 ms (1 min 5 s) and 59000 ms (59
        // s) have no hours, so they show only zero-padded minutes and seconds.
        val shown = listOf(3725000L, 65000L, 59000L).map {
            viewModel.setRemainingTime(it)
            view.binding!!.timerTextView.text.toString()
        }
        assertEquals(listOf("01:02:05", "01:05", "00:59"), shown)
    }
}
