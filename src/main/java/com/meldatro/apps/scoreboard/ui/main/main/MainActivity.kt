/*
 * Hosts the scoreboard's navigation graph under a toolbar, opens the settings screen and acts on
 * its result, and shows interstitial ads on a counter. initViews runs setup in a fixed order: the
 * back callback, host registration, then the toolbar before the NavController, so an action bar
 * exists when the controller is attached to it. An interstitial ad is loaded during setup and
 * loaded again after each dismissal. A NotificationReceiver is registered with
 * LocalBroadcastManager only between onResume and onPause.
 */
package com.meldatro.apps.scoreboard.ui.main.main

import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupActionBarWithNavController
import app.ui.base.BaseBindingActivity
import app.ui.base.BaseBindingFragment
import com.meldatro.apps.scoreboard.R
import com.meldatro.apps.scoreboard.ui.setting.SettingActivity
import com.meldatro.apps.scoreboard.ui.splash.SplashActivity
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import config.AdConfig
import app.binding.MainActivityBinding
import helper.AppInfoHelper
import logging.Logger
import receiver.NotificationReceiver
import app.util.AppUtils
import app.util.NotificationChannels
import viewmodel.ScoreBoardViewModel

class MainActivity : BaseBindingActivity<MainActivityBinding, ScoreBoardViewModel>(R.layout.activity_main, ScoreBoardViewModel::class), BaseBindingActivity.FragmentHost {
    private lateinit var navHostFragment: NavHostFragment
    /**
     * Null while the activity is paused; onResume puts a new instance here each time.
     */
    private var notificationReceiver: NotificationReceiver? = null
    /**
     * Enabled from creation, so it always consumes back presses: the activity finishes only when
     * AppInfoHelper.isEnabled is false, otherwise the press does nothing. While MainFragment is
     * started, its own callback (added later) takes the press first.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if(!AppInfoHelper.isEnabled) {
                finish()
            }
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Registered first and tied to this activity's lifecycle, so any callback a fragment adds
        // later is asked before this one.
        onBackPressedDispatcher.addCallback(this, backCallback)

        initExtras()

        initObservers()

        initFragments()

        setupViews()
    }

    /**
     * Needs setupNavController to have run, since navController is lateinit; falls back to the
     * default up handling when the graph has nothing to pop.
     */
    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    override fun readArguments(savedInstanceState: Bundle?) {
        AppUtils.setTransparentStatusBar(this)
        // Keeps the display awake for as long as this window is shown.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun initObservers() {
        setHost(this)
    }

    private fun initExtras() {
    }

    fun getCurrentFragment(): BaseBindingFragment<*, *>? {
        // Takes the first child of the nav host as the shown destination, so it expects the host
        // to hold at least one fragment.
        return navHostFragment.childFragmentManager.fragments[0] as BaseBindingFragment<*, *>?
    }

    private fun initFragments() {
    }

    /**
     * Set only in setupNavController; reading it before initViews has run throws.
     */
    private lateinit var navController : NavController
    private fun setupViews() {
        // Must come before setupNavController, because setupActionBarWithNavController works on
        // the support action bar set here.
        setupToolbar()
        setupNavController()

        initAdMobInterstitialAd()
    }

    private var interstitialAd : InterstitialAd? = null
    private fun initAdMobInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        // The ad unit id is looked up by resource name at run time; a failed load only logs,
        // leaving interstitialAd as it was.
        InterstitialAd.load(this, AppUtils.getStringResource(this, "admob_interstitial_ad_unitId"), adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Logger.debug("initAdMobInterstitialAd onAdFailedToLoad : ${adError.message}")
            }

            override fun onAdLoaded(ad: InterstitialAd) {
                Logger.debug("initAdMobInterstitialAd onAdLoaded")
                // The field is what showInterstitialAdIfNeeded checks, so no ad is shown until a
                // load has succeeded.
                interstitialAd = ad
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        Logger.debug("initAdMobInterstitialAd onAdDismissedFullScreenContent")
                        // Starts loading the next ad as soon as the shown one is closed, so a
                        // later call can show again.
                        initAdMobInterstitialAd()
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        Logger.debug("initAdMobInterstitialAd onAdFailedToShowFullScreenContent")
                    }

                    override fun onAdImpression() {
                        Logger.debug("initAdMobInterstitialAd onAdImpression")
                    }

                    override fun onAdShowedFullScreenContent() {
                        Logger.debug("initAdMobInterstitialAd onAdShowedFullScreenContent")
                    }

                }
            }
        })
    }

    private fun setupNavController() {
        // 네비게이션 호스트를 찾습니다.
        navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        // NavController를 nav host 에서 얻습니다.
        navController = navHostFragment.navController

        // 자신의 Startdestination 이므로 백버튼을 표시하지 않음
        val hideBackBtnDests = arrayOf(
            R.id.mainFragment
        )

        // 네비게이션 컨트롤러에 리스터를 설정하여 특정 목적지에 따라 백버튼 클릭 상태변경
        navController.addOnDestinationChangedListener { _, destination, _ ->
            val isBack : Boolean = !hideBackBtnDests.contains(destination.id)
            // Runs on every navigation; the back-arrow flag is stored in the new destination's
            // saved state, true for every destination except mainFragment.
            val toolbarEntry = navController.currentBackStackEntry
            toolbarEntry?.savedStateHandle?.set("toolbarIsBack", isBack)
        }

        // 네비게이션 컨트롤러도 ActionBar에 추가합니다.
        setupActionBarWithNavController(navController)

    }

    fun onClickSetting(view: View) {
        resultLauncher.launch(Intent(this, SettingActivity::class.java))
    }

    /**
     * Registered as a property initializer, so registration happens during construction, before
     * the activity is started.
     */
    private val resultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        StartActivityForResult()
    ) { result ->
        when(result.resultCode) {
            // Restarts the app through SplashActivity; both overridePendingTransition calls
            // suppress the open and close animations.
            5 -> {
                startActivity(Intent(this@MainActivity, SplashActivity::class.java))
                overridePendingTransition(0, 0)
                finish()
                overridePendingTransition(0, 0)
            }
            6 -> {
                val fragment: BaseBindingFragment<*, *>? = getCurrentFragment()
                // The reset applies only when MainFragment is the shown destination; on any other
                // screen this result does nothing.
                if(fragment is MainFragment) {
                    fragment.resetScoreBoard()
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onPause() {
        super.onPause()
        // Paired with registerNotificationReceiver in onResume, so broadcasts are received only
        // while the activity is in the foreground.
        unregisterNotificationReceiver()
    }

    override fun onResume() {
        super.onResume()
        registerNotificationReceiver()
        // Runs on each resume, not only once at creation.
        NotificationChannels.init(applicationContext)
    }

    private fun setupToolbar() {
        setSupportActionBar(getDataBinding().toolbar)
    }

    private fun registerNotificationReceiver() {
        val filter = IntentFilter("com.meldatro.apps.scoreboard.NOTIFICATION_RECEIVER")
        notificationReceiver = NotificationReceiver()
        // LocalBroadcastManager delivers only within this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(notificationReceiver!!, filter)
    }

    private fun unregisterNotificationReceiver() {
        notificationReceiver?.let {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
                // The field is cleared only when unregistering succeeds; on
                // IllegalArgumentException it is just logged and left set.
                notificationReceiver = null
            } catch (e: IllegalArgumentException) {
                Logger.error(e, "unRegisterNotificationBroadCastReceiver IllegalArgumentException")
            }
        }
    }

    fun scheduleInterstitialAd() {
        // A zero delay still defers the show to a later pass of the main loop, after the caller's
        // current work has finished.
        Handler(Looper.getMainLooper()).postDelayed({
            showInterstitialAdIfNeeded()
        }, 0)
    }

    private fun showInterstitialAdIfNeeded() {
        // The counter defaults to 1 and is stored in preferences, so it survives restarts.
        val count = AppUtils.getIntPref(this, "RANDOM_INTERSTITIAL_AD_COUNT", 1)
        // With an interval of 3, calls seeing counts 3, 6, 9 show an ad and the others do nothing.
        if (count % AdConfig.interval == 0) {
            if (interstitialAd != null) {
                interstitialAd!!.show(this)
            }
            overridePendingTransition(0, 0)
        }

        // Incremented on every call, whether or not an ad was shown.
        AppUtils.putIntPref(this, "RANDOM_INTERSTITIAL_AD_COUNT", count + 1)
    }
}
