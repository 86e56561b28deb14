/*
 * Provides a base for dialog fragments that inflate a view binding, get shared services from Koin
 * and render a view model's load state. bindViewModel routes each view model stream through
 * subscribeTo, whose disposables go into the disposeBag created in onCreate, so binding must
 * happen after onCreate. handleViewState maps each LoadState to a method that moves to the UI
 * thread, switches the optional state layouts found in onViewCreated, and shows or dismisses a
 * child loading dialog. Loading states block touches on the activity window and the other states
 * lift the block; onDestroyView lifts any block still in place. Retry clicks and pull-to-refresh
 * become Unit events on relays that subclasses observe.
 */
package com.evneren.gdlottery.base

import androidx.viewbinding.ViewBinding
import notify.throttleClick
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import com.jakewharton.rxrelay3.PublishRelay
import com.evneren.gdlottery.R
import com.evneren.gdlottery.common.view.LottieAnimatorSwipeRefreshLayout
import com.evneren.gdlottery.server.remote_config.RemoteConfigModel
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.button.MaterialButton
import notify.DialogUtils
import notify.hide
import notify.show
import notify.DisposeBag
import notify.Logger
import notify.SubjectFactory
import app.base.BaseViewModel
import app.base.LoadState
import app.event.ActionEventBus
import app.event.BluetoothPrinter
import app.event.DataSource
import app.event.DeviceHelper
import app.event.LocaleManager
import app.event.ResourceResolver
import app.event.SessionManager
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import org.koin.android.ext.android.inject

/**
 * Subclasses supply the binding through inflateBinding. The layout may hold any subset of the
 * state views looked up in onViewCreated, because each is kept as nullable and used only through
 * safe calls.
 */
@Suppress("PropertyName")
abstract class BaseDialogFragment<T : ViewBinding> : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment does not keep the
     * destroyed view hierarchy alive.
     */
    private var _binding: T? = null

    /**
     * Koin's inject delegate resolves each dependency lazily, on first access.
     */
    protected val sessionManager: SessionManager by inject()
    protected val deviceHelper: DeviceHelper by inject()

    protected val actionEventBus: ActionEventBus by inject()
    protected val resourceResolver: ResourceResolver by inject()
    private val dataSource: DataSource by inject()
    private val bluetoothPrinter: BluetoothPrinter by inject()
    private val localeManager: LocaleManager by inject()

    /**
     * Created in onCreate and disposed in onDestroy; calling subscribeTo or bindViewModel before
     * onCreate throws UninitializedPropertyAccessException.
     */
    protected lateinit var disposeBag: DisposeBag

    /**
     * Assigned only when onCreate sees an attached, non-finishing activity; otherwise it stays
     * uninitialized and reading it throws.
     */
    protected lateinit var packageContext: Context

    private val googleApiAvailability: GoogleApiAvailability = GoogleApiAvailability.getInstance()
    /**
     * Set in onViewCreated; true only when Play services report SUCCESS and the build is not a
     * debug build.
     */
    private var playServicesOk: Boolean = false

    /**
     * The child dialog shown for DISPLAY_LOADING, kept so that a later state can dismiss it.
     */
    private var loadingFragment: LoadingDialogFragment? = null
    /** True while a loading state of this dialog keeps the activity window from taking touches. */
    private var touchBlocked = false

    private var swipeRefresh: LottieAnimatorSwipeRefreshLayout? = null

    private var contentLayout: RelativeLayout? = null
    private var loadingLayout: LinearLayout? = null
    private var emptyLayout: LinearLayout? = null
    private var failLayout: LinearLayout? = null
    private var noInternetLayout: LinearLayout? = null

    private var retryButton: MaterialButton? = null
    private var secondaryButton: MaterialButton? = null

    /**
     * These are PublishRelays, so an event reaches only the subscribers present when it is
     * accepted; subclasses must subscribe before the triggers fire.
     */
    protected val initTrigger: PublishRelay<Unit> = SubjectFactory.publishRelay()
    /**
     * Fired by the Retry button in the fail or no-internet state, once remote config has loaded,
     * or at once in debug builds.
     */
    protected val retryTrigger: PublishRelay<Unit> = SubjectFactory.publishRelay()
    protected val reloadTrigger: PublishRelay<Unit> = SubjectFactory.publishRelay()

    /**
     * Fired once for each pull-to-refresh gesture.
     */
    protected val refreshTrigger: PublishRelay<Unit> = SubjectFactory.publishRelay()
    private val dismissTrigger: PublishRelay<Unit> = SubjectFactory.publishRelay()

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): T

    /**
     * Throws NullPointerException if read before onCreateView or after onDestroyView.
     */
    protected val binding: T get() = _binding!!

    /**
     * Runs from onCreateView before inflation, because Window.requestFeature is only accepted
     * before content is added to the window.
     */
    private fun setupDialogWindow() {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
    }

    private fun onRefreshRequested() {
        refreshTrigger.accept(Unit)
    }

    /**
     * In debug builds the trigger fires at once. Otherwise it fires from the application's remote
     * config callback, and the loaded model is not passed on. The cast requires the application to
     * be a BaseApplication.
     */
    private fun fetchRemoteConfig(trigger: PublishRelay<Unit>) {
        if (deviceHelper.isDebugBuild) {
            trigger.accept(Unit)
        } else {
            (requireActivity().application as BaseApplication).loadRemoteConfig { model ->
                onRemoteConfigLoaded(trigger, model)
            }
        }
    }

    private fun onRemoteConfigLoaded(trigger: PublishRelay<Unit>, model: RemoteConfigModel) {
        trigger.accept(Unit)
    }

    /**
     * If the fragment is already detached when the posted runnable runs, no toast is shown.
     */
    private fun showToastOnMain(message: String) {
        Toast.makeText(activity ?: return, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Empty messages and a finishing activity are skipped; requireActivity throws
     * IllegalStateException if the fragment is detached.
     */
    private fun showToastAsync(message: String) {
        if (message.isEmpty() || requireActivity().isFinishing) return
        requireActivity().runOnUiThread { showToastNow(message) }
    }

    private fun showToastNow(message: String) {
        showToast(message)
    }

    /**
     * Because every toast is posted to the main looper, callers may be on any thread. The async
     * path goes runOnUiThread, showToastNow, this method, post, showToastOnMain, so even a
     * main-thread caller sees the toast one loop turn later. Exceptions from posting are
     * swallowed.
     */
    protected fun showToast(message: String?) {
        if (message.isNullOrEmpty()) return
        try {
            Handler(Looper.getMainLooper()).post { showToastOnMain(message) }
        } catch (_: Exception) {
        }
    }

    private fun showMessageResAsync(resId: Int?) {
        if (requireActivity().isFinishing) return
        requireActivity().runOnUiThread { showMessageRes(resId) }
    }

    /**
     * A null resource id from the view model throws NullPointerException here.
     */
    private fun showMessageRes(resId: Int?) {
        showToast(getString(resId!!))
    }

    /**
     * Errors are logged, not rethrown. Under RxJava rules a stream that signals onError delivers
     * nothing more, so a failing view model stream goes silent for the rest of this fragment.
     */
    protected fun <T : Any> subscribeTo(observable: Observable<T>, consumer: Consumer<T>) {
        val disposable = observable.subscribe(consumer) { throwable -> logError(throwable) }
        SubjectFactory.addDisposable(disposable, disposeBag)
    }

    private fun logError(throwable: Throwable) {
        Logger.e(throwable, "error from BaseDialogFragment :")
    }

    /**
     * Each call adds a new set of subscriptions, so binding the same view model twice shows every
     * message twice.
     */
    protected fun bindViewModel(viewModel: BaseViewModel) {
        with(viewModel) {
            subscribeTo(viewState) { state -> handleViewState(state) }

            subscribeTo(errorMessage) { message -> showDialogAsync(message) }
            subscribeTo(errorMessageId) { resId -> showDialogResAsync(resId) }
            subscribeTo(dialogMessage) { dialogModel -> showDialogModelAsync(dialogModel) }
            subscribeTo(successMessage) { message -> showToastAsync(message) }
            subscribeTo(messageId) { resId -> showMessageResAsync(resId) }
        }
    }

    /**
     * Every non-loading state stops the swipe spinner before its layout change, so a
     * pull-to-refresh does not keep spinning once a result arrives. The spinner call runs on the
     * caller's thread, while the layout change is posted to the UI thread.
     */
    private fun handleViewState(state: LoadState) {
        when (state) {
            LoadState.DISPLAY_LOADING -> showLoading()
            LoadState.LOADING -> showLoadingLayout()
            LoadState.SUCCESS -> {
                swipeRefresh?.setRefreshing(false)
                showContent()
            }
            LoadState.EMPTY -> {
                swipeRefresh?.setRefreshing(false)
                showEmptyState()
            }
            LoadState.FAIL -> {
                swipeRefresh?.setRefreshing(false)
                showFailState()
            }
            LoadState.NO_INTERNET -> {
                swipeRefresh?.setRefreshing(false)
                showNoInternet()
            }
        }
    }

    private fun showDialogAsync(message: String) {
        if (message.isEmpty() || requireActivity().isFinishing) return
        requireActivity().runOnUiThread { showDialog(message) }
    }

    /**
     * Error dialogs have an empty title and negative text and a single confirm button. They go on
     * childFragmentManager, so they belong to this dialog.
     */
    private fun showDialog(message: String) {
        DialogUtils.showCommonDialog(
            childFragmentManager,
            CommonDialogModel(
                title = "",
                message = message,
                positiveText = getString(R.string.confirm_dialog_caption),
                negativeText = "",
                null,
                isCancelable = true,
            ),
        )
    }

    private fun showDialogResAsync(resId: Int?) {
        if (requireActivity().isFinishing) return
        requireActivity().runOnUiThread { showDialogRes(resId) }
    }

    /**
     * getString(resId!!) throws NullPointerException if the view model emits a null id.
     */
    private fun showDialogRes(resId: Int?) {
        DialogUtils.showCommonDialog(
            childFragmentManager,
            CommonDialogModel(
                title = "",
                message = getString(resId!!),
                positiveText = getString(R.string.confirm_dialog_caption),
                negativeText = "",
                null,
                isCancelable = true,
            ),
        )
    }

    private fun showDialogModelAsync(model: DialogMessageModel) {
        if (requireActivity().isFinishing) return
        requireActivity().runOnUiThread { showDialogModel(model) }
    }

    private fun showDialogModel(model: DialogMessageModel) {
        DialogUtils.showCommonDialog(
            childFragmentManager,
            CommonDialogModel(
                title = "",
                message = getString(model.messageId, model.formatArgs),
                positiveText = getString(R.string.confirm_dialog_caption),
                negativeText = "",
                null,
                isCancelable = true,
            ),
        )
    }

    /**
     * The activity check skips detached fragments, and the catch logs a requireActivity failure if
     * detachment happens between the check and the call. An exception inside the runnable is
     * caught here only when the caller is already on the UI thread, since runOnUiThread then runs
     * it at once.
     */
    private fun showContent() {
        try {
            if (activity == null) return
            requireActivity().runOnUiThread { showContentOnUi() }
        } catch (ex: Exception) {
            Logger.e(ex.message, "error from BaseDialogFragment :")
        }
    }

    private fun showContentOnUi() {
        dismissLoadingFragment()
        swipeRefresh?.setRefreshing(false)
        contentLayout?.hide()
        setTouchEnabled(true)
    }

    /**
     * dismissAllowingStateLoss avoids an IllegalStateException after the state has been saved.
     * Clearing the reference lets the next DISPLAY_LOADING create a fresh dialog.
     */
    private fun dismissLoadingFragment() {
        if (loadingFragment != null) {
            loadingFragment?.dismissAllowingStateLoss()
            loadingFragment = null
        }
    }

    private fun showEmptyState() {
        try {
            if (activity == null) return
            requireActivity().runOnUiThread { showEmptyStateOnUi() }
        } catch (ex: Exception) {
            Logger.e(ex.message, "error from BaseDialogFragment :")
        }
    }

    private fun showEmptyStateOnUi() {
        showOnlyLayout(emptyLayout)
        setTouchEnabled(true)
    }

    private fun showFailState() {
        try {
            if (activity == null) return
            requireActivity().runOnUiThread { showFailStateOnUi() }
        } catch (ex: Exception) {
            Logger.e(ex.message)
        }
    }

    private fun showFailStateOnUi() {
        showOnlyLayout(failLayout)
        // The Retry button is shared with the no-internet state, and both routes lead through
        // fetchRemoteConfig to retryTrigger.
        retryButton?.let { SubjectFactory.throttleClick(it, disposeBag) { view -> onFailRetryClick(view) } }
        setTouchEnabled(true)
    }

    private fun onFailRetryClick(v: View) {
        fetchRemoteConfig(retryTrigger)
    }

    /**
     * For example, showOnlyLayout(failLayout) dismisses the loading dialog, shows the
     * contentLayout container, hides all four state layouts and then shows failLayout. Passing
     * null leaves all four hidden.
     */
    private fun showOnlyLayout(layout: LinearLayout?) {
        dismissLoadingFragment()
        contentLayout?.show()
        val allLayouts = listOf(loadingLayout, emptyLayout, failLayout, noInternetLayout)
        for (stateLayout in allLayouts) {
            stateLayout?.hide()
        }
        layout?.show()
    }

    private fun showLoading() {
        try {
            if (activity == null) return
            requireActivity().runOnUiThread { showLoadingOnUi() }
        } catch (ex: Exception) {
            Logger.e(ex.message, "error from BaseDialogFragment :")
        }
    }

    private fun showLoadingOnUi() {
        // showNow commits synchronously, so isAdded is already true on the next DISPLAY_LOADING,
        // and repeated loading states do not stack dialogs.
        if (loadingFragment?.isAdded == true) return
        loadingFragment = LoadingDialogFragment.newInstance()
        loadingFragment?.showNow(
            childFragmentManager,
            LoadingDialogFragment::class.simpleName,
        )
        // The block is lifted by any later non-loading state or by onDestroyView.
        setTouchEnabled(false)
    }

    private fun showLoadingLayout() {
        try {
            if (activity == null) return
            requireActivity().runOnUiThread { showLoadingLayoutOnUi() }
        } catch (ex: Exception) {
            Logger.e(ex.message, "error from BaseDialogFragment :")
        }
    }

    private fun showLoadingLayoutOnUi() {
        showOnlyLayout(loadingLayout)
        setTouchEnabled(false)
    }

    private fun showNoInternet() {
        try {
            if (activity == null) return
            requireActivity().runOnUiThread { showNoInternetOnUi() }
        } catch (ex: Exception) {
            Logger.e(ex.message)
        }
    }

    private fun showNoInternetOnUi() {
        showOnlyLayout(noInternetLayout)
        retryButton?.let { SubjectFactory.throttleClick(it, disposeBag) { view -> onNoInternetRetryClick(view) } }
        setTouchEnabled(true)
    }

    private fun onNoInternetRetryClick(v: View) {
        fetchRemoteConfig(retryTrigger)
    }

    /** Turns pull-to-refresh on or off, where the dialog's layout has a swipeRefresh view. */
    protected fun setSwipeEnabled(enabled: Boolean) {
        swipeRefresh?.isEnabled = enabled
    }

    // While touch is disabled the host window ignores all touch input.
    protected fun setTouchEnabled(enabled: Boolean) {
        // The flag is recorded first so that onDestroyView knows whether to restore touch.
        // requireActivity throws if the fragment is detached.
        touchBlocked = !enabled
        if (!enabled) {
            requireActivity().window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            )
        } else {
            requireActivity().window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The bag is also disposed explicitly in onDestroy.
        disposeBag = DisposeBag(this, Lifecycle.Event.ON_DESTROY)

        if (activity != null && !requireActivity().isFinishing) {
            packageContext = requireContext()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setupDialogWindow()
        _binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onDestroy() {
        // Disposing before super stops the view model callbacks before the fragment tears down.
        disposeBag.dispose()
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        if (loadingFragment != null && loadingFragment!!.isAdded) {
            loadingFragment?.dismissAllowingStateLoss()
        }
        // Without this, the activity would stay untouchable after the dialog closes during a
        // loading state.
        if (touchBlocked) setTouchEnabled(true)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, once the dialog window exists.
        DialogUtils.setDialogSize(this, 90)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // findViewById returns null for any id that the subclass layout lacks.
        contentLayout = view.findViewById(R.id.contentLayout)
        loadingLayout = view.findViewById(R.id.loadingLayout)
        emptyLayout = view.findViewById(R.id.emptyLayout)
        failLayout = view.findViewById(R.id.failLayout)
        retryButton = view.findViewById(R.id.retryButton)

        noInternetLayout = view.findViewById(R.id.noInternetLayout)
        secondaryButton = view.findViewById(R.id.secondaryButton)

        swipeRefresh = view.findViewById(R.id.swipeRefresh)
        // The spinner started by the gesture is stopped when the view model reaches a non-loading
        // state.
        swipeRefresh?.setOnRefreshListener { onRefreshRequested() }

        playServicesOk = googleApiAvailability.isGooglePlayServicesAvailable(requireContext()) == ConnectionResult.SUCCESS && !deviceHelper.isDebugBuild

    }
}
