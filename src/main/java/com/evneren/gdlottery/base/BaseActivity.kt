/*
 * Serves as the shared base for the app's screens. It wires injected services, and it switches
 * between the content, state layouts and a blocking loading dialog as a view model's LoadState
 * stream changes. It also turns view-model messages into dialogs and toasts. A subclass first lets
 * BaseActivity.onCreate run, then calls setContentBinding, which finds the state views, toolbar
 * and swipe-refresh by fixed ids and pads the root for system bars, and then calls bindViewModel.
 * Every subscription made through observe, subscribeIoMain or the retry button goes into
 * disposeBag, which is disposed in onDestroy; bus events and menu clicks travel through
 * actionEventBus.
 */
package com.evneren.gdlottery.base

import androidx.core.view.WindowInsetsCompat
import notify.throttleClick
import androidx.core.view.ViewCompat
import notify.DialogUtils
import notify.DisposeBag
import notify.Logger
import notify.SubjectFactory
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import announcement.MessageFragment
import app.base.BaseViewModel
import app.base.CommonDialogFragment
import app.base.LoadState
import app.model.NotificationType
import news.AppUpdateFragment
import com.evneren.gdlottery.R
import com.evneren.gdlottery.common.view.LottieAnimatorSwipeRefreshLayout
import com.evneren.gdlottery.manager.ActionEvent
import com.evneren.gdlottery.server.response.AppVersionCover
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import app.event.ActionEventBus
import app.event.ActionType
import app.event.BluetoothPrinter
import app.event.ContextHolder
import app.event.DataSource
import app.event.DeviceHelper
import app.event.LocaleManager
import app.event.ResourceResolver
import app.event.SessionManager
import org.koin.android.ext.android.inject
import androidx.viewbinding.ViewBinding
import com.jakewharton.rxrelay3.PublishRelay
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Subclasses supply the toolbar title and whether the up arrow shows; both are read only when the
 * layout has a view with id toolbar.
 */
abstract class BaseActivity : AppCompatActivity() {

    /* ─── view‑binding ─── */
    private var contentLayout: RelativeLayout? = null
    /**
     * The state views stay null until setContentBinding looks them up, and stay null if the layout
     * lacks the id, so every use goes through a null-safe call.
     */
    private var loadingLayout: LinearLayout? = null
    private var emptyLayout: LinearLayout? = null
    private var failLayout: LinearLayout? = null
    private var noInternetLayout: LinearLayout? = null
    private var retryButton: MaterialButton? = null
    private var secondaryButton: MaterialButton? = null

    /* ─── dependencies ─── */
    private lateinit var packageContext: Context
    /**
     * Returns the activity itself, assigned in onCreate; reading it earlier throws because the
     * lateinit field is still unset.
     */
    protected fun getContext(): Context = packageContext
    /**
     * Koin resolves these lazily on first access; sessionManager is first read in
     * attachBaseContext, which runs before onCreate.
     */
    protected val sessionManager by inject<SessionManager>()
    protected val deviceHelper by inject<DeviceHelper>()
    protected val actionEventBus by inject<ActionEventBus>()
    private val resourceResolver by inject<ResourceResolver>()
    protected fun getResourceManager(): ResourceResolver = resourceResolver
    protected val dataSource by inject<DataSource>()
    protected val bluetoothPrinter by inject<BluetoothPrinter>()
    protected val localeManager by inject<LocaleManager>()
    /**
     * Created in onCreate, so observe, subscribeIoMain and the retry-button binding must not run
     * before BaseActivity.onCreate has finished.
     */
    protected lateinit var disposeBag: DisposeBag
    /**
     * True only when Play services report SUCCESS and the build is not a debug build.
     */
    private var playServicesOk = false
    private val contextHolder by inject<ContextHolder>()
    private val apiAvailability = GoogleApiAvailability.getInstance()

    /* ─── subjects ─── */
    protected val initTrigger = SubjectFactory.publishRelay<Unit>()
    protected val retryTrigger = SubjectFactory.publishRelay<Unit>()
    protected val reloadTrigger = SubjectFactory.publishRelay<Unit>()
    protected val refreshTrigger = SubjectFactory.publishRelay<Unit>()
    private val cancelTrigger = SubjectFactory.publishRelay<Unit>()
    protected val dismissTrigger = SubjectFactory.publishRelay<Unit>()
    /**
     * While this is non-null, requestPermission returns without asking.
     */
    private var permissionDialog: CommonDialogFragment? = null

    // Menu
    private var menu: Menu? = null
    protected abstract fun getScreenTitle(): String
    protected abstract fun showBackButton(): Boolean

    /* ─── state helpers ─── */
    private var loadingFragment: LoadingDialogFragment? = null
    private var swipeRefresh: LottieAnimatorSwipeRefreshLayout? = null
    /**
     * Starts true and is toggled by onPause and onResume; bus events that arrive while paused are
     * dropped, not queued.
     */
    private var isResumed: Boolean = true

    /* ─── LoadState observer ─── */
    private fun showContent() {
        // runOnUiThread runs the block at once when already on the main thread, so the catch only
        // sees its exceptions in that case; posted blocks fail outside this try.
        try {
            runOnUiThread {
                dismissLoadingFragment()
                swipeRefresh?.setRefreshing(false)
                contentLayout?.let { DialogUtils.hide(it) }
                setTouchEnabled(true)
            }
        } catch (e: Exception) {
            Logger.e(e.message)
        }
    }

    private fun showLoading() {
        try {
            runOnUiThread {
                // Only one loading dialog at a time: while one is added, repeated calls change
                // nothing, including touch. showNow commits synchronously, so isAdded is already
                // true for the next call.
                if (loadingFragment?.isAdded != true) {
                    loadingFragment = LoadingDialogFragment.newInstance()
                    loadingFragment?.showNow(supportFragmentManager, LoadingDialogFragment::class.simpleName)
                    // FLAG_NOT_TOUCHABLE blocks all input to the window until a content, empty,
                    // fail or no-internet state clears it; LOADING keeps it set as well.
                    setTouchEnabled(false)
                }
            }
        } catch (e: Exception) {
            Logger.e(e.message)
        }
    }

    private fun showLoadingLayout() {
        try {
            runOnUiThread {
                showOnlyLayout(loadingLayout)
                setTouchEnabled(false)
            }
        } catch (e: Exception) {
            Logger.e(e.message)
        }
    }

    private fun showEmptyState() {
        try {
            runOnUiThread {
                swipeRefresh?.setRefreshing(false)
                showOnlyLayout(emptyLayout)
                setTouchEnabled(true)
            }
        } catch (e: Exception) {
            Logger.e(e.message)
        }
    }

    private fun showFailState() {
        try {
            runOnUiThread {
                swipeRefresh?.setRefreshing(false)
                showOnlyLayout(failLayout)
                retryButton?.let {
                    // A retry tap goes through fetchRemoteConfig, so retryTrigger fires only after
                    // the remote config step completes, or at once in debug builds.
                    SubjectFactory.throttleClick(it, disposeBag) { fetchRemoteConfig(retryTrigger) }
                }
                setTouchEnabled(true)
            }
        } catch (e: Exception) {
            Logger.e(e.message)
        }
    }

    private fun showNoInternet() {
        try {
            runOnUiThread {
                swipeRefresh?.setRefreshing(false)
                showOnlyLayout(noInternetLayout)
                retryButton?.let {
                    // The same retry button and path serve both the fail and the no-internet
                    // layouts.
                    SubjectFactory.throttleClick(it, disposeBag) { fetchRemoteConfig(retryTrigger) }
                }
                setTouchEnabled(true)
            }
        } catch (e: Exception) {
            Logger.e(e.message)
        }
    }

    // helpers ---------------------------------------------------------------
    private fun dismissLoadingFragment() {
        // dismissAllowingStateLoss lets this work after the state is saved; clearing the field
        // makes the next showLoading build a new dialog.
        loadingFragment?.dismissAllowingStateLoss(); loadingFragment = null
    }

    /**
     * Shows the content container, hides all four state layouts, then shows only the one passed;
     * passing null leaves all four hidden.
     */
    private fun showOnlyLayout(layout: LinearLayout?) {
        dismissLoadingFragment()
        contentLayout?.let { DialogUtils.show(it) }
        listOf(loadingLayout, emptyLayout, failLayout, noInternetLayout).forEach { v ->
            v?.let { DialogUtils.hide(it) }
        }
        layout?.let { DialogUtils.show(it) }
    }

    private fun setTouchEnabled(enabled: Boolean) {
        // setFlags with the same value and mask sets just this flag and leaves the window's other
        // flags untouched.
        if (!enabled) window.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
            WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
        )
        else window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
    }

    /* ─── remote‑config retry ─── */
    private fun fetchRemoteConfig(subject: PublishRelay<Unit>) {
        // The load callback's argument is ignored, so success and failure both emit. The
        // application object must be a BaseApplication, or the cast throws.
        if (deviceHelper.isDebugBuild) {
            subject.accept(Unit)
        } else {
            val app = application as BaseApplication
            app.loadRemoteConfig { _ -> subject.accept(Unit) }
        }
    }

    /* ─── lifecycle overrides ─── */
    override fun attachBaseContext(newBase: Context) {
        // Rescales density and font before any resources are loaded. For example, a stable density
        // of 420 with a scale of 1.1 gives 462 after toInt truncates.
        val config = newBase.resources.configuration
        config.densityDpi =
            (DisplayMetrics.DENSITY_DEVICE_STABLE * sessionManager.getDensityScale()).toInt()
        config.fontScale = sessionManager.getFontScale()
        super.attachBaseContext(newBase.createConfigurationContext(config))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        packageContext = this
        disposeBag = DisposeBag(this, Lifecycle.Event.ON_DESTROY)
        localeManager.applyLanguage(this)

        playServicesOk =
            apiAvailability.isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS && !deviceHelper.isDebugBuild

        // Only BO_STATUS_UPDATE is handled, and only while the screen is resumed; every other
        // event type is ignored here.
        observe(actionEventBus.events) {
            if (isResumed) when (it.type) {
                ActionType.BO_STATUS_UPDATE -> {
                    // A new relay per event. It holds the FCMMessage from the intent's "OBJECT"
                    // extra when there is one; otherwise its value stays null.
                    val latestMsg =
                        SubjectFactory.behaviorRelay<FCMMessage>()
                    it.intent?.let { intent ->
                        val message = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            intent.getParcelableExtra("OBJECT", FCMMessage::class.java)
                        } else {
                            intent.getParcelableExtra<Parcelable>("OBJECT") as? FCMMessage
                        }
                        message?.let { msg -> latestMsg.accept(msg) }
                    }

                    // Approved deposits or withdrawals map to the success colour and rejected ones
                    // to red. Any other type, including a missing message, maps to white.
                    val statusColor = when (latestMsg.value?.type) {
                        NotificationType.DEPOSIT_APPROVED.code, NotificationType.WITHDRAWAL_APPROVED.code -> R.color.colorSuccess

                        NotificationType.DEPOSIT_REJECTED.code, NotificationType.WITHDRAWAL_REJECTED.code -> R.color.colorRed

                        else -> R.color.colorWhite
                    }

                    // The dialog is shown even when no message was found, with a null title and
                    // body.
                    MessageFragment.newInstance(
                        latestMsg.value?.title, latestMsg.value?.message, statusColor
                    ).also {

                        DialogUtils.showDialog(it, supportFragmentManager)
                    }
                }

                else -> {}
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is kept for later access; the base result is returned unchanged.
        this.menu = menu
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This disposes after super.onDestroy, so subscriptions stay live through the superclass
        // teardown.
        disposeBag.dispose()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow hides the keyboard and finishes without calling super. Every other item is
        // posted on the bus as MENU_ACTION_TRIGGER with its id under "INT", and the base result is
        // returned.
        if (item.itemId == android.R.id.home) {
            DialogUtils.hideKeyboard(this)
            finish(); return true
        }
        actionEventBus.postEvent(
            ActionEvent(
                ActionType.MENU_ACTION_TRIGGER, Intent().putExtra(
                    "INT",
                    item.itemId
                )
            )
        )
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause(); isResumed = false
    }

    override fun onResume() {
        super.onResume(); isResumed = true
    }

    override fun onStop() {
        // The keyboard is hidden before the activity stops; any exception from this block is
        // logged instead of propagating.
        try {
            DialogUtils.hideKeyboard(this); super.onStop()
        } catch (e: Exception) {
            Logger.e(e.message)
        }
    }

    /* ─── setup helpers ─── */
    private fun setupToolbar() {
        // The toolbar is optional: without a view with id toolbar, no action bar is set and the
        // title and up arrow are not applied.
        findViewById<Toolbar>(R.id.toolbar)?.let { toolbar ->
            toolbar.title = getScreenTitle()
            setSupportActionBar(toolbar)
            supportActionBar?.setDisplayHomeAsUpEnabled(showBackButton())
        }
    }

    /**
     * Must run after onCreate. It installs the view, turns on edge-to-edge, applies insets, looks
     * up the state views and swipe-refresh, and finally sets up the toolbar.
     */
    protected fun setContentBinding(binding: ViewBinding) {
        setContentView(binding.root)

        // The status and navigation bars both get the same dark style built on the primary colour.
        val colorInt = resourceResolver.getColor(R.color.colorPrimary)
        val systemBarStyle = SystemBarStyle.dark(colorInt)
        enableEdgeToEdge(systemBarStyle, systemBarStyle)

        // Pad the root view by the system bar insets, and at the bottom by the larger of system bar and keyboard
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { v, insets ->
            val systemBarsInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime())

            // The view's original padding is kept in its tag so insets are not added on top of earlier ones
            val originalPadding = v.getTag(binding.root.id) as? Rect ?: Rect(v.paddingLeft, v.paddingTop, v.paddingRight, v.paddingBottom).also {
                v.setTag(binding.root.id, it)
            }

            v.setPadding(
                originalPadding.left + systemBarsInsets.left,
                originalPadding.top + systemBarsInsets.top,
                originalPadding.right + systemBarsInsets.right,
                originalPadding.bottom + maxOf(systemBarsInsets.bottom, imeInsets.bottom)
            )
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }

        // Lookups search the whole window, not only binding.root.
        contentLayout = findViewById(R.id.contentLayout)
        loadingLayout = findViewById(R.id.loadingLayout)
        emptyLayout = findViewById(R.id.emptyLayout)
        failLayout = findViewById(R.id.failLayout)
        retryButton = findViewById(R.id.retryButton)
        noInternetLayout = findViewById(R.id.noInternetLayout)
        secondaryButton = findViewById(R.id.secondaryButton)

        swipeRefresh = findViewById(R.id.swipeRefresh)
        // Only set refresh trigger if refresh layout exists
        swipeRefresh?.setOnRefreshListener { refreshTrigger.accept(Unit) }
        setupToolbar()
    }

    /**
     * Maps each LoadState to a screen state. DISPLAY_LOADING shows the blocking dialog over the
     * current layout, while LOADING shows the in-layout loading view; both disable touch. Other
     * values are ignored.
     */
    protected fun bindViewModel(viewModel: BaseViewModel) {
        viewModel.run {
            observe(viewState) {
                when (it) {
                    LoadState.DISPLAY_LOADING -> showLoading()
                    LoadState.LOADING -> showLoadingLayout()
                    LoadState.SUCCESS -> showContent()
                    LoadState.EMPTY -> showEmptyState()
                    LoadState.FAIL -> showFailState()
                    LoadState.NO_INTERNET -> showNoInternet()
                    else -> {}
                }
            }
            // Null or empty texts are skipped. Emissions may come from any thread, hence
            // runOnUiThread before touching fragments.
            observe(errorMessage) {
                if (!it.isNullOrEmpty()) runOnUiThread {
                    DialogUtils.showCommonDialog(
                        supportFragmentManager, CommonDialogModel(
                            "",
                            it,
                            getString(R.string.dialog_ok),
                            "",
                            null,
                            isCancelable = true
                        )
                    )

                }
            }
            // A null resource id is skipped; otherwise its string is shown in the same one-button
            // dialog used for text errors.
            observe(errorMessageId) { res ->
                res ?: return@observe
                runOnUiThread {
                    DialogUtils.showCommonDialog(
                        supportFragmentManager,
                        CommonDialogModel(
                            "",
                            getString(res),
                            getString(R.string.dialog_ok),
                            "",
                            null,
                            isCancelable = true
                        )
                    )
                }
            }
            // Builds the dialog text from the message resource and its format arguments.
            observe(dialogMessage) {
                runOnUiThread {
                    DialogUtils.showCommonDialog(
                        supportFragmentManager, CommonDialogModel(
                            "",
                            getString(it.messageId, it.formatArgs),
                            getString(R.string.dialog_ok),
                            "",
                            null,
                            isCancelable = true
                        )
                    )
                }
            }
            // Null or empty success texts produce no toast.
            observe(successMessage) {
                if (!it.isNullOrEmpty()) runOnUiThread { showToast(it) }
            }
            observe(messageId) { msg ->
                msg ?: return@observe
                runOnUiThread { showToast(getString(msg)) }
            }
        }
    }

    /* ─── rx helpers ─── */
    protected fun <T : Any> observe(
        observable: Observable<T>, consumer: Consumer<T>,
    ) {
        // Errors are only logged. By Rx rules, an error ends that subscription, so the screen
        // stops reacting to the stream afterward.
        observable.subscribe(consumer) { Logger.e(it.message) }
            .also { SubjectFactory.addDisposable(it, disposeBag) }
    }

    protected fun <T : Any> Observable<T>.subscribeIoMain(
        consumer: Consumer<T>,
    ) {
        // Upstream work runs on the io scheduler and the consumer on the main thread; the
        // subscription is tied to disposeBag like observe.
        subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(consumer) { Logger.e(it) }
            .also { SubjectFactory.addDisposable(it, disposeBag) }
    }

    /* ─── misc utilities ─── */
    protected fun requestPermission(permissionList: Array<String>) {
        if (permissionDialog != null) return
        // Every request uses code 1, so the results cannot tell apart which call asked.
        ActivityCompat.requestPermissions(this, permissionList, 1)
    }

    /**
     * This is a plain check of the granted state; it never prompts.
     */
    protected fun isPermissionGranted(permission: String): Boolean =
        ContextCompat.checkSelfPermission(
            this,
            permission
        ) == PackageManager.PERMISSION_GRANTED

    /**
     * Null or empty messages are ignored. Posting to the main looper lets any thread call this.
     */
    protected fun showToast(message: String?) {
        if (message.isNullOrEmpty()) return
        try {
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(
                    this,
                    message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        } catch (_: Exception) { /* swallow exceptions */
        }
    }

    protected fun showPermission(
        reason: String,
        detail: String,
        permission: Array<String>,
    ) {
        // Joins the deny text, reason and detail with spaces. The dialog is not cancelable: its
        // positive button asks again and its negative button finishes the activity.
        val denyMsg = "${getString(R.string.deny_permission)} $reason $detail"
        DialogUtils.showCommonDialog(
            supportFragmentManager,
            CommonDialogModel(
                getString(R.string.deny_permission),
                denyMsg,
                getString(R.string.grant_permission),
                positiveAction = { requestPermission(permission) },
                negativeAction = { finish() },
                isCancelable = false
            )
        )
    }

    /**
     * Shows [message] at the bottom of the screen until the screen goes: the splash screens stop
     * after a denied permission, so the reason must stay in view, not vanish after a few seconds.
     */
    protected fun showSnackBar(message: String) {
        Snackbar.make(findViewById<View>(android.R.id.content)!!, message, Snackbar.LENGTH_INDEFINITE).show()
    }


    protected fun showSettingsDialog(message: String) {
        // The text is the deny, message, allow and rationale strings joined by single spaces.
        var denyMsg = getString(R.string.deny_permission)

        denyMsg = "$denyMsg $message"

        denyMsg = "$denyMsg ${getString(R.string.allow_permission)}"

        denyMsg = "$denyMsg ${getString(R.string.permission_rationale_explanation)}"

        DialogUtils.showCommonDialog(
            supportFragmentManager,
            CommonDialogModel(
                getString(R.string.deny_permission),
                denyMsg,
                getString(R.string.menu_settings),
                getString(R.string.dialog_cancel),
                null,
                {
                    // Opens this app's system detail page through a package: URI; the cancel
                    // button finishes the activity.
                    val intent =
                        Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                            .apply { data = Uri.fromParts("package", packageName, null) }
                    startActivity(intent)
                },
                { finish() },
                false
            )
        )
    }

    /**
     * Compares a fixed version string against latestVer and forceUpdateVer, treating null as an
     * empty string. A positive compareVersions result marks an update as available or required.
     * isRequired is only used when an update is available; otherwise APP_UP_TO_DATE is posted on
     * the bus.
     */
    protected fun checkAppVersion(appVersionCover: AppVersionCover) {
        val isNewer =
            deviceHelper.compareVersions(
                "1.8.0",
                appVersionCover.latestVer ?: ""
            ) > 0
        val isRequired =
            deviceHelper.compareVersions(
                "1.8.0",
                appVersionCover.forceUpdateVer ?: ""
            ) > 0

        if (isNewer) {
            AppUpdateFragment.newInstance(isRequired, appVersionCover)
                .let { DialogUtils.showDialog(it, supportFragmentManager) }
        } else {
            actionEventBus.postEvent(ActionEvent(ActionType.APP_UP_TO_DATE))
        }

    }

    protected fun copyToClipboard(label: String?, text: String?) {
        // Label and text are passed on as given, nulls included; a toast confirms the copy.
        val cb = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        cb.setPrimaryClip(ClipData.newPlainText(label, text))
        showToast(getString(R.string.copied_message))
    }
}
