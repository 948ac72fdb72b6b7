/*
 * Drives WebViewActivity through Robolectric's WebView shadow. The title extra decides between a
 * toolbar and a close button, and the test also checks the loaded url and the mixed-content
 * setting. The progress bar follows the chrome client, back walks the page history, and the
 * WebViewClient turns special link schemes into intents. The request helper builds the
 * WebResourceRequest that shouldOverrideUrlLoading receives.
 */
package com.meldatro.apps.scoreboard.ui.webview

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import androidx.test.core.app.ApplicationProvider
import com.meldatro.apps.scoreboard.AppTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** WebViewActivity started with the title and url extras, as the settings rows start it. */
@RunWith(RobolectricTestRunner::class)
class WebViewActivityTest : AppTest() {
    /**
     * A data: url needs no network.
     */
    private val url = "data:text/html,<html><body>hello</body></html>"

    private fun launch(title: String?): ActivityController<WebViewActivity> {
        val intent = Intent(ApplicationProvider.getApplicationContext(), WebViewActivity::class.java)
            .putExtra("url", url)
        // A null title leaves the extra out entirely, which is not the same as passing an empty
        // string.
        if (title != null) intent.putExtra("title", title)
        return Robolectric.buildActivity(WebViewActivity::class.java, intent).setup()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * Only getUrl varies; the other members fix a main-frame GET with a user gesture, no redirect
     * and no headers.
     */
    private fun request(link: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(link)
        override fun isForMainFrame() = true
        override fun isRedirect() = false
        override fun hasGesture() = true
        override fun getMethod() = "GET"
        override fun getRequestHeaders(): Map<String, String> = emptyMap()
    }

    @Test
    fun titleLoadProgressBackAndClose() {
        val activity = launch("Privacy policy").get()
        val binding = activity.getDataBinding()
        val web = shadowOf(binding.webView)
        assertEquals(View.VISIBLE, binding.toolbar.visibility)
        assertEquals("Privacy policy", binding.toolbarTitleText.text.toString())
        assertEquals(url, web.lastLoadedUrl)
        // An https page may not pull scripts or images over plain http.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, binding.webView.settings.mixedContentMode)

        // The page load as the WebView reports it: started, part way, done.
        web.webViewClient.onPageStarted(binding.webView, url, null)
        // At 40 the bar stays visible and shows that value; at 100 it is hidden.
        web.webChromeClient.onProgressChanged(binding.webView, 40)
        assertEquals(View.VISIBLE, binding.progressBar.visibility)
        assertEquals(40, binding.progressBar.progress)
        web.webChromeClient.onProgressChanged(binding.webView, 100)
        assertEquals(View.GONE, binding.progressBar.visibility)

        // Back walks the history first, then leaves.
        web.pushEntryToHistory(url)
        web.pushEntryToHistory("data:text/html,second")
        activity.onBackPressed()
        assertEquals(1, web.goBackInvocations)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun emptyTitleShowsCloseButtonWhichFinishes() {
        // An empty title hides the toolbar and shows a standalone close button instead.
        val activity = launch("").get()
        val binding = activity.getDataBinding()
        assertEquals(View.VISIBLE, binding.closeButton.visibility)
        assertEquals(View.GONE, binding.toolbar.visibility)
        binding.closeButton.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun linkSchemesBecomeIntents() {
        val activity = launch("t").get()
        val webView = activity.getDataBinding().webView
        val client = shadowOf(webView).webViewClient
        val started = shadowOf(activity)
        // Every link must return true from shouldOverrideUrlLoading; the intent it started, if
        // any, is popped from the shadow's queue.
        fun open(link: String): Intent? {
            assertTrue(client.shouldOverrideUrlLoading(webView, request(link)))
            return started.nextStartedActivity
        }

        // With the target package not installed, an intent: link that names a package falls back
        // to a market details link for that package.
        val missing = open("intent://scan/#Intent;scheme=zxing;package=com.example.reader;end")!!
        assertEquals(Intent.ACTION_VIEW, missing.action)
        assertEquals("market://details?id=com.example.reader", missing.dataString)

        // With the app installed the intent itself is started.
        val pm = shadowOf(activity.packageManager)
        // The package counts as present only after it is installed with a launcher activity that
        // has a MAIN/LAUNCHER filter.
        pm.installPackage(PackageInfo().apply { packageName = "com.example.reader" })
        val launcher = ComponentName("com.example.reader", "com.example.reader.Main")
        pm.addActivityIfNotPresent(launcher)
        pm.addIntentFilterForActivity(launcher, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val installed = open("intent://scan/#Intent;scheme=zxing;package=com.example.reader;end")!!
        // The intent: link is parsed into its own scheme and path, keeps its package, and carries
        // the BROWSABLE category.
        assertEquals("zxing://scan/", installed.dataString)
        assertEquals("com.example.reader", installed.`package`)
        assertTrue(installed.hasCategory(Intent.CATEGORY_BROWSABLE))

        // market links keep their url; sms and mailto become ACTION_SENDTO and tel becomes
        // ACTION_DIAL, each with the link as the data.
        assertEquals("market://details?id=com.x", open("market://details?id=com.x")!!.dataString)
        open("sms:12345")!!.let { assertEquals(Intent.ACTION_SENDTO, it.action); assertEquals("sms:12345", it.dataString) }
        open("tel:12345")!!.let { assertEquals(Intent.ACTION_DIAL, it.action); assertEquals("tel:12345", it.dataString) }
        open("mailto:a@b.c")!!.let { assertEquals(Intent.ACTION_SENDTO, it.action); assertEquals("mailto:a@b.c", it.dataString) }

        // Any other link stays in the WebView.
        assertEquals(null, open("http://127.0.0.1:9/next"))
        assertEquals("http://127.0.0.1:9/next", shadowOf(webView).lastLoadedUrl)
    }
}
