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

    override val toolbarTitle: String
        get() = getString(R.string.transfer)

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
        setBinding(binding)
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
            override val submitClicks: EventStream<Unit> get() = binding.transferButton.throttleClick()
            override val currencyClicks: EventStream<Unit> get() = binding.mobileInput.mobilePrefixThrottleClick
            override val amountChanges: InitialValueStream<CharSequence> get() = binding.mobileInput.textChanges()
            override val referenceChanges: ValueRelay<String> get() = prefillSubject

            override val spinnerSelection: DisposeBag get() = disposeBag

            override val passwordChanges: InitialValueStream<CharSequence>
                get() = binding.passwordInput.textChanges()
            override val resetClicks: SignalRelay<Unit>
                get() = defaultSignal
        })
    }

    private fun observeValidation() {
        val validation = viewModel.validateOutputs()

        // The mobile input's visibility follows whether the reference is empty.
        observe(validation.referenceOutput) { reference ->
            DialogUtils.setVisibility(binding.mobileInput, reference.isEmpty())
        }

        observe(validation.currencyOutput) { currency ->
            binding.mobileInput.setCountry(currency.mobileCode, currency.flag)
        }

        observe(validation.referenceValidation) { binding.mobileInput.setError(ValidationHelper.getErrorMessage(this, it)) }

        observe(validation.passwordValidation) { binding.passwordInput.setError(ValidationHelper.getErrorMessage(this, it)) }
    }

    private fun observeViewModelOutputs() {
        val spinnerOutput = viewModel.spinnerOutputs()

        observe(spinnerOutput.spinnerOutput) {
        }

        // Every message ends this screen. It shows the toast, opens history on the user transfer
        // tab, and finishes, so going back skips this form.
        observe(spinnerOutput.messageOutput) { message ->
            showToastMessage(message)
            // The enum's name is passed because HistoryActivity resolves OPEN_TYPE with
            // HistoryTab.valueOf.
            Logger.toActivity(this, HistoryActivity::class) { putExtra("OPEN_TYPE", HistoryTab.USER_TRANSFER_ORDER.name) }
            finish()
        }
    }

}
