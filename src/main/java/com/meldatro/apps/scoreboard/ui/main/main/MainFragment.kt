/*
 * Shows the scoreboard view and keeps its four point values when the fragment is recreated.
 * onSaveInstanceState copies them, with the timer values, from ScoreBoardViewModel into the
 * Bundle, and initFragmentView puts the points back into scoreBoardView before any other setup.
 * Timer values are read back but only logged. While started, the fragment's own back callback
 * finishes the host activity with no animation, and setting clicks and scoreboard resets pass
 * through MainActivity.
 */
package com.meldatro.apps.scoreboard.ui.main.main

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import app.ui.base.BaseBindingFragment
import com.meldatro.apps.scoreboard.R
import app.binding.MainBindingBase
import logging.Logger
import viewmodel.ScoreBoardViewModel

class MainFragment : BaseBindingFragment<MainBindingBase, ScoreBoardViewModel>(R.layout.fragment_main, ScoreBoardViewModel::class), BaseBindingFragment.ToolbarListener {

    /**
     * The JvmName keeps this getter from clashing on the JVM with the inherited getBinding().
     */
    private val binding: MainBindingBase?
        @JvmName("mainBinding") get() = getBinding()

    private val viewModel: ScoreBoardViewModel
        @JvmName("mainViewModel") get() = getViewModel()

    /**
     * Added with the fragment as lifecycle owner, so it takes back presses ahead of MainActivity's
     * callback only while the fragment is started.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            activity?.finish()
            activity?.overridePendingTransition(0, 0)
        }
    }

    override fun initFragmentView(savedInstanceState: Bundle?) {
        // Keys left unwritten by onSaveInstanceState because their LiveData was null come back as
        // 0 from getInt.
        if (savedInstanceState != null) {
            val teamAPoint = savedInstanceState.getInt("teamAPoint")
            val teamBPoint = savedInstanceState.getInt("teamBPoint")
            val teamARoundPoint = savedInstanceState.getInt("teamARoundPoint")
            val teamBRoundPoint = savedInstanceState.getInt("teamBRoundPoint")
            binding?.scoreBoardView?.setTeamAPoint(teamAPoint)
            binding?.scoreBoardView?.setTeamBPoint(teamBPoint)
            binding?.scoreBoardView?.setTeamARoundPoint(teamARoundPoint)
            binding?.scoreBoardView?.setTeamBRoundPoint(teamBRoundPoint)

            Logger.debug("teamAPoint : $teamAPoint, teamBPoint : $teamBPoint, teamARoundPoint : $teamARoundPoint, teamBRoundPoint : $teamBRoundPoint")

            val timerState =
                savedInstanceState.getInt("timerState")
            val remainingTime =
                savedInstanceState.getLong("remainingTime")
            val startTime =
                savedInstanceState.getLong("startTime")
            val endTime = savedInstanceState.getLong("endTime")
            Logger.debug("timerState : $timerState, remainingTime : $remainingTime, startTime : $startTime, endTime : $endTime")
        }

        initUi()

        initBackPressCallback()

        initObservers()

        configureToolbar()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // Each value is written only when its LiveData holds one, so a null value leaves its key
        // out of the Bundle.
        viewModel.getTeamAPoint().value
            ?.let { outState.putInt("teamAPoint", it) }

        viewModel.getTeamBPoint().value
            ?.let { outState.putInt("teamBPoint", it) }

        viewModel.getTeamARoundPoint().value
            ?.let { outState.putInt("teamARoundPoint", it) }

        viewModel.getTeamBRoundPoint().value
            ?.let { outState.putInt("teamBRoundPoint", it) }

        viewModel.timerState().value
            ?.let { outState.putInt("timerState", it) }

        viewModel.remainingTime().value
            ?.let { outState.putLong("remainingTime", it) }

        viewModel.startTime().value
            ?.let { outState.putLong("startTime", it) }

        viewModel.endTime().value
            ?.let { outState.putLong("endTime", it) }
    }

    private fun initBackPressCallback() {
        setToolbarListener(this)
        requireActivity().onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    private fun initUi() {
    }

    private fun configureToolbar() {
        initToolbar(binding?.toolbar)
        binding?.toolbar?.setElevation(0F)
    }

    override fun onAction() {
    }

    private fun initObservers() {
    }

    fun onClickSetting(view: View) {
        (getHostActivity() as MainActivity).onClickSetting(view)
    }

    fun resetScoreBoard() {
        // Called by MainActivity when SettingActivity returns result code 6.
        binding?.scoreBoardView?.refreshSettingInfo()
    }

}
