package com.evneren.gdlottery.module.main.ui.activity

import adapters.PromotionAdapter
import af.a_2
import af.b_2
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import base.PromotionHandler
import com.evneren.gdlottery.R
import handler.PromotionCallback
import listener.PromotionInput
import listener.PromotionListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.createEventSubject
import util.createStateSubject
import viewmodel.PromotionAction
import viewmodel.PromotionState
import viewmodel.PromotionViewModel

/**
 * Promotion list screen. The RecyclerView and its adapter are set up before the view model is
 * bound.
 */
class PromotionActivity : BaseActivity() {

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun getLayoutId(): Int = R.layout.activity_promotion

    private val viewModel: PromotionViewModel by viewModel()

    override fun getScreenTitle(): String {
        return getString(R.string.promotion)
    }

    override fun showBackButton(): Boolean {
        return true
    }

    private val adapterRelay: a_2<PromotionAdapter> = createStateSubject()
    private val titleRelay: b_2<String> = createEventSubject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        findViewById<RecyclerView>(R.id.promotionRecyclerView).apply {
            layoutManager = LinearLayoutManager(this@PromotionActivity)
            // Stops a multi-touch gesture from being split across two promotion rows at once.
            isMotionEventSplittingEnabled = false
            // The list's size is treated as independent of its content, so adapter changes do not
            // re-measure the RecyclerView itself.
            setHasFixedSize(true)
            adapterRelay.h(
                PromotionAdapter(
                    PromotionListener(this@PromotionActivity)
                )
            )
            adapter = adapterRelay.m()

        }

        bindViewModel(viewModel)
        val input = PromotionInput(this)
        viewModel.disposables.add(input.disposeBag())

        viewModel.bind(createRelay, PromotionAction(4, viewModel))
        viewModel.bind(titleRelay, PromotionState(0, viewModel))
        observe(viewModel.errorEvent, PromotionCallback(27, this))
        observe(viewModel.finishEvent, PromotionHandler(25, this))
        // Sent only after the error and finish observers are registered, so outputs triggered by
        // createRelay are not missed.
        createRelay.h(Unit)

    }

}
