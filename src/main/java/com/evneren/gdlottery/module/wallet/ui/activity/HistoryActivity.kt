/*
 * Runs the history screen. It reads an optional OpenType from the launching intent and passes it,
 * with lifecycle and refresh events, to a Koin-injected HistoryViewModel. It closes itself when
 * the view model's finish output fires, and EventBus action events switch swiping on the view
 * pager on or off.
 */
package com.evneren.gdlottery.module.wallet.ui.activity

import android.os.Build
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import base.BaseActivity
import com.evneren.gdlottery.R
import com.evneren.gdlottery.common.eventbus.ActionEvent
import com.evneren.gdlottery.util.DisposeBag
import helper.createBehaviorSubject
import model.OpenType
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.HistoryViewModel

class HistoryActivity : BaseActivity() {

    private val viewModel: HistoryViewModel by viewModel()

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun getLayoutResId(): Int = R.layout.activity_history

    override fun getToolbarTitle(): String = this.getString(R.string.history)

    override fun hasBackButton(): Boolean = true

    /**
     * This is a behavior subject because the open type is pushed before setupInput runs, so the
     * view model only sees it through the replayed latest value.
     */
    private val openTypeSubject = createBehaviorSubject<OpenType>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.let {
            // From API 33 the typed overload is used. Older versions fall back to the deprecated
            // call with a safe cast, so a missing or wrongly typed extra leaves the subject empty.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializableExtra("OPEN_TYPE", OpenType::class.java)?.let { openType ->
                    openTypeSubject.onNext(openType)
                }
            } else {
                @Suppress("DEPRECATION")
                (it.getSerializableExtra("OPEN_TYPE") as? OpenType)?.let { openType ->
                    openTypeSubject.onNext(openType)
                }
            }
        }
        bind(viewModel)
        viewModel.setupInput(object : HistoryViewModel.Input {
            override fun getDisposeBag(): DisposeBag = disposeBag

            override fun openType() = openTypeSubject

            override fun onCreated() = onCreateSubject

            override fun onResumed() = onResumeSubject

            override fun onRefreshed() = onRefreshSubject
        })

        val output = viewModel.getOutput()

        observe(output.error) {
            this.handleError(it)
        }

        // Any emission on finish closes the activity, whatever its value.
        observe(output.finish) {
            finish()
        }

        onCreateSubject.onNext(Unit)
    }

    @Subscribe
    fun onEvent(event: ActionEvent) {
        // The actions at ordinals 2 and 3 turn swiping between pages on and off
        when (event.action.ordinal) {
            // Matching on ordinals ties this to the declaration order of the action enum, so
            // reordering its constants changes which actions toggle swiping.
            2 -> {
                findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = true
            }

            3 -> {
                findViewById<ViewPager2>(R.id.viewPager).isUserInputEnabled = false
            }

            else -> {}
        }
    }

}
