package com.evneren.gdlottery.module.main.ui.activity

import action.ActivityAction
import android.os.Bundle
import base.BaseActivity
import callback.Callback
import com.evneren.gdlottery.R
import listener.ActivityHandler
import listener.ActivityListener
import listener.ContactUsInput
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.ContactUsViewModel
import viewmodel.ViewModelAction
import viewmodel.ViewModelEvent
import viewmodel.ViewModelState

/**
 * Contact-us screen: connects ContactUsInput streams to ContactUsViewModel and sends the view
 * model's dialog, popup, message, link, close and finish events back to this activity.
 */
class ContactUsActivity : BaseActivity() {

    companion object {
        const val DEFAULT_ID = 0
    }


    override fun getLayoutId(): Int = R.layout.activity_contact_us

    private val viewModel: ContactUsViewModel by viewModel()

    override fun getScreenTitle(): String {
        return getString(R.string.contact_us)
    }

    override fun showBackButton(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindViewModel(viewModel)
        val input = ContactUsInput(this)
        // The input's subscriptions go into the view model's disposables, so both have the same
        // lifetime.
        viewModel.disposables.add(input.disposeBag())

        // Feed the screen inputs into the view model
        viewModel.bind(createRelay, ViewModelAction(viewModel, 0))
        viewModel.bind(input.backClicks(), ViewModelEvent(viewModel, 0))
        viewModel.bind(input.sendClicks(), Callback(28, viewModel))
        viewModel.bind(input.titleChanges(), ViewModelState(0, viewModel))
        viewModel.bind(input.loadStates(), ViewModelAction(viewModel, 1))
        viewModel.bind(input.errors(), ViewModelEvent(viewModel, 1))

        // React to the view model outputs
        observe(viewModel.dialogEvent, ActivityListener(this, 0))
        observe(viewModel.popupEvent, ActivityAction(26, this))
        observe(viewModel.messageEvent, Callback(24, this))
        observe(viewModel.closeEvent, ActivityHandler(this, 1))
        observe(viewModel.linkEvent, ActivityListener(this, 1))
        observe(viewModel.finishEvent, ActivityHandler(this, 0))

        // Kept last, after every bind and observe, so whatever the view model does in response to
        // createRelay reaches observers that are already registered.
        createRelay.h(Unit)
    }
}
