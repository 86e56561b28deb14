package com.evneren.gdlottery.module.main.ui.activity

import android.os.Bundle
import base.BaseActivity
import com.evneren.gdlottery.R
import input.ChangeLanguageInput
import app.event.SessionManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import viewmodel.ChangeLanguageViewModel

class ChangeLanguageActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        bindViewModel(viewModel)

        viewModel.setupInput(ChangeLanguageInput(this))

        // Rebuilding the activity makes every string reload in the chosen language.
        observe(viewModel.languageUpdated) {
            recreate()
        }

        observe(viewModel.dismissScreen) {
            finish()
        }

        // Only marks the result; the caller receives it once this screen finishes.
        observe(viewModel.resultEvent) {
            setResult(RESULT_OK)
        }

        onCreateEvent.onNext(Unit)
    }

    val viewModel: ChangeLanguageViewModel by viewModel()
    private val service by inject<SessionManager>()

    override fun getLayoutId(): Int {
        return R.layout.activity_change_language
    }

    override fun getToolbarTitle(): String {
        return getString(R.string.change_language)
    }

    override fun showBackButton(): Boolean {
        return true
    }
}
