/*
 * Runs a transfer form and, when it finishes, moves to the history screen. An optional STRING
 * extra fills a replaying relay that the view model reads as reference changes. The view model
 * also receives text changes from the two inputs and currency and submit clicks. Its validation
 * outputs set field errors, the mobile input's visibility and its currency label, and a message
 * output closes the screen.
 */
package com.evneren.gdlottery.module.wallet.view.activity

import android.os.Bundle
import notify.throttleClicks
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseActivity
import app.ui.binding.ActivityTransferBinding
import app.model.HistoryTab
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxrelay3.BehaviorRelay
import io.reactivex.rxjava3.core.Observable
import com.jakewharton.rxbinding4.InitialValueObservable
import notify.DialogUtils
import notify.DisposeBag
import notify.Logger
import notify.ValidationHelper
import notify.behaviorRelay
import app.wallet.TransferWalletViewModel

class TransferActivity : BaseActivity() {

    private val viewModel: TransferWalletViewModel by viewModel()

    private lateinit var binding: ActivityTransferBinding

    /**
     * Set in onCreate before bind, and replayed to the view model when it subscribes.
     */
    private val prefillSubject : BehaviorRelay<String> = behaviorRelay()


    override fun getScreenTitle(): String =
        getString(R.string.transfer)

    override fun showBackButton(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        intent?.getStringExtra("STRING")?.let { prefillSubject.accept(it) }

        initBinding()
        setupView()
    }

    private fun initBinding() {
        binding = ActivityTransferBinding.inflate(layoutInflater)
        setContentBinding(binding)
    }

    private fun setupView() {
        bindViewModel(viewModel)
        bindViewModelInputs()
        observeValidation()
        observeViewModelOutputs()

        // Fired last, after every input is bound and every output observed.
        initTrigger.accept(Unit)

    }

    private fun bindViewModelInputs() {
        viewModel.bind(object : TransferWalletViewModel.TransferInput {
            override fun getSubmitClicks(): Observable<Unit> = binding.transferButton.throttleClicks()
            override fun getCurrencyClicks(): Observable<Unit> = binding.mobileInput.mobilePrefixThrottleClick
            // Currency clicks and amount text both come from mobileInput. InitialValueObservable
            // also emits the field's current text on subscription.
            override fun getAmountChanges(): InitialValueObservable<CharSequence> = binding.mobileInput.textChanges()
            override fun getReferenceChanges(): BehaviorRelay<String> = prefillSubject

            override fun getDisposeBag(): DisposeBag = disposeBag

            override fun getPasswordChanges(): InitialValueObservable<CharSequence> =
                binding.passwordInput.textChanges()
            // Reset clicks reuse initTrigger, so the accept in setupView also reaches the view
            // model through this input.
            override fun getResetClicks(): PublishRelay<Unit> =
                initTrigger
        })
    }

    private fun observeValidation() {
        val validation = viewModel.validateOutputs()

        // The flag passed for mobileInput is true exactly when the reference output is empty.
        observe(validation.getReferenceOutput()) { reference ->
            DialogUtils.setVisible(binding.mobileInput, reference.isEmpty())
        }

        observe(validation.getCurrencyOutput()) { currency ->
            binding.mobileInput.setLabelAndIcon(currency.mobileCode, currency.flag)
        }

        observe(validation.getReferenceValidation()) { binding.mobileInput.setError(ValidationHelper.getValidateLabel(this, it)) }

        observe(validation.getPasswordValidation()) { binding.passwordInput.setError(ValidationHelper.getValidateLabel(this, it)) }
    }

    private fun observeViewModelOutputs() {
        val spinnerOutput = viewModel.spinnerOutputs()

        observe(spinnerOutput.getSpinnerOutput()) {
        }

        // After the toast, HistoryActivity is requested with the USER_TRANSFER_ORDER tab in the
        // OPEN_TYPE extra it parses, and finish closes this screen.
        observe(spinnerOutput.getMessageOutput()) { message ->
            showToast(message)
            Logger.toActivity(this, HistoryActivity::class) { putExtra("OPEN_TYPE", HistoryTab.USER_TRANSFER_ORDER.name) }
            finish()
        }
    }

}
