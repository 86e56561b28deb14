package com.evneren.gdlottery.module.main.ui.activity

import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import com.evneren.gdlottery.R
import com.evneren.gdlottery.common.eventbus.ActionEvent
import event.ActionEnum
import extension.behaviorSubject
import extension.behaviorSubjectOf
import input.BlogInput
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.BlogViewModel

class BlogActivity : BaseActivity() {

    val pageListenerSubject =
        behaviorSubject<ViewPager2.OnPageChangeCallback>()

    /**
     * Starts at 0 to match the first page before any swipe.
     */
    val pageIndexSubject =
        behaviorSubjectOf(0)

    val titleSubject =
        behaviorSubject<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViewModel(viewModel)

        viewModel.setupInput(BlogInput(this))

        // Every emission of blogTabs registers a new callback, and pageListenerSubject keeps only
        // the latest one.
        observe(viewModel.blogTabs) {
            val callback = object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    pageIndexSubject.onNext(position)
                }
            }
            // Kept so the callback can be unregistered in onDestroy
            pageListenerSubject.onNext(callback)
            findViewById<ViewPager2>(R.id.viewPager).registerOnPageChangeCallback(callback)
        }

        observe(viewModel.selectedTabPosition) {
            findViewById<ViewPager2>(R.id.viewPager).currentItem = it
        }

        // Sent last so anything the view model emits in response reaches observers already
        // attached.
        onCreateEvent.onNext(Unit)
    }

    @Subscribe
    fun onEvent(event: ActionEvent) {
        when (event.action) {
            ActionEnum.TO_BLOG -> {
                // Only TO_BLOG carrying a "STRING" extra changes the title; missing data or extra
                // is ignored.
                event.data?.getStringExtra("STRING")?.let {
                    titleSubject.onNext(it)
                }
            }

            else -> {}
        }
    }

    val viewModel: BlogViewModel by viewModel()

    override fun showBackButton(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_blog
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.blog)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Nothing was registered if blogTabs never emitted, so the value may be null here.
        pageListenerSubject.value?.let {
            findViewById<ViewPager2>(R.id.viewPager).unregisterOnPageChangeCallback(it)
        }
    }
}
