/*
 * Shows a web page in a bottom sheet that cannot be dragged and is sized to a share of the screen
 * height. newInstance packs the page model and the height ratio into the fragment arguments, and
 * onCreate reads them back. When the dialog shows, the sheet is expanded to that height. The
 * WebView loads the model's URL, hands non-network links to other apps and drives a progress bar.
 * A finished load feeds initSubject and a JavaScript checkInSuccess call feeds closeSignal; both
 * go to WebViewBrowserViewModel, whose closeOutput dismisses the dialog.
 */
package announcement

import android.app.Activity
import notify.throttleClick
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.CompoundButton
import android.widget.FrameLayout

import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseBottomSheetDialogFragment
import com.evneren.gdlottery.base.BottomDialogWebViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import app.ui.binding.BottomDialogWebBinding

import home2.WebViewBrowserViewModel

import io.reactivex.rxjava3.core.Observable

import notify.DialogUtils
import notify.DisposeBag
import notify.SubjectFactory

import org.koin.androidx.viewmodel.ext.android.viewModel

class BottomDialogWebFragment : BaseBottomSheetDialogFragment<BottomDialogWebBinding>() {
    companion object Factory {
        /**
         * heightRatio is the share of the screen height the sheet takes, so 0.8 on a 2000 px screen
         * gives a 1600 px sheet.
         */
        fun newInstance(model: BottomDialogWebViewModel, heightRatio: Double): BottomDialogWebFragment {
            val dialog = BottomDialogWebFragment()

            val args = Bundle()
            // These keys must match the ones read in onCreate; "INT" holds a Double, not an
            // integer.
            args.putParcelable("OBJECT", model)
            args.putDouble("INT", heightRatio)
            dialog.arguments = args
            return dialog
        }
    }

    private val viewModel: WebViewBrowserViewModel by viewModel()
    private var model: BottomDialogWebViewModel? = null
    /**
     * Stays 1.0 only when there are no arguments at all; if arguments exist without "INT",
     * Bundle.getDouble yields 0.0.
     */
    private var heightRatio: Double = 1.0

    /**
     * Emits whenever the page calls jsInterface.checkInSuccess, and is handed to the view model as
     * checkInSignal.
     */
    private val closeSignal = SubjectFactory.behaviorRelay<Unit>()

    /**
     * Read fresh from the host activity's display metrics on each access, so the fragment must be
     * attached to an Activity context.
     */
    private val screenHeight: Int
        get() {
            val dm = DisplayMetrics()
            (context as Activity?)!!.windowManager.defaultDisplay.getMetrics(dm)
            return dm.heightPixels
        }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BottomDialogWebBinding {
        val binding = BottomDialogWebBinding.inflate(inflater, container, false)
        return binding
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        // Resizing waits for the show callback so that the sheet container view can be found in
        // the dialog.
        dialog.setOnShowListener {
            expandBottomSheet(it)
        }
        return dialog
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setStyle(STYLE_NORMAL, R.style.Theme_GDL_TransparentBottomSheet)
        arguments?.let {
            // If the arguments lack "OBJECT", model stays null and the forced dereferences in
            // onViewCreated throw, so instances should come from newInstance.
            model = it.getParcelableCompat<BottomDialogWebViewModel>("OBJECT")
            heightRatio = it.getDouble("INT")
        }
    }

    override fun onDestroyView() {
        with(binding) {
            // The bridge object is removed before destroy so the page can no longer call into this
            // fragment once its view is gone.
            webView.removeJavascriptInterface("jsInterface")
            val webView = binding.webView
            webView.removeAllViews()
            webView.destroy()

        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews()

        // URLs without a scheme are loaded over https
        if (!model!!.url.startsWith("http://") && !model!!.url.startsWith("https://"))
            model!!.url = "https://" + model!!.url;

        setupWebView()

        with(binding) {
            DialogUtils.setChecked(checkBox, model?.isChecked == true)
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                onCheckChanged(buttonView, isChecked)
            }

            SubjectFactory.throttleClick(closeImageView, disposeBag) {
                onCloseClicked(it)
            }
        }
    }

    private fun setupWebView() {
        with(binding) {
            webView.settings.javaScriptEnabled = true
            webView.settings.loadsImagesAutomatically = true
            webView.settings.builtInZoomControls = true
            webView.settings.displayZoomControls = false

            webView.settings.domStorageEnabled = true
            webView.settings.databaseEnabled = true


            webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
            webView.webChromeClient = ProgressChromeClient()
            webView.webViewClient = LinkWebViewClient()

            webView.loadUrl(model?.url ?: "")

            webView.addJavascriptInterface(object : Any() {
                @JavascriptInterface
                fun checkInSuccess(success: Boolean) {
                    closeSignal.accept(Unit)
                }
            }, "jsInterface")
        }
    }

    private fun expandBottomSheet(dialogInterface: DialogInterface) {
        val sheet = dialogInterface as BottomSheetDialog
        val bottomSheet: View =
            sheet.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!

        val behavior = BottomSheetBehavior.from(bottomSheet)
        val layoutParams = bottomSheet.layoutParams
        val height = this.screenHeight
        // The height is truncated toward zero; for example, a ratio of 0.5 on a 2340 px screen
        // gives 1170 px.
        layoutParams?.height = (height * heightRatio).toInt()

        bottomSheet.layoutParams = layoutParams

        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // With dragging off, the sheet can only be closed through the close image, the view
        // model's closeOutput or the dialog's own dismissal.
        behavior.isDraggable = false
    }

    private fun onCheckChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Only the new checked state is stored; the initial state set in onViewCreated comes from
        // the model, not from sessionManager.
        sessionManager.setRememberState(isChecked)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun bindViews() {
        bindViewModel(viewModel)

        viewModel.setCallbacks(object : WebViewBrowserViewModel.Callbacks {
            override val disposeBag: DisposeBag
                get() = this@BottomDialogWebFragment.disposeBag

            override val initSignal: Observable<Unit>
                get() = initSubject

            override val checkInSignal: Observable<Unit>
                get() = this@BottomDialogWebFragment.closeSignal

        })
        // The view model decides when to close, based on the init and check-in signals provided
        // above.
        observeStream(viewModel.closeOutput) { dismiss() }

        viewModel.stopLoading()
        viewModel.startLoading()
    }

    private inner class LinkWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Returning false lets the WebView load http and https links itself.
            return if (URLUtil.isNetworkUrl(url)) {
                false
            } else try {
                // Other schemes are sent as an ACTION_VIEW intent, but only when some activity
                // resolves it. Otherwise, or if the launch fails, false leaves the URL to the
                // WebView.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                if (requireActivity().packageManager.queryIntentActivities(intent, 0).size > 0) {
                    startActivity(intent)
                    true
                } else false
            } catch (e: ActivityNotFoundException) {
                false
            }
        }
    }

    private inner class ProgressChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            with(binding) {
                // This runs every time a load reports 100, so initSubject can emit once per page
                // load.
                if (newProgress >= 100) {
                    DialogUtils.hide(progressBar)
                    initSubject.accept(Unit)
                } else {
                    // The bar is shown only when it is not already visible, and is then updated
                    // with the current percentage.
                    if (progressBar.visibility != View.VISIBLE) {
                        DialogUtils.show(progressBar)
                    }
                    progressBar.progress = newProgress
                }
            }

        }
    }


}
