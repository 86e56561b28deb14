/*
 * Shows a startup error screen whose retry button records the retry on the application-wide
 * startupErrorRetried relay and then restarts the app from the splash screen in a cleared task.
 * The binding is inflated first, the click is wired next, and only then is its root set as
 * content.
 */
package com.evneren.gdlottery.module.main.view.activity

import android.content.Intent
import android.os.Bundle
import com.evneren.gdlottery.base.BaseActivity
import com.evneren.gdlottery.base.BaseApplication
import com.evneren.gdlottery.module.authenticate.view.activity.CustomSplashScreenActivity
import app.ui.binding.ActivityStartupErrorBinding
import notify.throttleClick

class StartupErrorActivity : BaseActivity() {

    private lateinit var binding: ActivityStartupErrorBinding

    /** The application's state. */
    private val appState = BaseApplication

    override fun getScreenTitle(): String = ""

    override fun showBackButton(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupView()
    }

    private fun setupView() {
        binding = ActivityStartupErrorBinding.inflate(layoutInflater)
        bindRetryButton()
    }

    private fun bindRetryButton() {
        // Clicks are throttled and tied to disposeBag. The retry flag is accepted before the
        // splash screen is launched, so it is already set when the new task starts.
        binding.retryButton.throttleClick(disposeBag) {
            appState.startupErrorRetried.accept(true)
            // Fails fast if the application is not a BaseApplication
            val baseApplication = application as BaseApplication
            val intent = Intent(getContext(), CustomSplashScreenActivity::class.java).apply {
                // CLEAR_TASK with NEW_TASK removes this error screen from the stack, so Back on
                // the splash screen cannot return to it.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            }
            startActivity(intent)
        }
        setContentBinding(binding)
    }
}
