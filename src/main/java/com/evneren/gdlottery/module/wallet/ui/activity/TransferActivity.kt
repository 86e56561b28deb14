/*
 * Runs the transfer screen by feeding TransferViewModel its inputs and binding its outputs to
 * handlers tied to this activity. Inputs are the intent's "STRING" extra, a preselected currency,
 * the streams from TransferInput and integers pushed in by onEvent. In onCreate the view model is
 * bound first, and TransferInput's disposables join the view model's dispose bag. Inputs are
 * observed next and outputs bound after them, and refreshTrigger fires last, once every
 * subscription exists.
 */
package com.evneren.gdlottery.module.wallet.ui.activity

import android.os.Bundle
import base.BaseActivity
import base.EventPayload
import base.ViewAction
import binding.ChangeBinding
import binding.ClickBinding
import binding.TransferInput
import com.evneren.gdlottery.common.eventbus.ActionEvent
import event.EventType
import handler.ActionHandler
import handler.ClickAction
import handler.ResultImageHandler
import helper.SubjectFactory
import org.koin.androidx.viewmodel.ext.android.viewModel
import rg.j_2
import viewmodel.BoolHandler
import viewmodel.StringHandler
import viewmodel.TransferViewModel
import viewmodel.UnitHandler

class TransferActivity : BaseActivity() {

    companion object {
        const val DEFAULT_INDEX = 0
    }
    override fun hasBackButton() = true
    val viewModel by viewModel<TransferViewModel>()

    val stringSubject = SubjectFactory.valueSubject<String>()
    /**
     * Carries the data of selected options from onEvent; the view model reads it through
     * input.activity.integerSubject.
     */
    val integerSubject = SubjectFactory.valueSubject<Int>()

    override fun getLayoutResId() = com.evneren.gdlottery.R.layout.activity_transfer
    override fun getScreenTitle() = getString(com.evneren.gdlottery.R.string.transfer)


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing "STRING" extra emits nothing.
        intent?.getStringExtra("STRING")?.let { stringSubject.h(it) }

        bindViewModel(viewModel)

        viewModel.apply {
            val input = TransferInput(this@TransferActivity)

            disposeBag.h(input.disposeBag())

            observe(stringSubject, StringHandler(this, 0))

            // Preselect the saved currency, or the first available one when none is saved
            val savedCurrency = argumentReader.getString("CURRENCY")
            if (savedCurrency.isNullOrEmpty()) {
                // With no master data or an empty currency list, no currency is preselected.
                sessionManager.masterData?.currencyList?.firstOrNull()?.let { updateCurrencyTextAction.h(it) }
            } else {
                // The saved code is compared case-sensitively with each currency. Every match
                // emits, so a code that is listed twice updates the currency text twice. A null
                // list loops over nothing.
                for (currency in sessionManager.masterData?.currencyList ?: ArrayList()) {
                    if (argumentReader.getString("CURRENCY").equals(currency?.currency, ignoreCase = false)
                        && currency != null
                    ) {
                        updateCurrencyTextAction.h(currency)
                    }
                }
            }

            observe(input.transferInput(), BoolHandler(this, 0))
            observe(input.submitClicked(), ClickAction(13, this))
            observe(input.activity.integerSubject, UnitHandler(this, 0))
            observe(input.leftCurrencyClicked(), StringHandler(this, 1))
            observe(input.playerCenterClicked(), BoolHandler(this, 1))
        }
        viewModel.apply {
            bindOutput(submitSuccess, ViewAction(10))
            bindOutput(getSuccess, ClickBinding(this@TransferActivity, 0))
        }
        viewModel.apply {
            bindOutput(errorDialogAction, ActionHandler(2, this@TransferActivity))
            bindOutput(updateCurrencyTextAction, ChangeBinding(0, this@TransferActivity))
            bindOutput(updateResultImageAction, ResultImageHandler(3, this@TransferActivity))
            bindOutput(updateButtonDrawableAction, ClickBinding(this@TransferActivity, 1))
        }
        // Fires after all observe and bindOutput calls, so each stream set up above is already in
        // place.
        this.refreshTrigger.h(Unit)
    }

    @j_2
    fun onEvent(event: ActionEvent) {
        when (event.type) {
            EventType.OPTION_SELECTED -> {
                // A missing "OBJECT" extra, or one that is not an EventPayload, ends handling
                // without any effect.
                val payload = event.intent?.getSerializableExtra("OBJECT") as? EventPayload ?: return
                // Payloads with any other code are ignored.
                if (payload.code == 1) {
                    integerSubject.h(payload.data)
                }
            }
            else -> Unit
        }
    }


}
