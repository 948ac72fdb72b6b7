package com.meldatro.apps.scoreboard.view

import android.view.ContextThemeWrapper
import com.meldatro.apps.scoreboard.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import viewmodel.ScoreBoardViewModel

@RunWith(RobolectricTestRunner::class)
class ScoreBoardViewTest {
    @After
    fun tearDown() = stopKoin()


    @Test
    fun timerShowsHoursOnlyWhenPresent() {
        val app = RuntimeEnvironment.getApplication()
        val view = ScoreBoardView(ContextThemeWrapper(app, R.style.AppTheme), null)
        val viewModel = ScoreBoardViewModel(app)
        view.settingViewModel(viewModel)
        val shown = listOf(3725000L, 65000L, 59000L).map {
            viewModel.setRemainingTime(it)
            view.binding!!.timerTextView.text.toString()
        }
        assertEquals(listOf("01:02:05", "01:05", "00:59"), shown)
    }
}
