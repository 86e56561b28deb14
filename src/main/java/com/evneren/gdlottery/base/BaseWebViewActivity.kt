/*
 * Shows one web page inside the app and lets that page hand control back to the caller. onCreate
 * reads a parcelable from the launching intent under "OBJECT", adds a scheme to the URL if it
 * lacks one, and sets the action bar title. It configures and loads the WebView only when
 * dataSource reports a connection. Links with two custom schemes open an external activity, page
 * alert and confirm calls become native dialogs, and load progress drives a progress bar. A page
 * can call backToApp on the "jsInterface" bridge, which posts DEPOSIT_FINISH, may set a "STRING"
 * result, and closes the activity.
 */
package com.evneren.gdlottery.base

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AlertDialog

import com.evneren.gdlottery.R

import app.event.ActionType
import com.evneren.gdlottery.manager.ActionEvent
import unnamed.ActivityBaseWebViewBinding
import unnamed.AlertCancelListener
import unnamed.AlertOkListener
import unnamed.AlertShowListener
import unnamed.SslAlertShowListener
import unnamed.WebDownloadListener
import notify.getParcelableType
import notify.setVisible

class BaseWebViewActivity : BaseActivity() {

    private lateinit var binding: ActivityBaseWebViewBinding
    override fun getScreenTitle(): String = ""

    /**
     * Used when the model gives no URL; isAboutUrl accepts it, so it never gets the https prefix.
     */
    private var url: String = "about:blank"
    private var pageTitle: String? = ""
    /**
     * -1 means no string resource; onCreate turns a null from the model into -1.
     */
    private var titleRes: Int? = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With no extra the defaults stay; pageTitle takes the model's title even when that is
        // null.
        intent?.getParcelableType<BaseWebViewModel>("OBJECT")?.run {
            this@BaseWebViewActivity.url = this.url ?: this@BaseWebViewActivity.url
            this@BaseWebViewActivity.pageTitle = this.title
            this@BaseWebViewActivity.titleRes = this.titleRes ?: -1
        }

        binding = ActivityBaseWebViewBinding.inflate(layoutInflater)
        setContentBinding(binding)

        if (!(url.startsWith("http://") || url.startsWith("https://") || URLUtil.isAboutUrl(url))) {
            url = "https://$url"
        }

        // A non-empty pageTitle wins, then the resource when titleRes is not -1; if neither
        // applies the action bar title is not changed.
        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            (pageTitle?.takeIf { it.isNotEmpty() } ?: titleRes?.takeIf { it != -1 }?.let { getString(it) })
                ?.let { title = it }
        }

        // When offline the WebView is never set up or loaded and stays empty, but binding is still
        // set, so onBackPressed keeps working.
        if (dataSource.isConnected()) {
            binding.webContent.apply {
                with(settings) {
                    javaScriptEnabled = true
                    loadsImagesAutomatically = true
                    builtInZoomControls = true
                    displayZoomControls = false
                    domStorageEnabled = true
                    databaseEnabled = true
                }
                scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                webChromeClient = WebChromeClientImpl()
                webViewClient = WebViewClientImpl()
                loadUrl(this@BaseWebViewActivity.url)
                addJavascriptInterface(JsBridge(), "jsInterface")
                setDownloadListener(WebDownloadListener(this@BaseWebViewActivity))
            }
        }

    }

    override fun onStart() {
        // Clears any orientation lock each time the activity starts, before the base class runs.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        super.onStart()
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onBackPressed() {
        // Back steps through the page history first and leaves the activity only when there is
        // none.
        if (binding.webContent.canGoBack())
            binding.webContent.goBack()
        else
            super.onBackPressed()
    }

    /** The page's parameter goes back as the activity result under "STRING". */
    private fun setResultData(data: String) {
        setResult(RESULT_OK, Intent().putExtra("STRING", data))
    }

    // Inner class to handle WebView client functionality
    inner class WebViewClientImpl : WebViewClient() {

        /**
         * Returning true keeps the WebView from loading the URL; if no app takes the custom
         * scheme, openExternalApp returns false and the WebView tries to load it.
         */
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val urlString = request?.url.toString()
            return if (isAppScheme(urlString)) {
                openExternalApp(urlString)
            } else false
        }

        /**
         * Older callback with the same rule; http and https URLs always load in the WebView.
         */
        @Suppress("OVERRIDE_DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean =
            if (URLUtil.isNetworkUrl(url) || !isAppScheme(url)) false else openExternalApp(url)

        private fun isAppScheme(url: String): Boolean =
            url.startsWith("lobbymegarelease://") || url.startsWith("lobbykiss://")

        /**
         * True only when an activity was found and started, so callers can fall back to normal
         * loading.
         */
        private fun openExternalApp(url: String): Boolean {
            return try {
                // The intent carries NEW_TASK, so the target app starts in its own task instead of
                // on top of this one.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                })
                true
            } catch (e: ActivityNotFoundException) {
                false
            }
        }

        override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, e: SslError) {
            // A certificate error is refused: the page does not load, and the dialog only says why.
            handler.cancel()
            // The message comes only from primaryError; other flags on the error are not shown.
            val errorMessage = buildString {
                append(
                    when (e.primaryError) {
                        SslError.SSL_NOTYETVALID -> "The certificate is not yet valid."
                        SslError.SSL_EXPIRED -> "The certificate has expired."
                        SslError.SSL_IDMISMATCH -> "The certificate hostname mismatch."
                        SslError.SSL_UNTRUSTED -> "The certificate authority is not trusted."
                        else -> "SSL Certificate error."
                    }
                )
            }

            val builder = AlertDialog.Builder(this@BaseWebViewActivity).apply {
                setTitle("SSL Certificate Error")
                setMessage(errorMessage)
                setPositiveButton(getString(R.string.ok), null)
            }
            val alertDialog = builder.create().also { dialog ->
                dialog.setOnShowListener(SslAlertShowListener(dialog, this@BaseWebViewActivity))
            }
            alertDialog.show()
        }

    }

    // Inner class to handle chrome client functionality
    inner class WebChromeClientImpl : WebChromeClient() {
        /**
         * Returning true means the app shows the dialog; the page's script waits until the
         * JsResult is confirmed or cancelled.
         */
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
            // Pass listener functions as parameters for positive action
            showDialog(url, message, result::confirm)
            return true
        }

        override fun onJsConfirm(view: WebView?, url: String?, message: String?, result: JsResult): Boolean {
            // Pass listener functions as parameters for positive and negative actions
            showDialog(url, message, result::confirm, result::cancel)
            return true
        }

        /**
         * The page URL is used as the dialog title.
         */
        private fun showDialog(
            title: String?, message: String?, positiveAction: () -> Unit, negativeAction: (() -> Unit)? = null,
        ) {
            // create an alert builder
            val builder = AlertDialog.Builder(this@BaseWebViewActivity).apply {
                setTitle(title)
                setMessage(message)
                setPositiveButton(getString(R.string.ok), AlertOkListener(positiveAction))

                // Alerts get only OK; confirms also get Cancel, which cancels the JsResult.
                negativeAction?.let {
                    setNegativeButton(getString(R.string.cancel), AlertCancelListener(it))
                }
            }

            val alertDialog = builder.create().also { dialog ->
                dialog.setOnShowListener(AlertShowListener(dialog, this@BaseWebViewActivity))
            }
            alertDialog.show()
        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            binding.progressBar.apply {
                // The bar shows while progress is 0 to 99 and hides at 100.
                setVisible(newProgress in 0..99)
                progress = newProgress
            }
        }
    }

    // Inner class to handle JS bridge functionality
    inner class JsBridge {
        /**
         * A script call with one argument reaches this overload, and a call with none reaches the
         * next.
         */
        @JavascriptInterface
        fun backToApp(param: String) {
            // The result is set before finish so the caller receives it.
            setResultData(param)
            actionEventBus.postEvent(ActionEvent(ActionType.DEPOSIT_FINISH))
            finish()
        }

        @JavascriptInterface
        fun backToApp() {
            // No result is set here, so the caller gets no "STRING" extra.
            actionEventBus.postEvent(ActionEvent(ActionType.DEPOSIT_FINISH))
            finish()
        }
    }

    override fun showBackButton(): Boolean = true

}
