package com.evneren.gdlottery.module.authenticate.ui.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import c0.a_2
import com.evneren.gdlottery.R
import df.l_2
import ge.d_2
import j9.f_2
import j4.SplashObserver
import j5.SubjectFactory
import kotlin.Unit
import l4.SplashViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import s3.BaseActivity
import java.util.concurrent.TimeUnit

class SplashScreenActivity : BaseActivity() {
    private val viewModel by viewModel<SplashViewModel>()
    private val resumeSubject = SubjectFactory.createDefaultValueSubject(false)
    private val permissionSubject = SubjectFactory.createEventSubject<Unit>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setViewModel(viewModel)

        viewModel.setupInput(SplashObserver(this))

        subscribe(viewModel.apiCallEvent) { callApi() }

        subscribe(viewModel.navigateEvent) {
            navigateToMain(false)
            finish()
        }

        subscribe(viewModel.autoLoginEvent) { navigateToMain(isAutoLogin = true) }

        subscribe(viewModel.finishEvent) { this.finish() }

        checkAndNavigate()
    }

    override fun hasToolbar() = false

    override fun layoutId(): Int {
        return R.layout.activity_splash_screen
    }

    override fun toolbarTitle() = ""

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != 1) return
        if (grantResults.isEmpty()) return

        when {
            PackageManager.PERMISSION_GRANTED == grantResults[0] -> {
                permissionGrantedSubject.h(Unit)
            }

            PackageManager.PERMISSION_DENIED == l_2.i(grantResults) -> {
                if (a_2.c(
                        this,
                        Manifest.permission.POST_NOTIFICATIONS
                    )
                ) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        showPermissionDialog(
                            getString(
                                R.string.needs_access_to_your_value,
                                this.getString(R.string.notification)
                            ),
                            getString(R.string.the_permission_was_disabled_and_some_feature_might_not_be_able_to_use),
                            arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                        )
                    }
                } else {
                    showMessage(
                        getString(
                            R.string.needs_access_to_your_value,
                            this.getString(R.string.notification)
                        )
                    )
                }
            }

            else -> {}
        }
    }

    private fun checkAndNavigate() {
        if (f_2.b.b(this) == 0) {
            navigateToMain()
        } else {
            initSubject.h(Unit)
            val timer = d_2.k(TimeUnit.SECONDS)
            subscribe(timer) {
                navigateToMain(false)
                this.finish()
            }

        }

    }

    override fun onResume() {
        super.onResume()
        if (resumeSubject.m() == true) {
            resumeSubject.h(false)
            checkAndNavigate()
        }
    }
}
