/*
 * Runs the reset-password form. Clicks and text changes from the layout feed
 * ResetPasswordViewModel, whose outputs set the phone prefix label and flag and show field errors.
 * When a reset message arrives, it shows that message as a toast and closes the screen. A
 * spinnerModel output opens SpinnerPickerActivity. onCreate wires every input and output before
 * firing initTrigger, so the view model's start-up work already has its observers.
 */
package com.evneren.gdlottery.module.authenticate.view.activity

import android.content.Intent
import android.os.Bundle
import app.launcher.ResetPasswordViewModel
import app.ui.binding.ActivityResetPasswordBinding
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseActivity
import com.evneren.gdlottery.common.activity.SpinnerPickerActivity
import notify.ValidationHelper
import notify.behaviorRelay
import notify.throttleClicks
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.reactivex.rxjava3.core.Observable
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import com.jakewharton.rxbinding4.InitialValueObservable
class ResetPasswordActivity : BaseActivity() {

    /**
     * Exposed to the view model as countryIndex; as a BehaviorRelay it replays its latest value,
     * if it has one, to each new subscriber.
     */
    private val countryIndexSignal: BehaviorRelay<Int> = behaviorRelay()

    private lateinit var binding: ActivityResetPasswordBinding

    private val viewModel: ResetPasswordViewModel by viewModel()

    override fun getScreenTitle(): String = getString(R.string.reset_password)

    override fun showBackButton(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        setupViewModel()
        // Fired last, after bind and the output observers, so the view model's reaction to init is
        // not missed by this screen.
        initTrigger.accept(Unit)
    }

    private fun initBinding() {
        binding = ActivityResetPasswordBinding.inflate(layoutInflater)
        setContentBinding(binding)
    }

    private fun setupViewModel() {
        bindViewModel(viewModel)
        setupScreen()
        bindViewModel()
        bindViewModelActions()
    }

    private fun setupScreen() {
        // Each input is a getter, so every read builds its stream from the binding at that moment.
        // The lateinit binding must already be set by initBinding, or the read throws.
        viewModel.bind(object : ResetPasswordViewModel.Inputs {
            override val resetPasswordClicks: Observable<Unit>
                get() = binding.resetPasswordButton.throttleClicks()

            override val mobilePrefixClicks: Observable<Unit>
                get() = binding.inputMobileNumberLayout.mobilePrefixThrottleClick

            override val countryIndex: BehaviorRelay<Int>
                get() = countryIndexSignal

            override val passwordTextChanges: InitialValueObservable<CharSequence>
                get() = binding.passwordLayout.textChanges()

            override val initSignal: PublishRelay<Unit>
                get() = initTrigger

            override val phoneTextChanges: InitialValueObservable<CharSequence>
                get() = binding.inputMobileNumberLayout.textChanges()
        })

    }

    private fun bindViewModel() {
        observe(viewModel.outputs.currency) {
            binding.inputMobileNumberLayout.setLabelAndIcon(it.mobileCode, it.flag)
        }

        observe(viewModel.outputs.phoneValidation) {
            // ValidationHelper turns the view model's validation result into the text shown as the
            // field's error; the password field below uses the same mapping.
            binding.inputMobileNumberLayout.setError(ValidationHelper.getValidateLabel(this@ResetPasswordActivity, it))
        }

        observe(viewModel.outputs.passwordValidation) {
            binding.passwordLayout.setError(ValidationHelper.getValidateLabel(this@ResetPasswordActivity, it))
        }

        // The server's message on a reset password; the screen then closes.
        observe(viewModel.outputs.resetMessage) {
            this@ResetPasswordActivity.showToast(it)
            finish()
        }
    }

    private fun bindViewModelActions() {
        observe(viewModel.spinnerOutputs.spinnerModel) {
            val intent =
                Intent(this@ResetPasswordActivity, SpinnerPickerActivity::class.java)
            // The picker receives the spinner model under the key "OBJECT", and it must be read
            // back with that same key.
            intent.putExtra("OBJECT", it)
            startActivity(intent)
        }
    }

}
