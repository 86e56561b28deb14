/*
 * Runs the deposit screen by feeding lifecycle, refresh and info-menu events into a Koin-injected
 * DepositViewModel through Rx subjects, and by rendering its error and video outputs. Page state
 * lives in two public behavior subjects, and any stored page change callback is unregistered from
 * the view pager on destroy.
 */
package com.evneren.gdlottery.module.wallet.ui.activity

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import com.evneren.gdlottery.R
import com.evneren.gdlottery.util.DisposeBag
import helper.createBehaviorSubject
import helper.createBehaviorSubjectWithDefault
import helper.createPublishSubject
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.DepositViewModel

class DepositActivity : BaseActivity() {

    private val viewModel: DepositViewModel by viewModel()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutResId() = R.layout.activity_deposit

    override fun getToolbarTitle(): String = this.getString(R.string.deposit)

    override fun hasBackButton(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bind(viewModel)
        viewModel.setupInput(object : DepositViewModel.Input {
            override fun getDisposeBag(): DisposeBag = disposeBag

            override fun onCreated() = onCreateSubject

            override fun onResumed() = onResumeSubject

            override fun onRefreshed() = onRefreshSubject

            override fun onInfoClicked() = infoClickSubject
        })

        observe(viewModel.getOutput().error) {
            this.handleError(it)
        }

        observe(viewModel.getOutput().youtubeVideoData) {
            youtubeVideo(it)
        }

        // Emitted last, so the input wiring and the output observers already exist when the view
        // model reacts to creation.
        onCreateSubject.onNext(Unit)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionInfo) {
            infoClickSubject.onNext(Unit)
        }
        // The info item still falls through to the base handling, and the base result is what gets
        // returned.
        return super.onOptionsItemSelected(item)
    }

    val pageChangeCallbackSubject = createBehaviorSubject<ViewPager2.OnPageChangeCallback>()

    /**
     * Starts at page 0 and replays the latest index to each new subscriber.
     */
    val pageIndexSubject = createBehaviorSubjectWithDefault(DEFAULT_INDEX)

    private val infoClickSubject = createPublishSubject<Unit>()

    override fun onDestroy() {
        super.onDestroy()
        // Null when no callback was ever emitted, in which case nothing is unregistered.
        pageChangeCallbackSubject.value?.let {
            findViewById<ViewPager2>(R.id.viewPager).unregisterOnPageChangeCallback(it)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_activity_info, menu)
        return true
    }

}
