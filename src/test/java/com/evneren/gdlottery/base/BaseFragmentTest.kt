/*
 * Checks the load-state handling that BaseFragment, BaseDialogFragment and
 * BaseBottomSheetDialogFragment share, through three minimal subclasses: Page, Dialog and Sheet.
 * Each subclass exposes its protected binding and message method through the Bound interface.
 * Pages are added to a plain AppCompatActivity whose Koin graph holds only a DeviceHelper. bound
 * opens a page, binds a fresh view model and returns it, so the test can push LoadState values.
 * Three tests loop over all three kinds in the same activity, naming the failing class in each
 * assertion message.
 */
package com.evneren.gdlottery.base

import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.base.BaseViewModel
import app.base.LoadState
import app.event.DeviceHelper
import com.evneren.gdlottery.AppDriver
import com.evneren.gdlottery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The placeholder states every list and tab fragment inherits from BaseFragment, and what the dialog bases share with it. */
@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest {

    /**
     * Lets the loops call bindViewModel, showToast or displayMessage by one name, whichever base
     * the page has.
     */
    interface Bound {
        fun bind(viewModel: BaseViewModel)
        fun toast(message: String)
    }

    class Page : BaseFragment<ViewBinding>(), Bound {
        override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
            // The first test finds placeholderLayout and the state layouts under this view. Dialog
            // and Sheet only need an empty FrameLayout, as they are checked for touches, loading
            // dialogs and toasts.
            val root = inflater.inflate(R.layout.layout_fragment_state, container, false)
            return ViewBinding { root }
        }

        override fun bind(viewModel: BaseViewModel) = bindViewModel(viewModel)
        override fun toast(message: String) = showToast(message)
    }

    class Dialog : BaseDialogFragment<ViewBinding>(), Bound {
        override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) = ViewBinding { FrameLayout(inflater.context) }
        override fun bind(viewModel: BaseViewModel) = bindViewModel(viewModel)
        override fun toast(message: String) = showToast(message)
    }

    class Sheet : BaseBottomSheetDialogFragment<ViewBinding>(), Bound {
        override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ViewBinding { FrameLayout(inflater.context) }
        override fun bind(viewModel: BaseViewModel) = bindViewModel(viewModel)
        override fun toast(message: String) = displayMessage(message)
    }

    @After
    fun stop() {
        AppDriver.closeAll()
        stopKoin()
    }

    /**
     * Lazy, so the activity is built and Koin restarted on first use inside a test, after
     * Robolectric has created the application.
     */
    private val activity by lazy {
        AppDriver.build(AppCompatActivity::class.java).setup().get().also {
            stopKoin() // the one the app (BaseApplication) started
            // Only DeviceHelper is registered, so anything else these bases asked Koin for would
            // fail here.
            startKoin { androidContext(it.application); modules(module { single { DeviceHelper(androidContext()) } }) }
        }
    }

    /**
     * Reads FLAG_NOT_TOUCHABLE on the activity window, where a page in the LOADING state sets it.
     */
    private fun untouchable() = activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE != 0

    /**
     * Dialog fragments are added with no container and show as dialogs; others go into
     * android.R.id.content. commitNow makes the view exist when this returns.
     */
    private fun open(page: Fragment) = activity.supportFragmentManager.beginTransaction()
        .apply { if (page is DialogFragment) add(page, null) else add(android.R.id.content, page) }.commitNow()

    private fun close(page: Fragment) = activity.supportFragmentManager.beginTransaction().remove(page).commitNow()

    /** Opens [page] bound to a fresh view model and returns that view model. */
    private fun bound(page: Fragment): BaseViewModel {
        // Opened before binding, so the page's view exists when the first state arrives.
        open(page)
        return object : BaseViewModel(activity.application) {
            override val requestTag = "test"
        }.also { (page as Bound).bind(it) }
    }

    @Test
    fun eachLoadStateShowsOnlyItsLayoutAndSuccessHidesThePlaceholder() {
        val page = Page()
        val viewModel = bound(page)
        fun visibility(id: Int) = page.requireView().findViewById<View>(id)!!.visibility
        val states = listOf(R.id.loadingLayout, R.id.emptyLayout, R.id.failLayout, R.id.noInternetLayout)

        // NO_INTERNET shows only its own layout, inside a visible placeholder.
        viewModel.viewState.accept(LoadState.NO_INTERNET)
        assertEquals(listOf(R.id.noInternetLayout), states.filter { visibility(it) == View.VISIBLE })
        assertEquals(View.VISIBLE, visibility(R.id.placeholderLayout))

        viewModel.viewState.accept(LoadState.EMPTY)
        assertEquals(listOf(R.id.emptyLayout), states.filter { visibility(it) == View.VISIBLE })

        // SUCCESS hides the whole placeholder, not just the state layouts.
        viewModel.viewState.accept(LoadState.SUCCESS)
        assertEquals(View.GONE, visibility(R.id.placeholderLayout))
    }

    @Test
    fun closingAPageWhileItLoadsGivesTheScreenItsTouchesBack() {
        for (page in listOf<Fragment>(Page(), Dialog(), Sheet())) {
            // LOADING makes the window untouchable; removing the page mid-load must clear the flag
            // again.
            bound(page).viewState.accept(LoadState.LOADING)
            assertTrue(untouchable())
            close(page)
            assertFalse(page.javaClass.simpleName, untouchable())
        }
    }

    @Test
    fun twoQuickLoadingStatesLeaveNoLoadingDialogAfterSuccess() {
        // The loading dialog is looked for among the page's child fragments, after the looper has
        // run the posted show and dismiss.
        for (page in listOf<Fragment>(Page(), Dialog(), Sheet())) {
            val viewModel = bound(page)
            viewModel.viewState.accept(LoadState.DISPLAY_LOADING)
            viewModel.viewState.accept(LoadState.DISPLAY_LOADING)
            viewModel.viewState.accept(LoadState.SUCCESS)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(page.javaClass.simpleName, 0, page.childFragmentManager.fragments.count { it is LoadingDialogFragment })
        }
    }

    @Test
    fun aMessageLeftWhenAPageClosesShowsNoToastAndDoesNotCrash() {
        // The message is sent and the page removed before the looper runs. Anything the message
        // posted therefore runs after the page is gone, and no toast may appear.
        for (page in listOf<Fragment>(Page(), Dialog(), Sheet())) {
            open(page)
            (page as Bound).toast("Saved")
            close(page)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertNull(ShadowToast.getLatestToast())
    }
}
