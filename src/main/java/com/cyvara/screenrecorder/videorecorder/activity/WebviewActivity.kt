/*
 * Hosts a WebView taken from the layout. setupContent stores the view, and initViews would load
 * the url with JavaScript enabled and a plain WebViewClient, which keeps page navigation inside
 * this view rather than sending it to a browser. The !! in initViews needs setupContent to have
 * run first whenever the url is non-empty.
 */
package com.cyvara.screenrecorder.videorecorder.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.webkit.WebView
import android.webkit.WebViewClient
import app.base.AppBaseActivity
import app.prefs.LocaleUtils
import com.cyvara.screenrecorder.videorecorder.R

class WebviewActivity : AppBaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_webview
    }

    override fun setupContent() {
        webView = findViewById(R.id.webView)
    }

    override fun initAdManagerWithTracking() {
    }

    override fun setupListeners() {
    }

    override fun initViews() {

        val url = ""

        // Nothing is loaded while the url is empty
        if (TextUtils.isEmpty(url)) {
            return
        }

        val view = webView!!
        view.loadUrl(url)
        view.settings.javaScriptEnabled = true
        view.webViewClient = WebViewClient()
    }

    /**
     * Set only by setupContent and read only by initViews.
     */
    private var webView: WebView? = null

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(LocaleUtils.applyLocale(newBase))
    }

    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent) {
    }

    override fun handlePermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
    }
}
