/*
 * Shows one announcement from the fragment arguments in one of three views, chosen by its media
 * type: a web view rendering HTML content, an image view, or a second web view holding an embedded
 * video iframe. onCreate unpacks the Parcelable into a behavior relay, and onViewCreated reads the
 * relay's current value, so arguments must be parsed before the view is built. The video branch
 * stores the iframe markup in embedHtml before loadEmbeddedVideo reads it. The frame layout's
 * height is then derived from the screen height.
 */
package announcement

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.LinearLayout
import app.ui.binding.WebViewPairBinding
import com.jakewharton.rxrelay3.BehaviorRelay
import com.evneren.gdlottery.base.BaseFragment
import com.evneren.gdlottery.server.response.Announcements
import app.model.MediaType
import notify.SubjectFactory
import notify.hide
import notify.screenHeight
import notify.setLoading
import notify.show

class AnnouncementFragment : BaseFragment<WebViewPairBinding>() {

    /**
     * Holds the announcement; its value stays null until onCreate accepts one, and then
     * onViewCreated shows no content branch.
     */
    private val announcementData: BehaviorRelay<Announcements> = SubjectFactory.behaviorRelay()
    /**
     * Iframe markup set only by the video branch; while null, loadEmbeddedVideo loads an empty
     * document.
     */
    private var embedHtml: String? = null

    companion object {
        fun newInstance(announcements: Announcements?): AnnouncementFragment {
            return AnnouncementFragment().apply {
                // Stored under the key onCreate reads back; a null announcement is stored too and
                // leaves the relay empty later.
                arguments = Bundle().apply { putParcelable("OBJECT", announcements) }
            }
        }
    }

    private inner class ExternalLinkClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // http and https URLs return false so the web view loads them itself; any other scheme
            // is offered to an external app.
            if (URLUtil.isNetworkUrl(url)) {
                return false
            }

            return try {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                val list = requireActivity().packageManager.queryIntentActivities(intent, 0)
                // Returning true tells the web view the URL was handled and stops its load; with
                // no matching activity it returns false and the web view tries the URL itself.
                if (list.size > 0) {
                    startActivity(intent)
                    true
                } else {
                    false
                }
            } catch (e: ActivityNotFoundException) {
                false
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val data: Announcements? =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(
                        "OBJECT", Announcements::class.java
                    )
                } else {
                    @Suppress("DEPRECATION") it.getParcelable<Parcelable>("OBJECT") as? Announcements
                }
            // Missing or wrong-typed data returns early and leaves the relay without a value.
            data ?: return
            announcementData.accept(data)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val contentData = announcementData.value
        with(binding) {
            // Loaded first so the video view holds a blank page when another type is shown or
            // loadEmbeddedVideo skips loading.
            secondWebView.loadUrl("about:blank");
            // A null announcement, or a type matching none of the three codes, runs no branch and
            // leaves every view at its layout default.
            when (contentData?.type) {
                MediaType.CONTENT.code -> {
                    webView.show()
                    imageView.hide()
                    secondWebView.hide()

                    webView.settings.loadsImagesAutomatically = true;
                    webView.settings.domStorageEnabled = true;
                    webView.settings.databaseEnabled = true;
                    webView.settings.builtInZoomControls = false;
                    webView.settings.displayZoomControls = false;
                    webView.settings.useWideViewPort = false;
                    webView.settings.setSupportZoom(false);
                    webView.settings.loadWithOverviewMode = true;
                    // Images shrink to the container width while keeping their aspect ratio: a
                    // 1200 px wide image in a 400 px view is drawn 400 px wide.
                    val css =
                        "<style>img{display: inline;height: auto;max-width: 100%}</style>"
                    val styledHtml = "${css}${contentData?.content}"
                    webView.loadDataWithBaseURL(
                        null, styledHtml, "text/html", "UTF-8", null
                    )
                    webView.setWebChromeClient(object : WebChromeClient() {
                        override fun onProgressChanged(view: WebView?, newProgress: Int) {
                            // Shows the loading state on contentLayout while progress is below 100
                            // and clears it when the page completes.
                            contentLayout.setLoading(newProgress < 100)
                        }
                    })
                }

                MediaType.IMAGE.code -> {
                    webView.hide()
                    imageView.show()
                    secondWebView.hide()

                    imageView.setImageURI(contentData?.image?.mobile)
                }

                MediaType.VIDEO.code -> {
                    webView.hide()
                    imageView.hide()
                    secondWebView.show()
                    embedHtml =
                        "<iframe width=\"100%\" height=\"100%\" src=\"https://www.youtube.com/embed/" + TextUtils.htmlEncode(contentData?.video.toString()) + "\" frameborder=\"0\" allowfullscreen></iframe>"
                    // Must follow the embedHtml assignment, since the method reads that field.
                    loadEmbeddedVideo()
                }
            }
        }
        // Example: with a 2000 px screen height and dpToPx(32f) giving 64, this is 1600 - 64 = 1536.
        // Multiplying by 1.33 gives 2042.
        val currentHeightPixels =
            (activity?.screenHeight?.times(0.8))?.minus(deviceHelper.dpToPx(32f))
        // toInt drops the fraction, so 2042.88 would become 2042.
        val frameHeight = currentHeightPixels?.times(1.33)?.toInt()
        // frameHeight is null when the fragment has no activity, and then the frame fills its
        // parent.
        val layoutParams = if (frameHeight != null) {
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                frameHeight
            )
        } else {
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        }
        binding.frameLayout.layoutParams = layoutParams
    }

    private fun loadEmbeddedVideo() {
        with(binding) {
            // When not connected nothing is loaded, so the view keeps the about:blank page from
            // onViewCreated.
            if (dataSource.isConnected()) {
                // The iframe's player page runs scripts, so JavaScript is enabled only for this
                // second web view.
                secondWebView.settings.javaScriptEnabled = true
                secondWebView.settings.loadsImagesAutomatically = true
                secondWebView.settings.builtInZoomControls = true
                secondWebView.settings.displayZoomControls = false
                secondWebView.settings.domStorageEnabled = true
                secondWebView.settings.databaseEnabled = true
                secondWebView.scrollBarStyle = WebView.SCROLLBARS_INSIDE_OVERLAY
                secondWebView.webChromeClient = object : WebChromeClient() {
                    override fun onProgressChanged(view: WebView?, newProgress: Int) {
                        contentLayout.setLoading(newProgress < 100)
                    }
                }

                // Links opened from the player with a non-network scheme go through
                // ExternalLinkClient to an external app.
                secondWebView.webViewClient = ExternalLinkClient()
                // loadData is used without a base URL, unlike the HTML content branch.
                secondWebView.loadData(embedHtml ?: "", "text/html", "utf-8")
            }
        }
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): WebViewPairBinding {
        return WebViewPairBinding.inflate(inflater, container, false)
    }
}
