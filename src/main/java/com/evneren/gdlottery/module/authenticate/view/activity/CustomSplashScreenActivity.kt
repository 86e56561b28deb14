/*
 * Runs the launch screen: it shows and checks the app version, settles the notification
 * permission, then opens the main screen. onCreate wires the view model first. Its inputs are
 * navigateNextSignal, permissionSignal and the base class's retryTrigger, reloadTrigger and
 * disposeBag. It then fires navigateNextSignal, either at once or after the application reports it
 * is ready. From there the outputs drive each step: versionChecked starts the permission check,
 * the outcome of that check emits permissionSignal, and masterDataLoaded starts MainActivity and
 * closes this screen. What happens between those signals is decided by the view model.
 */
package com.evneren.gdlottery.module.authenticate.view.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.app.ActivityCompat
import app.launcher.SplashViewModel
import app.ui.binding.ActivitySplashScreenBinding
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseActivity
import com.evneren.gdlottery.base.BaseApplication
import com.evneren.gdlottery.module.main.view.activity.MainActivity
import notify.DisposeBag
import notify.SubjectFactory
import org.koin.androidx.viewmodel.ext.android.viewModel
import io.reactivex.rxjava3.core.Observable

class CustomSplashScreenActivity : BaseActivity() {

    companion object {
        /**
         * Matched against requestCode in onRequestPermissionsResult; a result with any other code
         * goes only to the base class and is otherwise ignored here.
         */
        private const val REQUEST_NOTIFICATION_PERMISSION_CODE = 1
    }

    private lateinit var binding: ActivitySplashScreenBinding

    private val viewModel: SplashViewModel by viewModel()

    /** The application's load state: ready once its remote config has loaded. */
    private val appStatus = BaseApplication

    /** Starts the flow: the version is shown and checked. */
    private val navigateNextSignal = SubjectFactory.publishRelay<Unit>()

    /** The notification permission is settled (granted, or not needed): the version is fetched. */
    private val permissionSignal = SubjectFactory.publishRelay<Unit>()

    override fun getScreenTitle(): String = ""

    override fun showBackButton(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        // setupViewModel must follow initBinding, since the appVersion observer writes to the
        // lateinit binding. It must also come before every accept below, so that the first signal
        // reaches a view model whose inputs are already bound.
        setupViewModel()
        // While the flag is false and the state is not ready, the first signal waits for the application
        if (sessionManager.getAppSetting().getIsLoaded() == false && !appStatus.isReady()) {
            // Every item that appReadyObservable emits sends the first signal again. The return
            // skips the direct accept below, so an app that is not yet ready does not start the
            // flow early.
            observe(BaseApplication.appReadyObservable()) { navigateNextSignal.accept(Unit) }
            return
        }
        // Reached when the stored flag is not false or the application is already ready, so the
        // flow starts without waiting.
        navigateNextSignal.accept(Unit)
    }

    private fun initBinding() {
        binding = ActivitySplashScreenBinding.inflate(layoutInflater)
        setContentBinding(binding)
    }

    private fun setupViewModel() {
        bindViewModel(viewModel)
        setupScreen()
        bindViewModel()
        bindViewModelActions()
    }

    private fun setupScreen() {
        // Maps this screen's relays onto the view model: navigateNextSignal is its first signal,
        // permissionSignal its refresh input, and the base class's retryTrigger and reloadTrigger
        // its retry and resume inputs.
        viewModel.bind(
            object : SplashViewModel.Inputs {
                override fun getDisposeBag(): DisposeBag = disposeBag

                override fun getFirstSignal(): Observable<Unit> = navigateNextSignal

                override fun getRetrySignal(): Observable<Unit> = retryTrigger

                override fun getResumeSignal(): Observable<Unit> = reloadTrigger

                override fun getRefreshSignal(): Observable<Unit> = permissionSignal
            }
        )
    }

    private fun bindViewModel() {
        // Each versionCover item is handed to the base class's checkAppVersion; the appVersion
        // text is shown as it arrives.
        observe(viewModel.versionOutputs.versionCover, this::checkAppVersion)
        observe(viewModel.versionOutputs.appVersion) {
            binding.versionTextView.text = it
        }
    }

    private fun bindViewModelActions() {
        // versionChecked starts the permission step, which is the only place in this class that
        // emits permissionSignal.
        observe(viewModel.unitOutputs.versionChecked) { checkNotificationPermission() }
        observe(viewModel.unitOutputs.masterDataLoaded) { navigateToMain() }
    }

    /**
     * Calling finish after startActivity removes this launch screen, so Back from MainActivity
     * does not return to it.
     */
    private fun navigateToMain() {
        val intent = Intent(
            getContext(),
            MainActivity::class.java
        )
        startActivity(intent)
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            REQUEST_NOTIFICATION_PERMISSION_CODE -> {
                // An empty result array sends no signal, so the flow does not move forward from
                // this callback.
                if (grantResults.isNotEmpty()) {
                    // Only the first result is read, because checkNotificationPermission requests
                    // a single permission, POST_NOTIFICATIONS.
                    when (grantResults.firstOrNull()) {
                        PackageManager.PERMISSION_GRANTED -> {
                            // permission was granted
                            permissionSignal.accept(Unit)
                        }

                        // A denial never emits permissionSignal. Instead the user sees either a
                        // prompt with a settings action or a snackbar, both built from the same
                        // required-permission text.
                        PackageManager.PERMISSION_DENIED -> {
                            if (
                                ActivityCompat.shouldShowRequestPermissionRationale(
                                    this, Manifest.permission.POST_NOTIFICATIONS
                                )
                            ) {
                                // Below API 33 this branch shows nothing, even when a rationale is
                                // due.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    val message = getString(
                                        R.string.x_permission_required,
                                        getString(R.string.text_notification)
                                    )
                                    val positiveTitle = getString(R.string.text_settings)
                                    showPermission(
                                        message,
                                        positiveTitle,
                                        arrayOf(Manifest.permission.POST_NOTIFICATIONS)
                                    )
                                }
                            } else {
                                val message = getString(
                                    R.string.x_permission_required,
                                    getString(R.string.text_notification)
                                )
                                // Used when the platform reports that no rationale should be
                                // shown; only a message appears and no prompt is offered.
                                showSnackBar(message)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun checkNotificationPermission() {
        // Below API 33 (TIRAMISU) no runtime grant is asked for, so the flow proceeds at once. On
        // 33 and above an existing grant also proceeds at once, and only a missing grant waits for
        // onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (isPermissionGranted(Manifest.permission.POST_NOTIFICATIONS).not()) {
                requestPermission(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
            } else {
                permissionSignal.accept(Unit)
            }
        } else {
            permissionSignal.accept(Unit)
        }
    }

}
