package com.meldatro.apps.scoreboard.application

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDexApplication
import config.AdConfig
import com.meldatro.apps.scoreboard.BuildConfig
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import app.di.DataModule
import app.di.ViewModelModule
import app.koin.startKoin
import logging.Logger
import org.koin.android.ext.koin.androidContext
import theme.ThemeManager
import app.util.AppUtils
import app.util.NotificationChannels
import java.util.Date

/**
 * Observes the process lifecycle and activity starts so an app open ad can be shown on the last
 * started activity when the app returns to the foreground.
 */
class BaseApplication : MultiDexApplication(), DefaultLifecycleObserver, Application.ActivityLifecycleCallbacks {
	
	lateinit var appOpenAdManager: AppOpenAdManager
	private var currentActivity: Activity? = null
	
	override fun onStart(owner: LifecycleOwner) {
		Logger.debug("DefaultLifecycleObserver onStart (App in foreground)")
		// Null until an activity has started, so no ad is attempted on the first foreground event
		// before any activity exists.
		currentActivity?.let {
			if(shouldShowOpenAd(it, "RANDOM_OPEN_AD_COUNT")) {
				appOpenAdManager.showAdIfAvailable(it)
			}
		}
	}
	
	override fun onCreate(owner: LifecycleOwner) {
		Logger.debug("DefaultLifecycleObserver onCreate")
	}
	
	override fun onResume(owner: LifecycleOwner) {
		super.onResume(owner)
	}
	
	override fun onPause(owner: LifecycleOwner) {
		super.onPause(owner)
	}
	
	override fun onStop(owner: LifecycleOwner) {
		Logger.debug("DefaultLifecycleObserver onStop (App in background)")
	}
	
	override fun onDestroy(owner: LifecycleOwner) {
		Logger.debug("DefaultLifecycleObserver onDestroy")
	}
	
	override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
		//callback
	}
	
	override fun onActivityStarted(activity: Activity) {
		//callback
		if(!appOpenAdManager.isShowingAd) {
			// While an ad is showing, the ad's own activity starts too; skipping it keeps an app
			// activity as the target for the next show.
			currentActivity = activity
		}
	}
	
	override fun onActivityResumed(activity: Activity) {
		//callback
	}
	
	override fun onActivityPaused(activity: Activity) {
		//callback
	}
	
	override fun onActivityStopped(activity: Activity) {
		//callback
	}
	
	override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
		//callback
	}
	
	override fun onActivityDestroyed(activity: Activity) {
		//callback
	}
	
	companion object {
		@SuppressLint("StaticFieldLeak")
		lateinit var instance: BaseApplication
	}
	
	init {
		instance = this
	}
	
	/**
	 * The counter starts at 1 and advances on every call, shown or not; true when the stored value
	 * is a multiple of AdConfig.openAdInterval. With an interval of 3, values 1, 2, 3 give false,
	 * false, true. An interval of zero throws.
	 */
	fun shouldShowOpenAd(context: Context, key: String) : Boolean {
		var openCount = AppUtils.getIntPref(context, key, 1)
		Logger.debug("openCount : $openCount, openCount % openAdInterval : ${openCount % AdConfig.openAdInterval}")
		val shouldShow = openCount % AdConfig.openAdInterval == 0
		AppUtils.putIntPref(context, key, ++openCount)
		return shouldShow
	}
	
	/** Shows the app open ad when the open counter is due; returns whether it was due. */
	fun showAppOpenAd(activity: Activity, onShowAdCompleteListener: OnAdCompleteListener): Boolean {
		// Shares its counter key with onStart, so both paths advance the same count.
		val shouldShow = shouldShowOpenAd(activity, "RANDOM_OPEN_AD_COUNT")
		if(shouldShow) {
			// Returns true even when no ad is loaded; showAd then calls the listener at once.
			appOpenAdManager.showAd(activity, onShowAdCompleteListener)
		}
		return shouldShow
	}
	
	override fun onCreate() {
		super<MultiDexApplication>.onCreate()
		
		// Registered first so every activity start is tracked.
		this.registerActivityLifecycleCallbacks(this)
		
		Logger.debug("DEBUG ${BuildConfig.DEBUG}")
		MobileAds.initialize(this) {
		}
		
		val themePref = AppUtils.getStringPref(this, "THEME_PREF", "default")
		Logger.debug("themePref : $themePref")
		
		// Falls back to "default" when the stored preference is null.
		ThemeManager.applyTheme(themePref ?: "default")
		
		startKoin {
			androidContext(this@BaseApplication)
			modules(listOf(DataModule, ViewModelModule))
		}
		
		// Notification channels exist only from API 26.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			NotificationChannels.create(this)
		}

		ProcessLifecycleOwner.get().lifecycle.addObserver(this)
		
		// Callbacks that use this run only after an activity starts, which happens after onCreate
		// returns.
		appOpenAdManager = AppOpenAdManager()
	}

	override fun onLowMemory() {
		super.onLowMemory()
		// Drops Glide's memory cache entirely.
		Glide.get(this).clearMemory()
	}

	@Suppress("OVERRIDE_DEPRECATION")
	override fun onTrimMemory(level: Int) {
		super.onTrimMemory(level)
		// Lets Glide release memory in proportion to the trim level.
		Glide.get(this).trimMemory(level)
	}
	
	/** Interface definition for a callback to be invoked when an app open ad is complete. */
	interface OnAdCompleteListener {
		/** Method to run when the app open ad is complete. */
		fun onComplete()
	}
	
	/** Inner class that loads and shows app open ads. */
	class AppOpenAdManager {
		
		/** Keep track of the app open ad. */
		private var appOpenAd: AppOpenAd? = null
		
		/** Keep track if the app open ad is being loaded. */
		private var isLoadingAd = false
		
		/** Keep track if the app open ad is showing. */
		var isShowingAd = false
		
		/** Keep track of the time an app open ad is loaded to ensure you don't show an expired ad. */
		private var loadTime: Long = 0
		
		/** Request an ad. */
		fun loadAd(context: Context) {
			// Do not load ad if there is an unused ad or one is already loading.
			if(isLoadingAd || isAdAvailable()) {
				return
			}
			
			// Set before the asynchronous load so repeated calls return early; both load callbacks
			// clear it.
			isLoadingAd = true
			val request = AdRequest.Builder().build()
			AppOpenAd.load(
				context,
				AppUtils.getStringResource(context, "admob_app_open_ad_unitId"),
				request,
				1,
				object : AppOpenAd.AppOpenAdLoadCallback() {
					override fun onAdFailedToLoad(loadAdError: LoadAdError) {
						isLoadingAd = false
						Logger.debug("onAdFailedToLoad: ${loadAdError.message}")
					}
					
					override fun onAdLoaded(ad: AppOpenAd) {
						appOpenAd = ad
						isLoadingAd = false
						// Stamps the load for the expiry check in isAdAvailable.
						loadTime = Date().time
						Logger.debug("onAdLoaded.")
					}
				},
			)
		}
		
		/** Utility method to check if ad was loaded less than n hours ago. */
		fun wasLoadedWithin(numHours: Long): Boolean {
			val dateDifference = Date().time - loadTime
			val numMilliSecondsPerHour: Long = 3600000
			// Loaded 3 hours ago and numHours 4 gives 10,800,000 < 14,400,000, so true.
			return dateDifference < numMilliSecondsPerHour * numHours
		}
		
		/** Utility method to check if ad exists and can be shown. */
		fun isAdAvailable(): Boolean {
			// An ad older than 4 hours counts as unavailable, so loadAd fetches a replacement.
			return appOpenAd != null && wasLoadedWithin(4)
		}
		
		/** Shows the ad if one isn't already showing. */
		fun showAdIfAvailable(activity: Activity) {
			// No caller needs notifying, so completion is ignored.
			showAd(activity, NoOpAdCompleteListener())
		}
		
		/** Shows the ad if one isn't already showing. */
		fun showAd(activity: Activity, onShowAdCompleteListener: OnAdCompleteListener) {
			// While an ad is showing, the listener is not called.
			if(isShowingAd) {
				Logger.debug("The app open ad is already showing.")
			} else if(!isAdAvailable()) {
				Logger.debug("The app open ad is not ready yet.")
				// Notified before reloading so the caller is not kept waiting for a fresh ad.
				onShowAdCompleteListener.onComplete()
				loadAd(activity)
			} else {
				Logger.debug("Will show ad.")
				
				// Both end callbacks clear the ad and the flag before notifying, then preload the
				// next ad.
				appOpenAd!!.setFullScreenContentCallback(
					object : FullScreenContentCallback() {
						override fun onAdDismissedFullScreenContent() {
							// Set ad reference to null to indicate that ad is no longer showing.
							appOpenAd = null
							isShowingAd = false
							Logger.debug("onAdDismissedFullScreenContent.")
							onShowAdCompleteListener.onComplete()
							loadAd(activity)
						}
						
						override fun onAdFailedToShowFullScreenContent(adError: AdError) {
							// Set ad reference to null to indicate that ad is no longer showing.
							appOpenAd = null
							isShowingAd = false
							Logger.debug("onAdFailedToShowFullScreenContent: ${adError.message}")
							onShowAdCompleteListener.onComplete()
							loadAd(activity)
						}
						
						override fun onAdShowedFullScreenContent() {
							// Called when fullscreen content is shown.
							Logger.debug("onAdShowedFullScreenContent.")
						}
					},
				)
				// Set before show so the ad's activity start does not replace currentActivity and
				// repeated calls are ignored.
				isShowingAd = true
				appOpenAd!!.show(activity)
			}
		}
		
		private class NoOpAdCompleteListener : OnAdCompleteListener {
			override fun onComplete() {}
		}
	}
}
