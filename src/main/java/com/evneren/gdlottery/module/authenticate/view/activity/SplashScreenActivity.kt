/*
 * Drives the launch sequence: after the view model is bound, a first signal starts a version
 * display and check, a notification-permission step follows, and the screen moves on to
 * MainActivity. The first signal is sent straight away unless the stored flag is false and the
 * application is not yet ready, in which case it waits for the application's ready stream. The
 * view model's outputs link the steps: versionChecked leads to checkNotificationPermission, whose
 * outcome emits permissionSignal as the refresh input, and masterDataLoaded starts the main screen
 * and finishes this one.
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

class SplashScreenActivity : BaseActivity() {

    companion object {
        /**
         * Only results carrying this code are handled in onRequestPermissionsResult; any other
         * code is just passed to super.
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


    override fun getScreenTitle(): String {
        return true.toString()
    }

    override fun showBackButton(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initBinding()
        // Inputs and observers are wired here, before any accept below, and after initBinding,
        // since the appVersion observer writes into the lateinit binding.
        setupViewModel()
        // While the flag is false and the state is not ready, the first signal waits for the application
        if (sessionManager.getAppSetting().getIsLoaded() == false && !appStatus.isReady()) {
            // Each emission of appReadyObservable re-sends navigateNextSignal; returning early
            // keeps the direct accept from firing before the application is ready.
            observe(BaseApplication.appReadyObservable()) { navigateNextSignal.accept(Unit) }
            return
        }
        // Taken when the flag is not false or appStatus already reports ready.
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
        // The view model reads its four streams and the dispose bag from this object. Only
        // navigateNextSignal and permissionSignal are driven by this class; retryTrigger and
        // reloadTrigger come from the base class.
        viewModel.bind(
            object : SplashViewModel.Inputs {
                override fun getFirstSignal(): Observable<Unit> = navigateNextSignal

                override fun getRetrySignal(): Observable<Unit> = retryTrigger

                override fun getResumeSignal(): Observable<Unit> = reloadTrigger

                override fun getRefreshSignal(): Observable<Unit> = permissionSignal

                override fun getDisposeBag(): DisposeBag = disposeBag
            }
        )
    }

    private fun bindViewModel() {
        // checkAppVersion in the base class receives each versionCover item, while appVersion only
        // sets the label.
        observe(viewModel.versionOutputs.versionCover, this::checkAppVersion)

        observe(viewModel.versionOutputs.appVersion) {
            binding.versionTextView.text = it
        }
    }

    private fun bindViewModelActions() {
        observe(viewModel.unitOutputs.versionChecked) {
            // The permission step runs only after the version check, so permissionSignal cannot
            // fire before versionChecked has emitted.
            checkNotificationPermission()
        }

        observe(viewModel.unitOutputs.masterDataLoaded) {
            navigateToMain()
        }
    }

    /**
     * finish follows startActivity so this screen leaves the back stack once the main screen
     * opens.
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
                // With no results, nothing is emitted, and the launch flow stays at the permission
                // step.
                if (grantResults.isNotEmpty()) {
                    // Only the first entry is checked, because checkNotificationPermission asks
                    // for POST_NOTIFICATIONS alone.
                    when (grantResults.firstOrNull()) {
                        PackageManager.PERMISSION_GRANTED -> {
                            // permission was granted
                            permissionSignal.accept(Unit)
                        }

                        // No branch of a denial emits permissionSignal; the user gets a settings
                        // prompt or a snackbar instead.
                        PackageManager.PERMISSION_DENIED -> {
                            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.POST_NOTIFICATIONS)) {
                                // On API levels under 33 a due rationale produces no prompt at
                                // all.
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
                                // Shown when no rationale is due; it carries the same
                                // required-permission text but offers no action.
                                showSnackBar(message)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun checkNotificationPermission() {
        // Under API 33 or with the permission already held, permissionSignal fires immediately.
        // Otherwise the request is made and the flow resumes only through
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
