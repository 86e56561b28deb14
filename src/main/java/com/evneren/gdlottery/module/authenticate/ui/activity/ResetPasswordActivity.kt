package com.evneren.gdlottery.module.authenticate.ui.activity

import android.os.Bundle
import com.evneren.gdlottery.R
import com.evneren.gdlottery.common.eventbus.ActionEvent
import j4.ResetPasswordInput
import j5.SubjectFactory
import kotlin.Unit
import l4.ResetPasswordViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import rg.j_2
import s3.BaseActivity
import s3.EventPayload
import w3.EventType

class ResetPasswordActivity : BaseActivity() {

    private val viewModel by viewModel<ResetPasswordViewModel>()

    val passwordSubject = SubjectFactory.createValueSubject<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewModel(viewModel)

        viewModel.setupInput(ResetPasswordInput(this))

        subscribe(viewModel.dialogMessage) {
            showSnackBarMessage(it)
        }

        subscribe(viewModel.error) {
            showErrorSnackBarMessage(it)

        }

        subscribe(viewModel.showLoginSuccessSnackbar) { message ->
            showConfirmationSnackBarMessage(message)
        }

        subscribe(viewModel.showResetSnackbar) { showLoginError() }

        subscribe(viewModel.closeEvent) { finish() }

        initSubject.h(Unit)
    }

    override fun hasToolbar() = true
    override fun layoutId(): Int {
        return R.layout.activity_reset_password
    }

    override fun toolbarTitle() = getString(R.string.reset_password)

    @j_2
    fun onEvent(event: ActionEvent) {
        when (event.eventType) {
            EventType.RESET_PASSWORD -> {
                val payLoad =
                    event.intent?.getSerializableExtra("OBJECT") as? EventPayload ?: return

                when (payLoad.type) {
                    1 -> {
                        passwordSubject.h(payLoad.value)
                    }

                    else -> {}
                }
            }

            else -> {}
        }
    }
}
