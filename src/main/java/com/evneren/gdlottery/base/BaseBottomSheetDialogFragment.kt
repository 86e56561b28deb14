/*
 * Base class for bottom sheet fragments: it inflates a binding supplied by a subclass, finds
 * optional state layouts by id, and turns a BaseViewModel's load states and message streams into
 * layouts, toasts and dialogs. Each subscription goes through observeStream into a DisposeBag made
 * in onCreate and disposed in onDestroy, so bindViewModel must run after onCreate. Loading states
 * make the activity window untouchable, and other states or onDestroyView lift that again. Retry
 * clicks and pull-to-refresh emit Unit on retrySubject and refreshSubject for subclasses to
 * observe.
 */
package com.evneren.gdlottery.base

import io.reactivex.rxjava3.functions.Consumer
import notify.throttleClick
import io.reactivex.rxjava3.core.Observable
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
import androidx.lifecycle.Lifecycle
import androidx.viewbinding.ViewBinding
import app.base.BaseViewModel
import app.base.LoadState
import com.jakewharton.rxrelay3.PublishRelay
import com.evneren.gdlottery.R
import com.evneren.gdlottery.common.view.LottieAnimatorSwipeRefreshLayout
import com.evneren.gdlottery.server.remote_config.RemoteConfigModel
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import app.event.ActionEventBus
import app.event.BluetoothPrinter
import app.event.DataSource
import app.event.DeviceHelper
import app.event.LocaleManager
import app.event.ResourceResolver
import app.event.SessionManager
import notify.DialogUtils
import notify.DisposeBag
import notify.Logger
import notify.SubjectFactory
import org.koin.android.ext.android.getKoinScope

abstract class BaseBottomSheetDialogFragment<T : ViewBinding> : BottomSheetDialogFragment() {

    /**
     * Set only in onCreate, and only when an activity exists that is not finishing; reading it in
     * any other case throws UninitializedPropertyAccessException.
     */
    protected lateinit var fragmentContext: Context
    private var _binding: T? = null

    /**
     * Valid only between onCreateView and onDestroyView, because _binding is null outside that
     * window and the !! throws.
     */
    protected val binding: T get() = _binding!!

    /**
     * Lateinit; calling observeStream before onCreate throws because the bag does not exist yet.
     */
    protected lateinit var disposeBag: DisposeBag

    /**
     * Resolved from the fragment's Koin scope on first access, not at construction.
     */
    protected val sessionManager: SessionManager by lazy { getKoinScope().get() }

    protected val deviceHelper: DeviceHelper by lazy { getKoinScope().get() }

    private val actionEventBus: ActionEventBus by lazy { getKoinScope().get() }

    /**
     * Kept as a Lazy so getResourceResolver performs the Koin lookup only on its first call.
     */
    private val resourceResolver: Lazy<ResourceResolver> = lazy { getKoinScope().get() }
    protected fun getResourceResolver(): ResourceResolver = resourceResolver.value

    private val dataSource: DataSource by lazy { getKoinScope().get() }

    private val bluetoothPrinter: BluetoothPrinter by lazy { getKoinScope().get() }

    private val localeManager: LocaleManager by lazy { getKoinScope().get() }

    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    protected val initSubject: PublishRelay<Unit> = SubjectFactory.publishRelay()
    /**
     * Emitted by the fail and no-internet retry clicks through loadRemoteConfig, so in a non-debug
     * build it fires only after remote config has loaded.
     */
    protected val retrySubject: PublishRelay<Unit> = SubjectFactory.publishRelay()
    private val readySubject: PublishRelay<Unit> = SubjectFactory.publishRelay()
    /**
     * Emitted each time the swipe refresh layout reports a pull.
     */
    protected val refreshSubject: PublishRelay<Unit> = SubjectFactory.publishRelay()
    private val dismissSubject: PublishRelay<Unit> = SubjectFactory.publishRelay()

    /**
     * At most one dialog is tracked; showLoadingDialogNow returns early while this one is still
     * added.
     */
    private var loadingDialog: LoadingDialogFragment? = null
    /** True while a loading state of this sheet keeps the activity window from taking touches. */
    private var touchBlocked = false
    private var servicesAvailable = false

    /**
     * These views are looked up in onViewCreated; an id missing from a subclass layout leaves its
     * field null, and every state step skips null views.
     */
    private var overlayLayout: RelativeLayout? = null
    private var loadingLayout: LinearLayout? = null
    private var failLayout: LinearLayout? = null
    private var emptyLayout: LinearLayout? = null
    private var swipeRefreshLayout: LottieAnimatorSwipeRefreshLayout? = null
    private var retryButton: MaterialButton? = null
    private var noInternetLayout: LinearLayout? = null
    private var actionButton: MaterialButton? = null

    private val playServicesAvailability = GoogleApiAvailability.getInstance()

    // ── Delegates ──

    protected fun <V : Any> observeStream(
        source: Observable<V>,
        consumer: Consumer<V>,
    ) {
        // Errors go to ErrorLogConsumer, so a failing stream is logged and its subscription ends.
        // An exception thrown inside the consumer is routed there in the same way.
        val disposable = source.subscribe(consumer, ErrorLogConsumer)
        SubjectFactory.addDisposable(disposable, disposeBag)
    }

    private object ErrorLogConsumer : Consumer<Throwable> {
        override fun accept(it: Throwable) {
            Logger.e(it, "error from BaseBottomSheetDialogFragment :")
        }
    }

    // ── Lifecycle ──

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bag is tied to ON_DESTROY, and onDestroy also disposes it explicitly.
        disposeBag = DisposeBag(this, Lifecycle.Event.ON_DESTROY)
        if (activity != null && !requireActivity().isFinishing) {
            fragmentContext = requireContext()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = createBinding(inflater, container)
        return binding.root
    }

    override fun onDestroy() {
        // Disposal runs before super so that no consumer reacts while the fragment is being torn
        // down.
        disposeBag.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // The dialog is dismissed allowing state loss because state may already be saved at this
        // point.
        loadingDialog?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        // Without this step the activity window would stay untouchable after the sheet's view is
        // gone.
        if (touchBlocked) setTouchEnabled(true)
    }

    // ── Utility ──

    protected fun displayMessage(message: String?) {
        // Null and empty messages are dropped silently.
        if (message == null || TextUtils.isEmpty(message)) return
        try {
            // Posting to the main looper lets any thread call this; if the activity is gone when
            // the post runs, showToastNow returns without a toast.
            Handler(Looper.getMainLooper()).post { showToastNow(message) }
        } catch (ignored: Exception) {
        }
    }

    private fun showToastNow(message: String) {
        Toast.makeText(activity ?: return, message, Toast.LENGTH_SHORT).show()
    }

    // ── Error/Message Observers ──

    private fun showMessageResAsync(resId: Int) {
        // requireActivity throws if the fragment is detached, and that exception ends the
        // subscription that called it.
        if (requireActivity().isFinishing) return
        requireActivity().runOnUiThread { showMessageRes(resId) }
    }

    private fun showMessageRes(resId: Int) {
        displayMessage(getString(resId))
    }

    private fun showErrorDialogOnUi(message: String) {
        // An empty error string shows no dialog.
        if (message.isEmpty() || requireActivity().isFinishing) return
        requireActivity().runOnUiThread { showErrorDialogNow(message) }
    }

    private fun showErrorDialogNow(message: String) {
        // The dialog has an empty title, the given message, a single OK label, an empty second
        // label and is cancelable.
        DialogUtils.showCommonDialog(
            childFragmentManager,
            CommonDialogModel(
                "",
                message,
                getString(R.string.dialog_ok_button),
                "",
                null,
                isCancelable = true,
            ),
        )
    }

    private fun showResourceDialogOnUi(resId: Int) {
        if (requireActivity().isFinishing) return
        requireActivity().runOnUiThread { showResourceDialogNow(resId) }
    }

    private fun showResourceDialogNow(resId: Int) {
        DialogUtils.showCommonDialog(
            childFragmentManager,
            CommonDialogModel(
                "",
                getString(resId),
                getString(R.string.dialog_ok_button),
                "",
                null,
                isCancelable = true,
            ),
        )
    }

    private fun showMessageDialogOnUi(model: DialogMessageModel) {
        if (requireActivity().isFinishing) return
        requireActivity().runOnUiThread { showMessageDialogNow(model) }
    }

    private fun showMessageDialogNow(model: DialogMessageModel) {
        // A DialogMessageModel unpacks into a format resource id and one argument; for example, a
        // resource "Ticket %1$s" with the argument "42" gives "Ticket 42".
        val (resId, arg) = model
        DialogUtils.showCommonDialog(
            childFragmentManager,
            CommonDialogModel(
                "",
                getString(resId, arg),
                getString(R.string.dialog_ok_button),
                "",
                null,
                isCancelable = true,
            ),
        )
    }

    private fun showToastMessage(message: String) {
        // An empty success message shows no toast.
        if (message.isEmpty() || requireActivity().isFinishing) return
        requireActivity().runOnUiThread { showToastMessageNow(message) }
    }

    private fun showToastMessageNow(message: String) {
        displayMessage(message)
    }

    // ── Content State Machine ──

    private fun showLoadingState() {
        try {
            // A null activity skips the state change, and any exception is only logged.
            if (activity == null) return
            requireActivity().runOnUiThread { showLoadingStateNow() }
        } catch (e: Exception) {
            Logger.e(e.message, "error from BaseBottomSheetDialogFragment :")
        }
    }

    private fun showLoadingStateNow() {
        showOnlyLayout(loadingLayout)
        // Touches are blocked after the loading layout is visible and stay blocked until a
        // success, empty, fail or no-internet state, or onDestroyView.
        setTouchEnabled(false)
    }

    private fun showSuccessState() {
        try {
            if (activity == null) return
            requireActivity().runOnUiThread { showSuccessStateNow() }
        } catch (e: Exception) {
            Logger.e(e.message, "error from BaseBottomSheetDialogFragment :")
        }
    }

    private fun showSuccessStateNow() {
        // Success is the only state that hides the overlay entirely instead of showing one of the
        // four layouts.
        dismissLoadingDialog()
        swipeRefreshLayout?.isRefreshing = false
        overlayLayout?.let { DialogUtils.hide(it) }
        setTouchEnabled(true)
    }

    private fun showEmptyState() {
        try {
            if (activity == null) return
            requireActivity().runOnUiThread { showEmptyStateNow() }
        } catch (e: Exception) {
            Logger.e(e.message, "error from BaseBottomSheetDialogFragment :")
        }
    }

    private fun showEmptyStateNow() {
        showOnlyLayout(emptyLayout)
        setTouchEnabled(true)
    }

    private fun showFailState() {
        try {
            if (activity == null) return
            requireActivity().runOnUiThread { showFailStateNow() }
        } catch (e: Exception) {
            Logger.e(e.message)
        }
    }

    private fun showFailStateNow() {
        showOnlyLayout(failLayout)
        // When the layout has no retry button, the fail state shows the layout with no retry
        // action.
        if (retryButton != null) {
            // Clicks pass through a throttle and go into the bag, so they end with the fragment.
            SubjectFactory.throttleClick(retryButton!!, disposeBag) { onFailRetryClick(it) }
        }
        setTouchEnabled(true)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onFailRetryClick(view: View) = loadRemoteConfig(retrySubject)

    private fun showNoInternetState() {
        try {
            if (activity == null) return
            requireActivity().runOnUiThread { showNoInternetStateNow() }
        } catch (e: Exception) {
            Logger.e(e.message)
        }
    }

    private fun showNoInternetStateNow() {
        // The retry handler here attaches to the same retryButton as the fail state does.
        showOnlyLayout(noInternetLayout)
        if (retryButton != null) {
            SubjectFactory.throttleClick(retryButton!!, disposeBag) { onNoInternetRetryClick(it) }
        }
        setTouchEnabled(true)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onNoInternetRetryClick(view: View) = loadRemoteConfig(retrySubject)

    private fun showOnlyLayout(visibleLayout: LinearLayout?) {
        // The order is: dismiss the dialog, show the overlay, hide all four layouts, then show the
        // chosen one. A null argument leaves the overlay shown with every layout hidden.
        dismissLoadingDialog()
        overlayLayout?.let { DialogUtils.show(it) }
        val allLayouts = listOf(loadingLayout, emptyLayout, failLayout, noInternetLayout)
        for (layout in allLayouts) {
            layout?.let { DialogUtils.hide(it) }
        }
        visibleLayout?.let { DialogUtils.show(it) }
    }

    private fun showLoadingDialog() {
        try {
            if (activity == null) return
            requireActivity().runOnUiThread { showLoadingDialogNow() }
        } catch (e: Exception) {
            Logger.e(e.message, "error from BaseBottomSheetDialogFragment :")
        }
    }

    private fun showLoadingDialogNow() {
        // Repeated DISPLAY_LOADING states do not stack dialogs.
        if (loadingDialog?.isAdded == true) return
        loadingDialog = LoadingDialogFragment.newInstance()
        // showNow commits synchronously, so isAdded is already true for the next call.
        loadingDialog?.showNow(childFragmentManager, LoadingDialogFragment::class.simpleName)
        setTouchEnabled(false)
    }

    private fun dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog?.dismissAllowingStateLoss()
            loadingDialog = null
        }
    }

    private fun setTouchEnabled(isEnabled: Boolean) {
        // The flag is recorded so that onDestroyView knows whether it has to re-enable touches.
        touchBlocked = !isEnabled
        if (!isEnabled) {
            // Setting FLAG_NOT_TOUCHABLE with the same flag as mask changes only that bit. It
            // applies to the whole activity window, not just this sheet.
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            )
        } else {
            requireActivity().window.clearFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            )
        }
    }

    // ── State Machine Applier ──

    private fun applyLoadState(state: LoadState?) {
        // LOADING uses the in-layout spinner and DISPLAY_LOADING uses the modal dialog. Every
        // other handled state first stops the refresh animation, and a null or unknown state does
        // nothing.
        when (state) {
            LoadState.LOADING -> showLoadingState()
            LoadState.DISPLAY_LOADING -> showLoadingDialog()
            LoadState.NO_INTERNET -> {
                swipeRefreshLayout?.isRefreshing = false
                showNoInternetState()
            }
            LoadState.FAIL -> {
                swipeRefreshLayout?.isRefreshing = false
                showFailState()
            }
            LoadState.SUCCESS -> {
                swipeRefreshLayout?.isRefreshing = false
                showSuccessState()
            }
            LoadState.EMPTY -> {
                swipeRefreshLayout?.isRefreshing = false
                showEmptyState()
            }
            else -> Unit
        }
    }

    // ── ViewModel Binding ──

    protected fun bindViewModel(viewModel: BaseViewModel) {
        // Each stream gets its own subscription; messages reach the UI thread through
        // runOnUiThread or a main-looper post.
        observeStream(viewModel.viewState) { applyLoadState(it) }
        observeStream(viewModel.errorMessage) { showErrorDialogOnUi(it) }
        observeStream(viewModel.errorMessageId) { showResourceDialogOnUi(it) }
        observeStream(viewModel.dialogMessage) { showMessageDialogOnUi(it) }
        observeStream(viewModel.successMessage) { showToastMessage(it) }
        observeStream(viewModel.messageId) { showMessageResAsync(it) }
    }

    // ── View Setup ──

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Any of these views may be absent from a subclass layout, and the lookup then returns
        // null.
        overlayLayout = view.findViewById<RelativeLayout>(R.id.view_overlay)
        loadingLayout = view.findViewById<LinearLayout>(R.id.loading_layout)
        emptyLayout = view.findViewById<LinearLayout>(R.id.emptyView_layout)
        failLayout = view.findViewById<LinearLayout>(R.id.errorView_layout)
        retryButton = view.findViewById<MaterialButton>(R.id.errorView_retry_button)
        noInternetLayout = view.findViewById<LinearLayout>(R.id.noInternet_layout)
        actionButton = view.findViewById<MaterialButton>(R.id.noInternet_action_button)

        swipeRefreshLayout = view.findViewById<LottieAnimatorSwipeRefreshLayout?>(R.id.swipeRefreshLayout)
        // A pull is forwarded to refreshSubject without any remote config wait.
        swipeRefreshLayout?.setOnRefreshListener { signalRefresh() }

        // True only when the Play services check result equals ConnectionResult.SUCCESS and
        // deviceHelper.isDebugBuild is false. It is recomputed each time a view is created.
        servicesAvailable =
            playServicesAvailability.isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS &&
                !deviceHelper.isDebugBuild
    }

    // ── Shared Trigger Delegates ──

    private fun loadRemoteConfig(targetSubject: PublishRelay<Unit>) {
        // When deviceHelper.isDebugBuild is true, the subject is signalled at once without waiting
        // for remote config. Otherwise it is signalled from the BaseApplication callback.
        if (deviceHelper.isDebugBuild) {
            targetSubject.accept(Unit)
            return
        }
        // The cast throws ClassCastException if the application is not a BaseApplication.
        val app = requireActivity().application as BaseApplication
        app.loadRemoteConfig { onRemoteConfigLoaded(targetSubject, it) }
    }

    private fun onRemoteConfigLoaded(
        targetSubject: PublishRelay<Unit>,
        model: RemoteConfigModel,
    ) {
        // The loaded model is not used here; its arrival only triggers the signal.
        targetSubject.accept(Unit)
    }

    // ── Refresh ──

    private fun signalRefresh() = refreshSubject.accept(Unit)
}
