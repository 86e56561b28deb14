package com.evneren.gdlottery.module.main.view.activity

import android.content.Intent
import android.os.Bundle
import app.ui.binding.MaintenanceActivityBinding
import com.evneren.gdlottery.base.BaseActivity
import com.evneren.gdlottery.module.authenticate.view.activity.CustomSplashScreenActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import com.jakewharton.rxrelay3.PublishRelay
import app.viewmodel.ContentViewModel
import notify.throttleClick

/**
 * Maintenance screen. When the view model requests it, the user is sent back to the
 * splash screen in a new task.
 */
class MaintenanceActivity : BaseActivity() {

    private lateinit var binding: MaintenanceActivityBinding
    private val viewModel: ContentViewModel by viewModel()

    /** The screen's first load, and the reload its button asks for. */
    private val loadingRelay = initTrigger
    private val retryRelay = retryTrigger

    /** Returns an empty toolbar title. */
    override fun getScreenTitle(): String = ""

    /** Hides the toolbar back button. */
    override fun showBackButton(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupBinding()
        setupUi()
        // The first loading event is sent last, after the inputs and outputs are bound.
        loadingRelay.accept(Unit) // emits the first loading event
    }

    /**
     * Inflate the XML layout and hand it to [BaseActivity] as the content view.
     */
    private fun setupBinding() {
        val ui = MaintenanceActivityBinding.inflate(layoutInflater)
        setContentBinding(ui)
        // The binding is stored after setContentBinding has installed the inflated root view.
        binding = ui
    }

    /** Connect the whole screen to the view-model and navigation outputs. */
    private fun setupUi() {
        bindViewModel(viewModel)
        bindMaintenanceActions()
        bindStateOutputs()
        bindOutputs()
        binding.retryButton.throttleClick(disposeBag) { retryRelay.accept(Unit) }
    }

    private fun bindMaintenanceActions() {
        viewModel.bindInputs(object : ContentViewModel.Inputs {
            // The qualifier is required. A bare loadingRelay would resolve to this property
            // itself, and its getter would recurse.
            override val loadingRelay: PublishRelay<Unit>
                get() = this@MaintenanceActivity.loadingRelay
            override val retryRelay: PublishRelay<Unit>
                get() = this@MaintenanceActivity.retryRelay
        })
    }

    /** Reads the state outputs; nothing is observed from them. */
    private fun bindStateOutputs() = viewModel.stateOutputs

    /** Opens the splash screen in a new task when the view model requests it. */
    private fun bindOutputs(): ContentViewModel.Outputs = viewModel.outputs.apply {
        observe(openSplash) {
            Intent(getContext(), CustomSplashScreenActivity::class.java).apply {
                // NEW_TASK together with CLEAR_TASK empties the current task, including this
                // screen. The splash screen becomes the new root, so Back does not return here.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(this)
            }
        }
    }
}
