/*
 * Tests what BaseActivity gives every screen through the small Screen subclass, which exposes its
 * protected version check, view-model binding, content binding and retry and refresh triggers. A
 * private Koin graph replaces the one BaseApplication starts, so the ActionEventBus is this test's
 * own bus and its events can be recorded. Each test builds a Screen through AppDriver and gives it
 * a version cover, a LoadState or a gesture. It then idles the main looper and checks dialogs,
 * layouts, window flags or emitted values. The last test drives BaseWebViewActivity's web client
 * with a certificate error.
 */
package com.evneren.gdlottery.base

import android.content.DialogInterface
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.webkit.SslErrorHandler
import android.webkit.WebView
import androidx.appcompat.app.AlertDialog
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.base.BaseViewModel
import app.base.LoadState
import app.event.ActionEventBus
import app.event.ActionType
import app.event.BluetoothPrinter
import app.event.ContextHolder
import app.event.DataSource
import app.event.DeviceHelper
import app.event.FileDownloader
import app.event.FileStorageManager
import app.event.LocaleManager
import app.event.ResourceResolver
import app.event.SessionManager
import app.viewmodel.AppUpdateViewModel
import com.evneren.gdlottery.AppDriver
import com.evneren.gdlottery.R
import com.evneren.gdlottery.common.view.LottieAnimatorSwipeRefreshLayout
import com.evneren.gdlottery.server.response.AppVersionCover
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import databinding.ActivitySpinnerProviderPickerBinding
import news.AppUpdateFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.ProxySelector
import java.net.ServerSocket
import java.net.SocketAddress
import java.net.URI

/** What every screen inherits from BaseActivity (version check, load states, pull-to-refresh) and the web page's certificate errors. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication::class)
class BaseActivityTest {

    /**
     * Each member either satisfies BaseActivity's abstract members or makes a protected one
     * callable from the tests.
     */
    class Screen : BaseActivity() {
        override fun getScreenTitle() = "Screen"
        override fun showBackButton() = true
        /**
         * Getters over the protected triggers, so tests can subscribe with test() and count
         * emissions.
         */
        val retries get() = retryTrigger
        val refreshes get() = refreshTrigger

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            setContentBinding(ActivitySpinnerProviderPickerBinding.inflate(layoutInflater))
        }

        fun check(cover: AppVersionCover) = checkAppVersion(cover)
        fun bind(viewModel: BaseViewModel) = bindViewModel(viewModel)
        fun show(binding: ViewBinding) = setContentBinding(binding)
    }

    /**
     * Registered below as the Koin single, so whatever the screen posts to the bus reaches this
     * instance.
     */
    private val bus = ActionEventBus()
    /**
     * Saved so stop can restore the JVM-wide default after the retry test replaces it.
     */
    private val defaultProxySelector = ProxySelector.getDefault()

    @Before
    fun koin() {
        // Koin allows one started context at a time, so the application's context must be stopped
        // before this graph starts.
        stopKoin() // the one the app (BaseApplication) started
        startKoin {
            androidContext(RuntimeEnvironment.getApplication())
            modules(module {
                single { SessionManager(androidContext()) }
                single { DeviceHelper(androidContext()) }
                single { bus }
                single { ResourceResolver(androidContext()) }
                single { DataSource(androidContext()) }
                single { BluetoothPrinter() }
                single { LocaleManager(get()) }
                single { ContextHolder(androidContext()) }
                single { FileStorageManager(androidContext()) }
                single { FileDownloader(get()) }
                viewModel { AppUpdateViewModel(get(), get(), get(), get(), "app_update") }
            })
        }
    }

    @After
    fun stop() {
        AppDriver.closeAll()
        stopKoin()
        // The selector is process-wide, so it is put back or later tests would keep routing
        // through the closed port.
        ProxySelector.setDefault(defaultProxySelector)
        FirebaseRemoteConfig.values.clear()
    }

    /**
     * Builds the activity through AppDriver and runs it to the resumed state; closeAll in stop
     * tears it down.
     */
    private fun screen() = AppDriver.build(Screen::class.java).setup().get()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A bare BaseViewModel bound to the screen; the test pushes states through its viewState.
     */
    private fun Screen.bound() = object : BaseViewModel(application) {
        override val requestTag = "test"
    }.also { bind(it) }

    /**
     * Only the latest and forced versions vary between tests; the other fields are fixed as null
     * or "app.apk".
     */
    private fun cover(latest: String, forced: String) = AppVersionCover(latest, forced, null, "app.apk", null)

    private fun Screen.updateDialog() =
        supportFragmentManager.fragments.filterIsInstance<AppUpdateFragment>().singleOrNull()

    @Test
    fun aNewerForcedVersionShowsTheUpdateThatCannotBeSkipped() {
        val screen = screen()
        // Latest 1.9.0 and forced 1.8.1 are both above the current 1.8.0, so the update is forced.
        // The BOOLEAN argument is then true, the dialog cannot be cancelled and Skip is gone.
        screen.check(cover("1.9.0", "1.8.1"))
        idle()

        val dialog = screen.updateDialog()!!
        assertTrue(dialog.requireArguments().getBoolean("BOOLEAN"))
        assertFalse(dialog.isCancelable)
        assertEquals(View.GONE, dialog.requireView().findViewById<View>(R.id.skipButton)!!.visibility)
    }

    @Test
    fun aNewerOptionalVersionShowsTheUpdateWithSkip() {
        val screen = screen()
        // Forced 1.7.0 is below 1.8.0 while latest 1.9.0 is above it, so the update is optional
        // and Skip stays visible.
        screen.check(cover("1.9.0", "1.7.0"))
        idle()

        val dialog = screen.updateDialog()!!
        assertFalse(dialog.requireArguments().getBoolean("BOOLEAN"))
        assertEquals(View.VISIBLE, dialog.requireView().findViewById<View>(R.id.skipButton)!!.visibility)
    }

    @Test
    fun theSameVersionPostsUpToDate() {
        val screen = screen()
        val events = bus.events.test()
        // Latest and forced both equal 1.8.0: no dialog, and APP_UP_TO_DATE is the only event
        // posted.
        screen.check(cover("1.8.0", "1.8.0"))
        idle()

        assertNull(screen.updateDialog())
        assertEquals(listOf(ActionType.APP_UP_TO_DATE), events.values().map { it.type })
    }

    @Test
    fun eachLoadStateShowsOnlyItsLayoutAndSuccessHidesTheOverlay() {
        val screen = screen()
        val viewModel = screen.bound()
        fun shown(id: Int) = screen.findViewById<View>(id)!!.visibility == View.VISIBLE
        val states = listOf(R.id.loadingLayout, R.id.emptyLayout, R.id.failLayout, R.id.noInternetLayout)

        // FAIL shows only the fail layout, and contentLayout stays visible over the content.
        viewModel.viewState.accept(LoadState.FAIL)
        assertEquals(listOf(R.id.failLayout), states.filter(::shown))
        assertTrue(shown(R.id.contentLayout))

        viewModel.viewState.accept(LoadState.LOADING)
        assertEquals(listOf(R.id.loadingLayout), states.filter(::shown))
        // While loading, the window carries FLAG_NOT_TOUCHABLE, so no tap reaches the screen;
        // SUCCESS clears it.
        assertTrue(screen.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE != 0)

        viewModel.viewState.accept(LoadState.SUCCESS)
        assertFalse(shown(R.id.contentLayout))
        assertTrue(screen.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE == 0)
    }

    @Test
    fun retryReloadsTheRemoteConfigAndThenAsksAgain() {
        // The config file's host is reached through a closed local port, so the config comes from
        // the Firebase Remote Config stand-in.
        val closedPort = ServerSocket(0).use { it.localPort }
        // closedPort came from ServerSocket(0) and was closed again by use, so every connection
        // through this proxy is refused rather than left waiting.
        ProxySelector.setDefault(object : ProxySelector() {
            override fun select(uri: URI?) = listOf(Proxy(Proxy.Type.HTTP, InetSocketAddress("127.0.0.1", closedPort)))
            override fun connectFailed(uri: URI?, address: SocketAddress?, e: IOException?) {}
        })
        FirebaseRemoteConfig.values["app_config"] = "{}"
        val screen = screen()
        val viewModel = screen.bound()
        val retries = screen.retries.test()

        // NO_INTERNET brings up the retry button; its click starts a config reload whose result
        // comes back later.
        viewModel.viewState.accept(LoadState.NO_INTERNET)
        screen.findViewById<View>(R.id.retryButton)!!.performClick()
        // Polls for up to 20 seconds of wall-clock time. Each round idles the main looper so
        // results posted to it are delivered, then sleeps briefly.
        val deadline = System.currentTimeMillis() + 20_000
        while (retries.values().isEmpty() && System.currentTimeMillis() < deadline) {
            idle()
            Thread.sleep(10)
        }

        // Exactly one retry is emitted once the config load has ended.
        assertEquals(1, retries.values().size)
    }

    @Test
    fun twoQuickLoadingStatesLeaveNoLoadingDialogAfterSuccess() {
        val screen = screen()
        val viewModel = screen.bound()
        // Two DISPLAY_LOADING states in a row and then SUCCESS must leave no LoadingDialogFragment
        // behind.
        viewModel.viewState.accept(LoadState.DISPLAY_LOADING)
        viewModel.viewState.accept(LoadState.DISPLAY_LOADING)
        viewModel.viewState.accept(LoadState.SUCCESS)
        idle()

        assertTrue(screen.supportFragmentManager.fragments.none { it is LoadingDialogFragment })
    }

    @Test
    fun pullingToRefreshAsksTheScreenToReload() {
        val screen = screen()
        // A refresh layout with the swipeRefresh id, holding one plain child, becomes the whole
        // content.
        screen.show(ViewBinding { LottieAnimatorSwipeRefreshLayout(screen).apply { id = R.id.swipeRefresh; addView(View(context)) } })
        val refreshes = screen.refreshes.test()
        // The listener the layout calls once the user lets go of a long enough pull.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            .get(screen.findViewById<View>(R.id.swipeRefresh)) as SwipeRefreshLayout.OnRefreshListener?
        listener?.onRefresh()

        // One onRefresh call gives exactly one value on refreshTrigger.
        assertEquals(1, refreshes.values().size)
    }

    @Test
    fun aCertificateErrorIsRefusedEvenWhenTheUserTapsOk() {
        // The web page activity's WebView client is the one that handles certificate errors.
        val page = AppDriver.build(BaseWebViewActivity::class.java).setup().get()
        val web = page.findViewById<WebView>(R.id.webContent)
        // Shadow.newInstanceOf creates the handler without calling its constructor, and its shadow
        // records whether proceed or cancel was called.
        val handler = Shadow.newInstanceOf(SslErrorHandler::class.java)
        // The four-string SslCertificate constructor is deprecated.
        @Suppress("DEPRECATION")
        val error = SslError(SslError.SSL_EXPIRED, SslCertificate("pay", "ca", "2020-01-01", "2021-01-01"), "https://pay.test/")
        // Calls the client directly, as the WebView would when the page's certificate is bad.
        shadowOf(web).webViewClient.onReceivedSslError(web, handler, error)
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        // After the dialog's OK is tapped, the handler was cancelled and never told to proceed.
        assertTrue(shadowOf(handler).wasCancelCalled())
        assertFalse(shadowOf(handler).wasProceedCalled())
    }
}
