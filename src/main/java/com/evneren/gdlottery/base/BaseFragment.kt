/*
 * Base fragment for view-binding screens. It inflates the binding and looks up optional
 * placeholder panels by id. It subscribes to a BaseViewModel's streams and turns each load state
 * into which panel shows, a loading dialog, and whether the activity window takes touches. Data
 * flows from bindViewModel through handleViewState or a post* method, then onto the UI thread,
 * then into showOnlyLayout, dialogs and setTouchEnabled. disposeBag must exist (onCreate) and the
 * panels must be found (onViewCreated) before subscribing. Retry taps and pull-to-refresh reach
 * subclasses only through retrySignal and refreshSignal.
 */
package com.evneren.gdlottery.base

import android.content.ClipData
import notify.showCommonDialog
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import app.base.BaseViewModel
import app.base.LoadState
import app.event.ActionEventBus
import app.event.BluetoothPrinter
import app.event.ContextHolder
import app.event.DataSource
import app.event.DeviceHelper
import app.event.LocaleManager
import app.event.ResourceResolver
import app.event.SessionManager
import com.evneren.gdlottery.R
import com.evneren.gdlottery.common.view.LottieAnimatorSwipeRefreshLayout
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.button.MaterialButton
import notify.DisposeBag
import notify.throttleClick
import notify.publishRelay
import notify.addTo
import notify.Logger
import notify.setVisible
import notify.show
import org.koin.android.ext.android.getKoinScope
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer

/**
 * T is the binding type that subclasses build in inflateBinding, and binding returns it.
 */
abstract class BaseFragment<T : ViewBinding> : Fragment() {

    /**
     * Every panel is nullable because findViewById returns null when a layout lacks that id, and
     * every use goes through a safe call, so screens without placeholders still work.
     */
    private var placeholderLayout: RelativeLayout? = null
    private var loadingLayout: LinearLayout? = null
    private var emptyLayout: LinearLayout? = null
    private var failLayout: LinearLayout? = null
    private var retryButton: MaterialButton? = null
    private var noInternetLayout: LinearLayout? = null
    private var actionButton: MaterialButton? = null
    private var swipeRefreshLayout: LottieAnimatorSwipeRefreshLayout? = null

    /**
     * Each collaborator is resolved from the fragment's Koin scope only on first read, and
     * SYNCHRONIZED makes that resolution run once even under concurrent reads.
     */
    private val sessionManagerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { this.getKoinScope().get<SessionManager>() }
    private val deviceHelperLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { this.getKoinScope().get<DeviceHelper>() }
    private val actionEventBusLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { this.getKoinScope().get<ActionEventBus>() }
    private val resourceResolverLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { this.getKoinScope().get<ResourceResolver>() }
    private val dataSourceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { this.getKoinScope().get<DataSource>() }
    private val bluetoothPrinterLazy =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { this.getKoinScope().get<BluetoothPrinter>() }
    private val localeManagerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { this.getKoinScope().get<LocaleManager>() }
    private val contextHolderLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { this.getKoinScope().get<ContextHolder>() }

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws because of the non-null assertion.
     */
    private var _binding: T? = null
    private var loadingDialog: LoadingDialogFragment? = null
    /** True while a loading state of this fragment keeps the activity window from taking touches. */
    private var touchBlocked = false

    /**
     * Set in onViewCreated: true only when Play services report SUCCESS and the build is not a
     * debug build.
     */
    private var playServicesReady = false
    private val playServicesAvailability: GoogleApiAvailability = GoogleApiAvailability.getInstance()

    /**
     * Assigned in onCreate only when an unfinished activity is attached, and copyToClipboard reads
     * it, so that call needs onCreate to have taken that branch.
     */
    protected lateinit var packageContext: android.content.Context
    protected lateinit var disposeBag: DisposeBag

    // --- Signals for subclasses ---
    protected val defaultSignal = publishRelay<Unit>()
    /**
     * Emitted when the retry button on the fail or no-internet panel is tapped, after
     * fetchConfigThen.
     */
    protected val retrySignal = publishRelay<Unit>()
    protected val pendingSignal = publishRelay<Unit>()
    /**
     * Emitted on each pull-to-refresh gesture from swipeRefreshLayout.
     */
    protected val refreshSignal = publishRelay<Unit>()
    protected val secondarySignal = publishRelay<Unit>()

    protected val sessionManager: SessionManager get() = sessionManagerLazy.value
    protected val deviceHelper: DeviceHelper get() = deviceHelperLazy.value
    protected val dataSource: DataSource get() = dataSourceLazy.value
    protected val resourceResolver: ResourceResolver get() = resourceResolverLazy.value

    // --- Abstract ---
    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): T

    protected val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before any subscription, because subscribeTo and throttleClick add their
        // disposables to it; it is tied to ON_DESTROY and is also disposed in onDestroyView.
        disposeBag = DisposeBag(this, Lifecycle.Event.ON_DESTROY)
        if (activity != null && !requireActivity().isFinishing) {
            packageContext = requireContext()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Subscriptions end before the binding is dropped, so view-model emissions stop reaching
        // views that are going away.
        disposeBag.dispose()
        _binding = null
        // A loading dialog left open when the view goes is removed without a state check, since
        // state may already be saved.
        if (loadingDialog?.isAdded == true) {
            loadingDialog?.dismissAllowingStateLoss()
        }
        // FLAG_NOT_TOUCHABLE sits on the activity's window, not this fragment, so it is cleared
        // here to avoid leaving the whole activity untouchable.
        if (touchBlocked) setTouchEnabled(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        placeholderLayout = view.findViewById(R.id.placeholderLayout)
        loadingLayout = view.findViewById(R.id.loadingLayout)
        emptyLayout = view.findViewById(R.id.emptyLayout)
        failLayout = view.findViewById(R.id.failLayout)
        retryButton = view.findViewById(R.id.retryButton)
        noInternetLayout = view.findViewById(R.id.noInternetLayout)
        actionButton = view.findViewById(R.id.actionButton)
        swipeRefreshLayout = view.findViewById(R.id.swipeRefreshLayout)

        swipeRefreshLayout?.setOnRefreshListener { onRefresh() }

        // Reads requireContext, so this needs an attached fragment, which holds during
        // onViewCreated.
        playServicesReady = (playServicesAvailability.isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS)
                && !deviceHelper.isDebugBuild
    }

    // --- ViewModel binding ---
    protected fun <T : Any> Observable<T>.subscribeTo(consumer: Consumer<T>) {
        // An error is logged instead of crashing; RxJava then ends that subscription, so later
        // emissions on that stream are not received.
        subscribe(consumer, Consumer<Throwable> { Logger.e(it) }).addTo(disposeBag)
    }

    /**
     * Connects each view-model stream to its UI handler. Call it from onViewCreated or later,
     * because the handlers use the panels found there and the subscriptions go into disposeBag.
     */
    protected fun bindViewModel(viewModel: BaseViewModel) {
        viewModel.viewState.subscribeTo { handleViewState(it) }
        viewModel.errorMessage.subscribeTo { postErrorMessage(it) }
        viewModel.errorMessageId.subscribeTo { postErrorDialogRes(it) }
        viewModel.dialogMessage.subscribeTo { postDialogModel(it) }
        viewModel.successMessage.subscribeTo { postToastMessage(it) }
        viewModel.messageId.subscribeTo { showMessageResAsync(it) }
    }

    /**
     * The four result states stop the pull-to-refresh spinner; the two loading states leave it
     * running, and null or other states do nothing.
     */
    private fun handleViewState(state: LoadState?) {
        when (state) {
            LoadState.LOADING -> showLoadingLayout()
            LoadState.DISPLAY_LOADING -> showLoadingDialog()
            LoadState.SUCCESS -> {
                swipeRefreshLayout?.isRefreshing = false
                showSuccessState()
            }

            LoadState.EMPTY -> {
                swipeRefreshLayout?.isRefreshing = false
                showEmptyState()
            }

            LoadState.FAIL -> {
                swipeRefreshLayout?.isRefreshing = false
                showFailState()
            }

            LoadState.NO_INTERNET -> {
                swipeRefreshLayout?.isRefreshing = false
                showNoInternetState()
            }

            else -> {}
        }
    }

    /**
     * Every post* handler returns early while the activity is finishing, then hops to the UI
     * thread because view-model streams may emit off the main thread.
     */
    private fun showMessageResAsync(resId: Int) {
        if (requireActivity().isFinishing) return
        requireActivity().runOnUiThread { showMessageRes(resId) }
    }

    private fun showMessageRes(resId: Int) {
        showToast(getString(resId))
    }

    private fun postErrorMessage(message: String) {
        // An empty message is dropped here, so no blank dialog or toast appears.
        if (message.isEmpty() || requireActivity().isFinishing) return
        requireActivity().runOnUiThread { showErrorDialog(message) }
    }

    private fun showErrorDialog(message: String) {
        // Shows a dismissible dialog with an empty title, the message, a single positive-button
        // label and an empty second label.
        showCommonDialog(
            childFragmentManager,
            CommonDialogModel(
                "",
                message,
                getString(R.string.dialog_positive_button),
                "",
                null,
                isCancelable = true
            )
        )
    }

    private fun postErrorDialogRes(resId: Int) {
        if (requireActivity().isFinishing) return
        requireActivity().runOnUiThread { showErrorDialogRes(resId) }
    }

    private fun showErrorDialogRes(resId: Int) {
        showCommonDialog(
            childFragmentManager,
            CommonDialogModel(
                "",
                getString(resId),
                getString(R.string.dialog_positive_button),
                "",
                null,
                isCancelable = true
            )
        )
    }

    private fun postDialogModel(model: DialogMessageModel) {
        if (requireActivity().isFinishing) return
        requireActivity().runOnUiThread { showDialogModel(model) }
    }

    private fun showDialogModel(model: DialogMessageModel) {
        // The dialog text is a string resource formatted with the model's arguments.
        showCommonDialog(
            childFragmentManager,
            CommonDialogModel(
                "",
                getString(model.messageId, model.formatArgs),
                getString(R.string.dialog_positive_button),
                "",
                null,
                isCancelable = true
            )
        )
    }

    private fun postToastMessage(message: String) {
        if (message.isEmpty() || requireActivity().isFinishing) return
        requireActivity().runOnUiThread { showToastMessage(message) }
    }

    private fun showToastMessage(message: String) {
        showToast(message)
    }

    // --- Layout state machine ---

    private fun showSuccessState() {
        // Unlike the other states, this hides the whole placeholder container, so the screen's own
        // content shows through.
        try {
            if (activity == null) return
            requireActivity().runOnUiThread {
                dismissLoadingDialog()
                swipeRefreshLayout?.isRefreshing = false
                placeholderLayout?.setVisible(false)
                setTouchEnabled(true)
            }
        } catch (e: Exception) {
            Logger.e(e.message)
        }
    }

    private fun showEmptyState() {
        try {
            if (activity == null) return
            requireActivity().runOnUiThread {
                showOnlyLayout(emptyLayout)
                setTouchEnabled(true)
            }
        } catch (e: Exception) {
            Logger.e(e.message)
        }
    }

    private fun showFailState() {
        try {
            if (activity == null) return
            requireActivity().runOnUiThread {
                showOnlyLayout(failLayout)
                // The retry listener is attached again each time the fail panel shows, throttled
                // and added to disposeBag.
                retryButton?.throttleClick(disposeBag) { onRetryClick(it) }
                setTouchEnabled(true)
            }
        } catch (e: Exception) {
            Logger.e(e.message)
        }
    }

    private fun onRetryClick(view: View) {
        fetchConfigThen(retrySignal)
    }

    /**
     * Hides all four panels, then shows the requested one inside a visible placeholder. For
     * example, showOnlyLayout(emptyLayout) leaves only the empty panel, and a null argument shows
     * the placeholder with every panel hidden.
     */
    private fun showOnlyLayout(layoutToShow: LinearLayout?) {
        dismissLoadingDialog()
        placeholderLayout?.show()
        listOf(loadingLayout, emptyLayout, failLayout, noInternetLayout).forEach { layout ->
            layout?.setVisible(false)
        }
        layoutToShow?.show()
    }

    private fun dismissLoadingDialog() {
        // The reference is cleared after dismissal, so the next showLoadingDialog builds a new
        // instance.
        loadingDialog?.dismissAllowingStateLoss()
        loadingDialog = null
    }

    private fun showLoadingDialog() {
        try {
            if (activity == null) return
            requireActivity().runOnUiThread {
                // Skips the call if a dialog is already added, so repeated DISPLAY_LOADING
                // emissions do not stack dialogs.
                if (loadingDialog?.isAdded == true) return@runOnUiThread
                loadingDialog = LoadingDialogFragment.newInstance()
                // showNow commits at once, so isAdded is already true when the next check runs.
                loadingDialog?.showNow(
                    childFragmentManager,
                    LoadingDialogFragment::class.simpleName
                )
                // Touches stay blocked until a success, empty, fail or no-internet state, or
                // onDestroyView, turns them back on.
                setTouchEnabled(false)
            }
        } catch (e: Exception) {
            Logger.e(e.message)
        }
    }

    private fun showLoadingLayout() {
        try {
            if (activity == null) return
            requireActivity().runOnUiThread {
                showOnlyLayout(loadingLayout)
                // The inline loading panel also blocks touches for the whole window while it
                // shows.
                setTouchEnabled(false)
            }
        } catch (e: Exception) {
            Logger.e(e.message)
        }
    }

    private fun showNoInternetState() {
        try {
            if (activity == null) return
            requireActivity().runOnUiThread {
                showOnlyLayout(noInternetLayout)
                // The same retryButton is wired for both the fail and the no-internet panel;
                // whichever state shows last sets its handler.
                retryButton?.throttleClick(disposeBag) { onNoInternetRetryClick(it) }
                setTouchEnabled(true)
            }
        } catch (e: Exception) {
            Logger.e(e.message)
        }
    }

    private fun onNoInternetRetryClick(view: View) {
        fetchConfigThen(retrySignal)
    }

    private fun setTouchEnabled(enabled: Boolean) {
        // Recording the state lets onDestroyView tell whether it still has to clear the window
        // flag.
        touchBlocked = !enabled
        if (!enabled) {
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
            )
        } else {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    // --- Pull-to-refresh ---

    private fun onRefresh() {
        refreshSignal.accept(Unit)
    }

    /** Emits [signal] right away when the flag is set, otherwise from the application's remote config callback. */
    private fun fetchConfigThen(signal: PublishRelay<Unit>) {
        // Outside debug builds, the signal waits for the application's remote-config load, and the
        // callback's argument is ignored. The cast requires the application to be a
        // BaseApplication.
        if (!deviceHelper.isDebugBuild) {
            (requireActivity().application as BaseApplication).loadRemoteConfig { _ ->
                signal.accept(Unit)
            }
        } else {
            signal.accept(Unit)
        }
    }

    // --- Helpers ---

    private fun makeToast(message: String) {
        // Returns without showing anything when the fragment is no longer attached to an activity.
        Toast.makeText(activity ?: return, message, Toast.LENGTH_SHORT).show()
    }

    protected fun showToast(message: String?) {
        // Null and empty messages are ignored.
        if (message != null && !TextUtils.isEmpty(message)) {
            try {
                // Posting to the main looper lets any thread call showToast; makeToast then checks
                // for an activity when it runs.
                Handler(Looper.getMainLooper()).post { makeToast(message) }
            } catch (e: Exception) {
            }
        }
    }

    protected fun copyToClipboard(label: String?, text: String?) {
        // requireActivity throws when detached, so call this only while the fragment is attached.
        val clipboard =
            requireActivity().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText(label, text)
        clipboard.setPrimaryClip(clip)
        // The confirmation toast uses packageContext, not the activity.
        Toast.makeText(packageContext, getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT)
            .show()
    }
}
