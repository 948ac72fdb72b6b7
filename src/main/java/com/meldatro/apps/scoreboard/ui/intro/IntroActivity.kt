/*
 * Shows the intro layout, runs a short setup step, and then finishes with a result for whoever
 * started it. checkInit writes a preference off the main thread and then returns RESULT_OK on the
 * main thread, while a back press returns RESULT_CANCELED.
 */
package com.meldatro.apps.scoreboard.ui.intro

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.result.contract.ActivityResultContracts
import app.util.AppUtils
import com.meldatro.apps.scoreboard.R
import androidx.appcompat.app.AppCompatActivity
import helper.AppInfoHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class IntroActivity : AppCompatActivity() {

    /**
     * Registered in a property initializer because result launchers must be registered before the
     * activity is started; RESULT_OK leads to the success path and RESULT_CANCELED to exit.
     */
    private val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        when (result.resultCode) {
            RESULT_OK -> moveMainActivity()
            RESULT_CANCELED -> cancelAndExit()
        }
    }

    private fun checkInit() {

        CoroutineScope(Dispatchers.Default).launch {
            AppUtils.putBooleanPref(this@IntroActivity, "IS_SCREEN_LOCK_ROTATION", false)

            withContext(Dispatchers.Main) {
                // The zero-delay post queues moveMainActivity on the main looper, so it runs after
                // whatever that looper is handling at that moment.
                Handler(Looper.getMainLooper()).postDelayed({
                    moveMainActivity()
                }, 0L)
            }
        }
    }

    private fun cancelAndExit() {
        this.setResult(RESULT_CANCELED, Intent())
        // Calls the superclass handler directly, because calling this.onBackPressed would re-enter
        // the override and loop forever.
        super.onBackPressed()
        this.overridePendingTransition(0, 0)
    }

    private fun moveMainActivity() {
        Logger.log("moveMainActivity")
        val intent = Intent()
        this.setResult(RESULT_OK, intent)
        this.finish()
        this.overridePendingTransition(0, 0)
    }

    override fun onBackPressed() {
        Logger.log("IntroActivity onBackPressed")
        cancelAndExit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_intro)

        AppInfoHelper.setup(this)

        checkInit()
    }


}
