package com.evneren.gdlottery.module.wallet.view.activity

import android.os.Bundle
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseActivity
import app.ui.binding.TransferActivityBinding
import app.model.HistoryTab
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.jakewharton.rxrelay3.PublishRelay as SignalRelay
import com.jakewharton.rxrelay3.BehaviorRelay as ValueRelay
import io.reactivex.rxjava3.core.Observable as EventStream
import com.jakewharton.rxbinding4.InitialValueObservable as InitialValueStream
import notify.DialogUtils
import notify.DisposeBag
import notify.Logger
import notify.ValidationHelper
import util.createValueRelay
import notify.throttleClick
import app.wallet.TransferWalletViewModel

class TransferActivity : BaseActivity() {

    private val viewModel: TransferWalletViewModel by viewModel()

    private lateinit var binding: TransferActivityBinding

    private val prefillSubject : ValueRelay<String> = createValueRelay()

    // The screen's names for the base screen's first-load trigger and its toast.
    private val defaultSignal get() = initTrigger
    private fun showToastMessage(message: String) = showToast(message)

    override fun getScreenTitle(): String =
        getString(R.string.transfer)

    override fun showBackButton(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The extra is only forwarded when present. Without it, prefillSubject receives nothing.
        intent?.getStringExtra("STRING")?.let { prefillSubject.accept(it) }

        initBinding()
        setupView()
    }

    private fun initBinding() {
        binding = TransferActivityBinding.inflate(layoutInflater)
        setContentBinding(binding)
    }

    private fun setupView() {
        bindViewModel(viewModel)
        bindViewModelInputs()
        observeValidation()
        observeViewModelOutputs()

        // Fired last, after the inputs and both observer groups are attached, so the first outputs
        // reach their observers.
        defaultSignal.accept(Unit)

    }

    private fun bindViewModelInputs() {
        viewModel.bind(object : TransferWalletViewModel.TransferInput {
            // Throttled so rapid repeated taps on the button do not each produce a submit event.
            override fun getSubmitClicks(): EventStream<Unit> = binding.transferButton.throttleClick()
            override fun getCurrencyClicks(): EventStream<Unit> = binding.mobileInput.mobilePrefixThrottleClick
            override fun getAmountChanges(): InitialValueStream<CharSequence> = binding.mobileInput.textChanges()
            override fun getReferenceChanges(): ValueRelay<String> = prefillSubject

            override fun getSpinnerSelection(): DisposeBag = disposeBag

            override fun getPasswordChanges(): InitialValueStream<CharSequence> =
                binding.passwordInput.textChanges()
            override fun getResetClicks(): SignalRelay<Unit> =
                defaultSignal
        })
    }

    private fun observeValidation() {
        val validation = viewModel.validateOutputs()

        // The mobile input's visibility follows whether the reference is empty.
        observe(validation.getReferenceOutput()) { reference ->
            DialogUtils.setVisibility(binding.mobileInput, reference.isEmpty())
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

        // Every message ends this screen. It shows the toast, opens history on the user transfer
        // tab, and finishes, so going back skips this form.
        observe(spinnerOutput.getMessageOutput()) { message ->
            showToastMessage(message)
            // The enum's name is passed because HistoryActivity resolves OPEN_TYPE with
            // HistoryTab.valueOf.
            Logger.toActivity(this, HistoryActivity::class) { putExtra("OPEN_TYPE", HistoryTab.USER_TRANSFER_ORDER.name) }
            finish()
        }
    }

}
