package com.evneren.gdlottery.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import app.base.BaseViewModel
import app.base.LoadState
import app.event.DeviceHelper
import com.evneren.gdlottery.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The placeholder states every list and tab fragment inherits from BaseFragment. */
@RunWith(RobolectricTestRunner::class)
class BaseFragmentTest {

    class Page : BaseFragment<ViewBinding>() {
        override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
            val root = inflater.inflate(R.layout.layout_fragment_state, container, false)
            return ViewBinding { root }
        }

        fun bind(viewModel: BaseViewModel) = bindViewModel(viewModel)
    }

    @After
    fun stop() {
        stopKoin()
    }

    @Test
    fun eachLoadStateShowsOnlyItsLayoutAndSuccessHidesThePlaceholder() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        stopKoin() // the one the app (BaseApplication) started
        startKoin { androidContext(activity.application); modules(module { single { DeviceHelper(androidContext()) } }) }
        val page = Page()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        val viewModel = object : BaseViewModel(activity.application) {
            override val requestTag = "test"
        }
        page.bind(viewModel)
        fun visibility(id: Int) = page.requireView().findViewById<View>(id)!!.visibility
        val states = listOf(R.id.loadingLayout, R.id.emptyLayout, R.id.failLayout, R.id.noInternetLayout)

        viewModel.viewState.accept(LoadState.NO_INTERNET)
        assertEquals(listOf(R.id.noInternetLayout), states.filter { visibility(it) == View.VISIBLE })
        assertEquals(View.VISIBLE, visibility(R.id.placeholderLayout))

        viewModel.viewState.accept(LoadState.EMPTY)
        assertEquals(listOf(R.id.emptyLayout), states.filter { visibility(it) == View.VISIBLE })

        viewModel.viewState.accept(LoadState.SUCCESS)
        assertEquals(View.GONE, visibility(R.id.placeholderLayout))
    }
}
