/*
 * Launch screen that saves the launch intent, quits at once when an "exit" extra is true, and
 * otherwise tries to show an app-open ad before opening MainActivity. MainActivity is reached when
 * the ad completes, when no ad is shown, when the application is not a BaseApplication, on a
 * permission grant, or on a RESULT_OK activity result. Any "notification" parcelable from the
 * launch intent is passed on to MainActivity.
 */
package com.meldatro.apps.scoreboard.ui.splash

import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.meldatro.apps.scoreboard.R
import com.meldatro.apps.scoreboard.application.BaseApplication
import com.meldatro.apps.scoreboard.data.NotificationData
import com.meldatro.apps.scoreboard.ui.main.main.MainActivity
import helper.AppInfoHelper
import logging.Logger
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermission
import app.util.AppUtils

class SplashActivity : AppCompatActivity(), PermissionListener {
    private var notificationData: NotificationData? = null
    private var launchIntent: Intent? = null // ✅ 제때 저장된 인텐트 저장 변수
    /**
     * Registered as a field initializer, which happens before the activity starts, as
     * registerForActivityResult requires. Result codes other than OK and CANCELED do nothing.
     */
    private val activityResultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            when (result.resultCode) {
                RESULT_OK -> {
                    navigateToMain()
                }

                RESULT_CANCELED -> {
                    finish()
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppInfoHelper.initialize(this)
        // ✅ intent를 즉시 저장
        launchIntent = intent
        // This is null when the launch intent has no "notification" extra.
        notificationData = launchIntent?.getParcelableExtra("notification")

// ✅ exit=true가 있으면 즉시 종료 (Splash 및 Adview 건너뜀)
        if (launchIntent != null && launchIntent!!.extras != null && launchIntent!!.extras!!.containsKey(
                "exit"
            )
        ) {
            // With exit=true the activity finishes and returns, skipping the rotation preference
            // and the ad. With exit=false the normal startup continues.
            val exit = launchIntent!!.getBooleanExtra("exit", false)
            if (exit) {
                finish() // ✅ 바로 종료
                return
            }
        }

        applyScreenRotationLock()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onPermissionGranted() {
        navigateToMain()
    }

    /**
     * A denial asks for the permissions again, so the prompt keeps coming back until they are
     * granted.
     */
    override fun onPermissionDenied(deniedPermissions: List<String>) {
        requestPermissions()
    }

    private fun applyScreenRotationLock() {
        // Every launch that passes the exit check resets this preference to false before moving
        // on.
        AppUtils.putBooleanPref(this, "IS_SCREEN_LOCK_ROTATION", false)
        initAppAndProceed()
    }

    private fun requestPermissions() {
        // On API 33 and later only READ_MEDIA_IMAGES is requested. Older versions request read and
        // write external storage.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES)
        else arrayOf(
            android.Manifest.permission.READ_EXTERNAL_STORAGE,
            android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        TedPermission
            .with(this)
            .setPermissionListener(this)
            .setDeniedMessage(R.string.denied_message)
            .setPermissions(*permissions)
            .check()
    }

    private fun navigateToMain() {
        val intent = Intent(this, MainActivity::class.java).apply {
            notificationData?.let { data ->
                putExtra("notification", data as Parcelable)
                // setFlags replaces all existing flags, and CLEAR_TOP is added only when
                // notification data is present.
                setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }
        startActivity(intent)
        // Zero transitions are set both after starting MainActivity and after finish, so neither
        // the enter nor the exit animation plays.
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0) // enter, exit 애니메이션 0으로 설정
        finish() // 현재 액티비티 종료
        @Suppress("DEPRECATION")
        overridePendingTransition(0, 0) // exit 애니메이션 0으로 설정
    }

    private fun initAppAndProceed() {
        val application = application as? BaseApplication
        if (application == null) {
            Logger.error("Failed to cast application to BaseApplication.")
            navigateToMain() // 캐스팅 실패 시 메인 화면으로 이동
            return
        }

        // showAppOpenAd reports whether an ad was shown. When it was, navigation waits for
        // onComplete.
        val didShowAd = application.showAppOpenAd(this, object : BaseApplication.OnAdCompleteListener {
            override fun onComplete() {
                navigateToMain()
            }
        })

        if (!didShowAd) {
            navigateToMain() // 광고 표시되지 않았으면 메인 화면으로 이동
        }
    }
}
