/*
 * Lets the user change their password by wiring view-binding inputs into ChangePasswordViewModel
 * and rendering what it emits. onCreate inflates the binding first, then setupViews binds the view
 * model, feeds it text and click streams, and observes field errors and navigation. Each of the
 * three password fields has its own error stream, turned into text by getValidateError. A toMain
 * event opens MainActivity.
 */
package com.evneren.gdlottery.module.account.ui.activity

import android.content.Intent
import android.os.Bundle
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseActivity
import com.evneren.gdlottery.module.main.view.activity.MainActivity
import databinding.ActivityChangePasswordBinding
import com.jakewharton.rxbinding4.view.clicks
import notify.getValidateError
import org.koin.androidx.viewmodel.ext.android.viewModel
import account.viewmodel.ChangePasswordViewModel

class ChangePasswordActivity : BaseActivity() {

    /**
     * Assigned in initBinding and read by every later step, so initBinding must run before
     * setupViews or access throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityChangePasswordBinding

    private val viewModel by viewModel<ChangePasswordViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        setupViews()
    }

    private fun bindInputs() {
        viewModel.setInputs(
            object : ChangePasswordViewModel.Bindings {
                // These are custom getters, so each read calls textChanges() or clicks() again and
                // yields a fresh stream; disposeBag is the activity's own.
                override val disposeBag get() = this@ChangePasswordActivity.disposeBag
                override val oldPasswordText get() = binding.oldPasswordInput.textChanges()
                override val confirmPasswordText get() = binding.confirmPasswordInput.textChanges()
                override val updateClicks get() = binding.updateButton.clicks()
                override val newPasswordText get() = binding.newPasswordInput.textChanges()
            },
        )
    }

    private fun bindNavigation() {
        observe(viewModel.getNavigation().toMain) {
            navigateToMain()
        }
    }

    private fun bindValidationErrors() {
        viewModel.getErrors().run {
            observe(oldPasswordError) { v ->
                binding.oldPasswordInput.setError(this@ChangePasswordActivity.getValidateError(v))
            }
            observe(newPasswordError) { v ->
                binding.newPasswordInput.setError(this@ChangePasswordActivity.getValidateError(v))
            }
            observe(confirmPasswordError) { v ->
                binding.confirmPasswordInput.setError(this@ChangePasswordActivity.getValidateError(v))
            }
        }
    }

    private fun navigateToMain() {
        // Plain intent with no flags, and this activity is not finished here.
        startActivity(Intent(getContext(), MainActivity::class.java))
    }

    // Initial binding
    private fun initBinding() {
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentBinding(binding)
    }

    // Set up view
    private fun setupViews() {
        bindViewModel(viewModel)
        bindInputs()
        bindValidationErrors()
        bindNavigation()
    }

    override fun showBackButton(): Boolean = true

    override fun getScreenTitle(): String = getString(R.string.my_account__change_password)
}
