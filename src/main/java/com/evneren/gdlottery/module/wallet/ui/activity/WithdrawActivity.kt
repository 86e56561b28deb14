package com.evneren.gdlottery.module.wallet.ui.activity

import android.os.Build
import android.os.Bundle
import base.BaseActivity
import binding.WithdrawChangeBinding
import binding.WithdrawClickBinding
import binding.WithdrawInput
import binding.WithdrawStateBinding
import com.evneren.gdlottery.R
import com.evneren.gdlottery.manager.ActionEvent
import com.evneren.gdlottery.server.response.WithdrawalMasterDataCover
import compat.IntentHelper
import event.EventType
import handler.ActionHandler
import notify.SubjectFactory
import model.OpenType
import org.koin.androidx.viewmodel.ext.android.viewModel
import rg.j_2
import viewmodel.DropdownHandler
import viewmodel.MasterDataHandler
import viewmodel.OpenTypeHandler
import viewmodel.ViewHandler
import viewmodel.WithdrawViewModel

class WithdrawActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    override fun hasBackButton() = true
    val viewModel by viewModel<WithdrawViewModel>()

    val openTypeSubject = SubjectFactory.valueSubject<OpenType>()
    val masterDataSubject = SubjectFactory.valueSubject<WithdrawalMasterDataCover>()

    val unitSubject = SubjectFactory.eventSubject<Unit>()

    override fun getScreenTitle() = getString(R.string.withdraw)
    override fun getLayoutResId() = R.layout.activity_withdraw

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intent?.apply {
            // On API 33 and above, the open type is read through IntentHelper. Older versions cast
            // the "OPEN_TYPE" serializable extra. Either way, a missing or non-OpenType value
            // emits nothing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                IntentHelper.getOpenType(this)?.let { openTypeSubject.h(it) }
            } else {
                (getSerializableExtra("OPEN_TYPE")).let { it as? OpenType }?.let { openTypeSubject.h(it) }
            }
        }


        bindViewModel(viewModel)
        viewModel.apply {
            val input = WithdrawInput(this@WithdrawActivity)

            // The refresh trigger is subscribed here and fired at the end of onCreate, so this
            // subscription exists before the initial load is requested.
            observe(this@WithdrawActivity.refreshTrigger, ViewHandler(this, 0))
            observe(openTypeSubject, OpenTypeHandler(this, 0))
            observe(input.masterData(), MasterDataHandler(this, 0))
            observe(input.currencyAccountDropdownClick(), DropdownHandler(this, 0))
            observe(input.currencyAccountDropdownSelected(), ViewHandler(this, 1))
            observe(input.currencyAccountSelected(), OpenTypeHandler(this, 1))
            observe(unitSubject, MasterDataHandler(this, 1))
            observe(input.bankListDropdownClick(), DropdownHandler(this, 1))
            observe(input.nextPageClick(), ViewHandler(this, 2))
        }

        viewModel.apply {
            bindOutput(submitSuccess, WithdrawStateBinding(this@WithdrawActivity, 1))
            bindOutput(errorDialogAction, WithdrawClickBinding(this@WithdrawActivity, 1))
            bindOutput(dismissErrorDialogAction, WithdrawChangeBinding(this@WithdrawActivity, 1))
        }

        viewModel.apply {
            bindOutput(submitError, WithdrawStateBinding(this@WithdrawActivity, 0))
            bindOutput(nextSuccess, WithdrawClickBinding(this@WithdrawActivity, 0))
            bindOutput(updateResultImageAction, WithdrawChangeBinding(this@WithdrawActivity, 0))
            bindOutput(currencyIconAction, ActionHandler(3, this@WithdrawActivity))
        }

        // This fires only after all inputs and outputs are bound, so the first load's results have
        // a destination.
        refreshTrigger.h(Unit)
    }

    @j_2
    fun onEvent(event: ActionEvent) {
        when (event.type) {
            // This reuses the same trigger as the initial load. All other event types are ignored.
            EventType.REFRESH_WITHDRAW -> {
                refreshTrigger.h(Unit)
            }
            else -> Unit
        }
    }
}
