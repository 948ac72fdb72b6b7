package com.meldatro.apps.scoreboard.ui.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.binding.BaseWebViewBinding
import app.ui.base.BaseBindingActivity
import app.util.StringUtils
import com.meldatro.apps.scoreboard.R
import viewmodel.WebViewModel

/**
 * WebView 기반의 Activity
 */
class WebViewActivity : BaseBindingActivity<BaseWebViewBinding,WebViewModel>(R.layout.activity_webview, WebViewModel::class) {

    /**
     * Filled from the "title" extra. An empty value selects the close-button layout instead of the
     * toolbar.
     */
    var pageTitle : String = ""
    /**
     * Filled from the "url" extra in setupToolbar before setupWebView loads it. It stays empty
     * when the extra is absent.
     */
    var pageUrl : String = ""
    private val dataBinding get() = getDataBinding()

    override fun readArguments(bundle: Bundle?) {

    }

    /**
     * setupToolbar must stay last because it reads the extras and then builds the WebView. The
     * other three steps have empty bodies.
     */
    override fun initViews(bundle: Bundle?) {
        initState()
        initListeners()
        initObservers()
        setupToolbar()
    }

    fun initState(){

    }

    fun initListeners(){

    }

    /**
     * 툴바 초기화
     */
    fun setupToolbar(){
        setSupportActionBar(dataBinding.toolbar)
        // The title is shown in toolbarTitleText instead. The Up arrow is routed to onBackPressed
        // by onOptionsItemSelected.
        supportActionBar?.setDisplayShowTitleEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        val intent = this.intent
        if(intent != null){
            val bundle = intent.extras
            bundle?.apply{
                // When the key is present, an empty title shows the close button and a non-empty
                // title shows the toolbar. When the key is missing, neither view's visibility is
                // changed here.
                if(containsKey("title")){
                    pageTitle = getString("title","")
                    if(TextUtils.isEmpty(pageTitle)){
                        dataBinding.closeButton.visibility = View.VISIBLE
                    }else{
                        dataBinding.toolbar.visibility = View.VISIBLE
                    }
                    dataBinding.toolbarTitleText.text = pageTitle
                }
                if(containsKey("url")){
                    pageUrl = getString("url","")
                }
            }

        }
        // Called here rather than from initViews so that pageUrl is already read when loadUrl
        // runs.
        setupWebView()
    }

    fun initObservers() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setupWebView() {

        val cookieManager = CookieManager.getInstance()
        // CookieManager is a process-wide instance, but the third-party setting applies only to
        // this WebView.
        cookieManager.setAcceptThirdPartyCookies(dataBinding.webView,true)

        //다중 윈도우 사용 설정
        dataBinding.webView.settings.setSupportMultipleWindows(true)

        //자바스크립트 새창 허용 여부 설정
        dataBinding.webView.settings.setJavaScriptCanOpenWindowsAutomatically(true)
        // Together with the wide viewport, this zooms the page out to fit the screen width.
        dataBinding.webView.settings.setLoadWithOverviewMode(true)
        dataBinding.webView.settings.setUseWideViewPort(true)
        //DOM Storage 허용
        dataBinding.webView.settings.setDomStorageEnabled(true)
        //자바 스크립트 허용
        dataBinding.webView.settings.setJavaScriptEnabled(true)
        //Mixed Content 차단
        dataBinding.webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        //캐시 사용 안 함
        dataBinding.webView.settings.cacheMode = WebSettings.LOAD_NO_CACHE


        //webView Client
        dataBinding.webView.webViewClient = object : WebViewClient(){

            // Shows the bar on every page start. onProgressChanged hides it again at 100.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                dataBinding.progressBar.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
            }

            // Every path returns true, so the WebView never navigates on its own, and ordinary
            // links are reissued through loadUrl on the same view.
            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {

                lateinit var intent : Intent
                // A null request gives the text "null", which matches none of the schemes below
                // and falls through to loadUrl.
                var url = request?.url.toString()

                // The BROWSABLE category is added and the explicit component and selector are
                // cleared, so only the intent's package, action and data pick the target.
                if(!StringUtils.isEmpty(url) && url.startsWith("intent://")){
                    try {
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        // When the URI names no package, the !! throws. The catch only logs it,
                        // and the original URL is then passed to loadUrl.
                        if(packageManager.getLaunchIntentForPackage(intent.getPackage()!!) != null){ //앱이 설치 되어 있을 시에 실행
                            startActivity(intent)
                        }else{ //앱이 설치되어 있지 않을 시에 플레이 스토어 이동
                            val marketIntent = Intent(Intent.ACTION_VIEW)
                            marketIntent.data = Uri.parse("market://details?id=" + intent.getPackage()!!)
                            startActivity(marketIntent)
                        }
                        // Reached only when startActivity did not throw. A failed launch (for
                        // example, no handler) ends in loadUrl instead.
                        return true
                    }catch (e : Exception){
                        e.printStackTrace()
                    }
                }else if(!StringUtils.isEmpty(url) && url.startsWith("market://") ){
                    try {
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        intent.selector = null
                        if(intent != null){
                            startActivity(intent)
                        }
                        return true
                    }catch (e : Exception){
                        e.printStackTrace()
                    }
                }else if(!StringUtils.isEmpty(url) && url.startsWith("sms:")){
                    try {
                        // sms: and mailto: both use ACTION_SENDTO, so the handler gets the
                        // recipient from the URI and does not send anything itself.
                        intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                        if(!StringUtils.isEmpty(intent)){
                            startActivity(intent)
                        }
                        return true
                    }catch (e : Exception){
                        e.printStackTrace()
                    }
                }else if(!StringUtils.isEmpty(url) && url.startsWith("tel:")){
                    try {
                        // ACTION_DIAL opens the dialer with the number filled in and does not
                        // place the call.
                        intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                        if(!StringUtils.isEmpty(intent)){
                            startActivity(intent)
                        }
                        return true
                    }catch (e : Exception){
                        e.printStackTrace()
                    }
                }else if(!StringUtils.isEmpty(url) && url.startsWith("mailto:")){
                    try {
                        intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                        if(!StringUtils.isEmpty(intent)){
                            startActivity(intent)
                        }
                        return true
                    }catch (e : Exception){
                        e.printStackTrace()
                    }
                }

                // Loads any other URL, or a special link whose launch threw, in this WebView.
                view?.loadUrl(url)
                return true
            }

        }

        dataBinding?.webView?.webChromeClient = object : WebChromeClient() {
            // Each pop-up gets a new WebView that is neither attached to the layout nor given a
            // client here. Sending resultMsg completes the hand-off, and returning true reports
            // that a window was created.
            override fun onCreateWindow(
                view: WebView?,
                isDialog: Boolean,
                isUserGesture: Boolean,
                resultMsg: Message?
            ): Boolean {
                resultMsg?.apply {
                    (obj as WebView.WebViewTransport).setWebView(WebView(this@WebViewActivity))
                    sendToTarget()
                }
                return true
            }

            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                dataBinding.progressBar.progress = newProgress
                // The bar is hidden only at exactly 100 and is shown again by the next
                // onPageStarted.
                if (newProgress == 100) {
                    dataBinding.progressBar.visibility = View.GONE
                }
                super.onProgressChanged(view, newProgress)
            }
        }

        // Deletes disk cache files too. With LOAD_NO_CACHE, the first and later loads fetch fresh
        // content.
        dataBinding.webView.clearCache(true)
        dataBinding.webView.loadUrl(pageUrl)
        // Handles the back key only on ACTION_UP and only when history exists. Returning false
        // otherwise lets the activity's back handling run.
        dataBinding.webView.setOnKeyListener { view, keyCode, keyEvent ->

            if(keyCode == KeyEvent.KEYCODE_BACK && keyEvent.action == KeyEvent.ACTION_UP && dataBinding.webView.canGoBack()){
                dataBinding.webView.goBack()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

    }

    /**
     * Steps back one history entry. On the first page it finishes the activity without a
     * transition animation.
     */
    override fun onBackPressed() {
        if(dataBinding.webView.canGoBack()){
            dataBinding.webView.goBack()
        }else{
            super.onBackPressed()
            overridePendingTransition(0,0)
        }
    }

    /**
     * Unlike onBackPressed, this skips the WebView history and closes the activity at once.
     */
    fun onClickClose(view: View) {
        super.onBackPressed()
        overridePendingTransition(0, 0)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

    }

    /**
     * Makes the toolbar's Up arrow behave the same as the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item.itemId){
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }
}
