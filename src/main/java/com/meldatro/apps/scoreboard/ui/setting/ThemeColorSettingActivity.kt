/*
 * Shows a vertical list of theme colors and hands the one the user picks back to the calling
 * screen as an activity result. initViews registers a back handler, starts observing the view
 * model's selectedTheme, then sets up the toolbar, the list and a banner ad. The theme list is
 * loaded on a background coroutine: ScoreBoardManager's list and the adapter's own list both go to
 * convertThemeColorList, and the adapter is then refreshed on the main thread. When the view model
 * emits a selection, that value is put in an Intent with RESULT_OK and the screen closes. Leaving
 * by back or the toolbar up arrow only finishes the screen without setting a result.
 */
package com.meldatro.apps.scoreboard.ui.setting

import android.app.Activity
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseBindingActivity
import app.binding.BaseThemeColorSettingBinding
import com.meldatro.apps.scoreboard.R
import com.meldatro.apps.scoreboard.data.ThemeColorData
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError
import config.AdConfig
import decoration.SpacingItemDecoration
import com.meldatro.apps.scoreboard.manager.ScoreBoardManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import viewmodel.SettingViewModel
import settings.ThemeColorAdapter
import app.util.AppUtils

class ThemeColorSettingActivity :
    BaseBindingActivity<BaseThemeColorSettingBinding, SettingViewModel>(
        R.layout.activity_theme_color_setting,
        SettingViewModel::class
    ) {

    /**
     * Built lazily on first use, so the view model lookup and Glide.with run only once the
     * activity exists. The adapter gets the same view model whose selectedTheme observeData
     * watches.
     */
    private val adapterInstance: ThemeColorAdapter by lazy {
        ThemeColorAdapter(getViewModelFor(this), Glide.with(this))
    }

    /**
     * Enabled from construction. It finishes without calling setResult, so the caller receives
     * RESULT_CANCELED and no theme data.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            finish()
        }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        onBackPressedDispatcher.addCallback(this, backCallback)

        // The observer is attached before initComponents fills the list, so a selection made from
        // the list is never missed.
        setupStates()
        setupBinding()
        observeData()
        initComponents()
    }

    override fun readArguments(bundle: Bundle?) {
    }

    private fun setupBinding() {
    }

    private fun setupStates() {
    }

    private fun getAdapter(): ThemeColorAdapter {
        return adapterInstance
    }

    private class AdLoggingListener : AdListener() {
        override fun onAdClicked() {
            super.onAdClicked()
            Logger.instance.log("onAdClicked")
        }

        override fun onAdClosed() {
            super.onAdClosed()
            Logger.instance.log("onAdClosed")
        }

        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            super.onAdFailedToLoad(loadAdError)
            Logger.instance.log("onAdFailedToLoad")
        }

        override fun onAdImpression() {
            super.onAdImpression()
            Logger.instance.log("onAdImpression")
        }

        override fun onAdLoaded() {
            super.onAdLoaded()
            Logger.instance.log("onAdLoaded")
        }

        override fun onAdOpened() {
            super.onAdOpened()
            Logger.instance.log("onAdOpened")
        }
    }

    private fun loadBannerAd() {
        // Old children are removed first, so calling this again replaces the banner instead of
        // stacking a second one.
        getDataBinding().adLayout.removeAllViews()
        val adView = AdView(this).apply {
            adListener = AdLoggingListener()
            setAdSize(AppUtils.getAdSize(this@ThemeColorSettingActivity))
            // The ad unit id is looked up by resource name at runtime through AppUtils.
            adUnitId = AppUtils.getStringResource(this@ThemeColorSettingActivity,"admob_banner_ad_unitId")
        }
        val adParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )
        // The banner fills the width of adLayout, takes its own height and is centered in the
        // layout.
        adParams.addRule(RelativeLayout.CENTER_IN_PARENT)
        getDataBinding().adLayout.addView(adView, adParams)
        val adRequest = AdRequest.Builder().build()
        adView.loadAd(adRequest)
    }

    private fun initComponents() {
        setupToolbar()
        setupRecyclerView()
        // The theme data is fetched on Dispatchers.IO. Only the adapter refresh switches to Main,
        // because RecyclerView must be updated on the UI thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val newThemes = ScoreBoardManager.getThemeColorList(this@ThemeColorSettingActivity)
            ScoreBoardManager.convertThemeColorList(
                getAdapter().getThemes(),
                newThemes
            )
            withContext(Dispatchers.Main) {
                // No changed positions are known, so all rows are rebound.
                getAdapterFor(this@ThemeColorSettingActivity).notifyDataSetChanged()
            }
        }
        // The banner request starts at once and does not wait for the theme list to load.
        loadBannerAd()
    }

    private fun observeData() {
        // The observer is bound to the activity lifecycle. Every value it receives, including
        // null, ends the screen with RESULT_OK.
        getViewModelFor(this).selectedTheme.observe(this) { themeData ->
            onThemeSelected(
                this,
                themeData
            )
        }
    }

    /**
     * These helpers take the activity explicitly so that static code can reach its private
     * members.
     */
    companion object {
        private fun getAdapterFor(activity: ThemeColorSettingActivity): ThemeColorAdapter {
            return activity.getAdapter()
        }

        private fun getViewModelFor(activity: ThemeColorSettingActivity): SettingViewModel {
            return activity.getViewModel()
        }

        private fun onThemeSelected(activity: ThemeColorSettingActivity, themeData: ThemeColorData?) {
            val intent = Intent()
            // The caller reads the chosen theme from this key. A null themeData is still sent
            // together with RESULT_OK.
            intent.putExtra(AdConfig.EXTRA_SELECTED_THEME, themeData)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                // 뒤로 가기 버튼
                backCallback.handleOnBackPressed()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    private class ScrollArrowListener(
        private val view: RecyclerView,
        private val activity: ThemeColorSettingActivity
    ) : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
        }

        /**
         * The cast relies on the LinearLayoutManager that setupRecyclerView installs. For example,
         * a first visible position of 3 shows the arrow and 0 hides it. An empty list returns
         * NO_POSITION (-1), which matches neither branch, so the arrow keeps its last state.
         */
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // 현재 보이는 첫 번째 아이템의 위치를 가져옵니다.
            val currentVisibleItemPosition =
                (view.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            // 현재 보이는 첫 번째 아이템이 첫 번째 아이템인지 확인합니다.
            if (currentVisibleItemPosition == 0) {
                // 첫 번째 아이템이면 화살표를 숨깁니다.
                activity.getDataBinding()?.scrollArrowView?.setVisibleArrow(View.GONE)
            } else if (currentVisibleItemPosition > 0) {
                // 현재 보이는 첫 번째 아이템이 첫 번째 아이템 이후라면 화살표를 보이게 합니다.
                activity.getDataBinding()?.scrollArrowView?.setVisibleArrow(View.VISIBLE)
            }
        }
    }

    private fun setupRecyclerView() {
        getDataBinding()?.recyclerView?.apply recyclerView@{
            adapter = this@ThemeColorSettingActivity.getAdapter()
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            setLayoutManager(layoutManager)
            // Earlier scroll listeners are dropped so that re-running setup attaches only one
            // ScrollArrowListener.
            clearOnScrollListeners()
            addOnScrollListener(ScrollArrowListener(this, this@ThemeColorSettingActivity))
            // The spacing and all four paddings are 16 dp, each converted to pixels for the
            // current display.
            addItemDecoration(SpacingItemDecoration(1, AppUtils.dpToPx(context, 16f)).apply {
                applyPadding(
                    this@recyclerView,
                    AppUtils.dpToPx(context, 16f),
                    AppUtils.dpToPx(context, 16f),
                    AppUtils.dpToPx(context, 16f),
                    AppUtils.dpToPx(context, 16f)
                )
            })
        }
    }

    /**
     * 툴바가 기본 액션바로 설정되도록 구성합니다.
     */
    private fun setupToolbar() {
        // 1) 액티비티의 액션바를 우리가 만든 Toolbar로 설정
        setSupportActionBar(getDataBinding().toolbar)
        // 2) 타이틀 대신 홈 버튼(뒤로가기)만 표시
        supportActionBar?.apply {
            setDisplayShowTitleEnabled(false)
            setDisplayHomeAsUpEnabled(true) // 백 버튼(아이콘) 사용 가능
        }
    }
}
