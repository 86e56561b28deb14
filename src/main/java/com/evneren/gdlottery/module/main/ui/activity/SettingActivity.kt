package com.evneren.gdlottery.module.main.ui.activity

import af.a_2
import android.os.Bundle
import base.BaseActivity
import com.evneren.gdlottery.R
import listener.SettingDialogListener
import listener.SettingInput
import listener.SettingLoadingListener
import listener.SettingTitleListener
import listener.SettingToastListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.createStateSubject
import viewmodel.SettingAction
import viewmodel.SettingEvent
import viewmodel.SettingHandler
import viewmodel.SettingState
import viewmodel.SettingViewModel

/**
 * Settings screen: connects each setting row's clicks and saveRelay to SettingViewModel, and sends
 * its dialog, title, loading, toast and per-setting events back to this activity.
 */
class SettingActivity : BaseActivity() {

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun getLayoutId(): Int = R.layout.activity_setting

    private val viewModel: SettingViewModel by viewModel()

    override fun getScreenTitle(): String {
        return getString(R.string.setting)
    }

    override fun showBackButton(): Boolean {
        return true
    }

    private val saveRelay: a_2<Unit> = createStateSubject()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindViewModel(viewModel)
        val input = SettingInput(this)
        // The input's subscriptions go into the view model's disposables, so both are released
        // together.
        viewModel.disposables.add(input.disposeBag())

        // Feed the screen inputs into the view model
        viewModel.bind(createRelay, SettingAction(viewModel, 0))
        viewModel.bind(input.nameClicks(), SettingState(viewModel, 1))
        viewModel.bind(input.emailClicks(), SettingAction(viewModel, 2))
        viewModel.bind(input.passwordClicks(), SettingEvent(viewModel, 2))
        viewModel.bind(input.phoneClicks(), SettingHandler(viewModel, 2))
        viewModel.bind(input.langClicks(), SettingState(viewModel, 2))
        viewModel.bind(input.pinClicks(), SettingAction(viewModel, 3))
        viewModel.bind(input.shareClicks(), SettingEvent(viewModel, 3))
        viewModel.bind(input.rateClicks(), SettingHandler(viewModel, 3))
        viewModel.bind(input.privacyClicks(), SettingState(viewModel, 3))
        viewModel.bind(input.termsClicks(), SettingEvent(viewModel, 0))
        viewModel.bind(input.faqClicks(), SettingHandler(viewModel, 0))
        viewModel.bind(input.logoutClicks(), SettingState(viewModel, 0))
        viewModel.bind(input.deleteClicks(), SettingAction(viewModel, 1))
        viewModel.bind(input.aboutClicks(), SettingEvent(viewModel, 1))
        viewModel.bind(saveRelay, SettingHandler(viewModel, 1))

        // React to the view model outputs
        observe(viewModel.dialogEvent, SettingDialogListener(this, 2))
        observe(viewModel.titleEvent, SettingTitleListener(this, 2))
        observe(viewModel.loadingEvent, SettingLoadingListener(this, 3))
        observe(viewModel.toastEvent, SettingToastListener(this, 3))
        observe(viewModel.nameEvent, SettingLoadingListener(this, 0))
        observe(viewModel.emailEvent, SettingToastListener(this, 0))
        observe(viewModel.phoneEvent, SettingDialogListener(this, 0))
        observe(viewModel.passwordEvent, SettingTitleListener(this, 0))
        observe(viewModel.languageEvent, SettingLoadingListener(this, 1))
        observe(viewModel.pinEvent, SettingToastListener(this, 1))
        observe(viewModel.shareEvent, SettingDialogListener(this, 1))
        observe(viewModel.rateEvent, SettingTitleListener(this, 1))
        observe(viewModel.logoutEvent, SettingLoadingListener(this, 2))
        observe(viewModel.deleteEvent, SettingToastListener(this, 2))

        // Kept last, after every bind and observe. Moving it earlier risks outputs being produced
        // before their observers exist.
        createRelay.h(Unit)


    }
}
