/*
 * Builds the settings screen as a thin view over MainViewModel: it inflates the layout, hands the
 * view model a set of input streams, and reacts to the view model's output streams. Row taps leave
 * the activity as throttled click Observables. The view model decides what each tap means and
 * sends back an output event, which this class turns into a screen launch or a dialog.
 * Confirmation dialogs feed the user's answer back through two BehaviorRelays, one for logout and
 * one for account deletion. The binding must exist before the inputs are bound, and the inputs
 * must be bound before the init event fires.
 */
package com.evneren.gdlottery.module.main.view.activity

import io.reactivex.rxjava3.core.Observable
import android.content.Intent
import android.os.Bundle
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseActivity
import com.evneren.gdlottery.base.BaseWebViewActivity
import com.evneren.gdlottery.base.CommonDialogModel
import com.evneren.gdlottery.module.account.ui.activity.ChangePasswordActivity
import com.evneren.gdlottery.module.account.ui.activity.CustomAppNameAndIconActivity
import com.evneren.gdlottery.module.authenticate.view.activity.CustomSplashScreenActivity
import com.evneren.gdlottery.module.bet.view.activity.HowToBetActivity
import com.evneren.gdlottery.module.bet.view.activity.HowToEarnActivity
import app.ui.binding.ActivitySettingBinding
import notify.DisposeBag
import notify.behaviorRelay
import notify.throttleClicks
import notify.setVisible
import notify.showCommonDialog
import notify.toActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.viewmodel.MainViewModel
import com.evneren.gdlottery.module.main.ui.activity.ChangeLanguageActivity
import com.evneren.gdlottery.module.main.ui.activity.ContactUsActivity

class SettingActivity : BaseActivity() {

    private lateinit var binding: ActivitySettingBinding
    /**
     * Within this class it is fired only by the delete-account dialog's OK button. Being a
     * BehaviorRelay, it also replays its latest Unit to any subscriber that attaches after it
     * fired.
     */
    private val deleteAccountSubject = behaviorRelay<Unit>()
    /**
     * Within this class it is fired by the left button of the logout dialog and of the
     * notification-type dialog, then handed to the view model as its logout event.
     */
    private val logoutSubject = behaviorRelay<Unit>()

    /**
     * Koin resolves this lazily, so the instance is obtained on first access, which is the
     * bindViewModel call in initViews.
     */
    private val viewModel by viewModel<MainViewModel>()
    override fun getScreenTitle(): String {
        return getString(R.string.setting)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before initViews, because bindClickSources and every observer read the lateinit
        // binding and would throw if it were not yet assigned.
        initBinding()
        initViews()
        // initTrigger is a PublishRelay, which delivers only to subscribers present when it fires.
        // It is therefore accepted last, after bindInputs has handed it to the view model.
        initTrigger.accept(Unit)
    }

    override fun showBackButton(): Boolean = true

    private fun initViews() {
        bindViewModel(viewModel)
        bindClickSources()
        bindVersionState()
        bindViewClicks()
    }

    /**
     * Packs the activity's sources into an anonymous MainViewModel.Inputs. It holds one throttled
     * click stream per settings row (fifteen in all), the init trigger, the two confirmation
     * relays and the shared dispose bag.
     */
    private fun bindClickSources() {
        viewModel.bindInputs(
            object : MainViewModel.Inputs {
                // Shares the activity's own bag, so the view model's subscriptions are held
                // alongside the activity's.
                override val disposeBag: DisposeBag
                    get() = this@SettingActivity.disposeBag

                // Returns the inherited initTrigger, which onCreate fires once after all bindings
                // are in place.
                override fun initEvent(): PublishRelay<Unit> {
                    return initTrigger
                }

                override fun changeLanguageClick(): Observable<Unit> {
                    return this@SettingActivity.binding.changeLanguageLinearLayout.throttleClicks()
                }

                override fun changePasswordClick(): Observable<Unit> {
                    return this@SettingActivity.binding.changePasswordLinearLayout.throttleClicks()
                }

                override fun versionUpdateClick(): Observable<Unit> {
                    return this@SettingActivity.binding.versionUpdateLinearLayout.throttleClicks()
                }

                override fun logoutClick(): Observable<Unit> {
                    return this@SettingActivity.binding.logoutLinearLayout.throttleClicks()
                }

                override fun notificationClick(): Observable<Unit> {
                    return this@SettingActivity.binding.notificationLinearLayout.throttleClicks()
                }

                // Returns the same relay the dialogs fire. A confirmed logout therefore reaches
                // the view model here, while logoutClick only reports the tap that opens the
                // dialog.
                override fun logoutEvent(): BehaviorRelay<Unit> {
                    return this@SettingActivity.logoutSubject
                }

                override fun termConditionClick(): Observable<Unit> {
                    return this@SettingActivity.binding.termConditionLinearLayout.throttleClicks()
                }

                override fun changeDisplayClick(): Observable<Unit> {
                    return this@SettingActivity.binding.changeDisplayLayout.throttleClicks()
                }

                override fun troubleshootNotificationClick(): Observable<Unit> {
                    return this@SettingActivity.binding.troubleshootNotificationLinearLayout.throttleClicks()
                }

                override fun howToBuyClick(): Observable<Unit> {
                    return this@SettingActivity.binding.howToBuyLinearLayout.throttleClicks()
                }

                override fun contactUsClick(): Observable<Unit> {
                    return this@SettingActivity.binding.contactUsLinearLayout.throttleClicks()
                }

                override fun howToEarnClick(): Observable<Unit> {
                    return this@SettingActivity.binding.howToEarnLinearLayout.throttleClicks()
                }

                override fun clearCacheClick(): Observable<Unit> {
                    return this@SettingActivity.binding.clearCacheLinearLayout.throttleClicks()
                }

                override fun aboutUsClick(): Observable<Unit> {
                    return this@SettingActivity.binding.aboutUsLinearLayout.throttleClicks()
                }

                override fun changeAppIconClick(): Observable<Unit> {
                    return this@SettingActivity.binding.changeAppIconLayout.throttleClicks()
                }

                override fun privacyPolicyClick(): Observable<Unit> {
                    return this@SettingActivity.binding.privacyPolicyLinearLayout.throttleClicks()
                }

                // Hands over the relay fired by the delete dialog's OK button, so the view model
                // learns of a confirmed deletion only through this stream.
                override fun deleteAccountEvent(): BehaviorRelay<Unit> {
                    return this@SettingActivity.deleteAccountSubject
                }
            },
        )
    }

    /**
     * Each state stream is written straight into a view, so the screen follows every emission
     * rather than reading state once.
     */
    private fun bindVersionState() {
        viewModel.stateOutputs.run {
            // The whole state is passed to BaseActivity's checkAppVersion; this class does not
            // inspect it.
            observe(appVersionState) {
                checkAppVersion(it)
            }

            // The value drives the visibility of three login-only rows at once: change password,
            // logout and troubleshoot notification. A false hides all three and a later true shows
            // them again.
            observe(this.loggedIn) {
                binding.changePasswordLinearLayout.setVisible(it)
                binding.logoutLinearLayout.setVisible(it)
                binding.troubleshootNotificationLinearLayout.setVisible(it)
            }

            observe(this.version) {
                binding.versionTextView.text = it
            }

            // The switch only mirrors isRemembered here; its checked state is set from the view
            // model, not from a tap handled in this class.
            observe(this.isRemembered) {
                binding.toggleSwitch.isChecked = it
            }
        }
    }

    /**
     * Maps each output event to a screen launch or a dialog. Only the openWebPage handler uses the
     * emitted value; the others react to the emission alone.
     */
    private fun bindViewClicks() {
        viewModel.outputs.run {

            // How to Bet
            observe(openHowToBet) {
                toActivity(HowToBetActivity::class)
            }

            // How to Earn
            observe(openHowToEarn) {
                toActivity(HowToEarnActivity::class)
            }

            // changePassword
            observe(openChangePassword) {
                toActivity(ChangePasswordActivity::class)
            }

            // LANGUAGE
            observe(openChangeLanguageTrigger) {
                toActivity(ChangeLanguageActivity::class)
            }

            // web page
            observe(openWebPage) {
                toActivity(BaseWebViewActivity::class) {
                    // The value is stored under the extra key "OBJECT", which is the name
                    // BaseWebViewActivity must use to read it back.
                    putExtra("OBJECT", it)
                }
            }

            // Contact Us
            observe(openContactUs) {
                toActivity(ContactUsActivity::class)
            }

            // Log Out
            observe(openLogOut) {
                // Nothing reaches the view model until the user picks the left "yes" button. The
                // cancel button has no handler here, so it never touches logoutSubject.
                supportFragmentManager.showCommonDialog(
                    model = CommonDialogModel(
                        title = getString(R.string.logout),
                        message = getString(R.string.do_you_want_to_logout_from_your_account),
                        leftBtnTitle = getString(R.string.yes),
                        rightBtnTitle = getString(R.string.cancel),
                        leftBtnClick = {
                            logoutSubject.accept(Unit)
                        },
                    ),
                )
            }

            // Custom app name and icon
            observe(showChangeAppNameAndIcon) {
                toActivity(CustomAppNameAndIconActivity::class)
            }

            // Change display font size
            observe(showChangeDisplayFontSize) {
                toActivity(ChangeDisplayFontSizeActivity::class)
            }

            // custom splash screen
            observe(showCustomSplashScreen) {
                toActivity(CustomSplashScreenActivity::class) {
                    // NEW_TASK together with CLEAR_TASK finishes every activity in the current
                    // task, this one included. The splash screen starts a fresh back stack, and
                    // Back cannot return here.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
            }

            // clear cache
            observe(this.showClearCacheDialog) {
                // Shown after the view model signals that the cache was cleared. It sets no button
                // handler, so it sends nothing back.
                supportFragmentManager.showCommonDialog(
                    model = CommonDialogModel(
                        title = "",
                        message = getString(R.string.cache_cleared_successfully),
                        leftBtnTitle = getString(R.string.yes),
                        rightBtnTitle = "",
                        rightIcon = R.drawable.ic_checked_orang,
                    ),
                )
            }

            // Delete Account
            observe(showDeleteAccountConfirmationDialog) {
                // The view model asks for confirmation before any deletion. Only the OK button
                // fires deleteAccountSubject; cancel has no handler here.
                supportFragmentManager.showCommonDialog(
                    model = CommonDialogModel(
                        title = getString(R.string.delete_account),
                        message = getString(R.string.are_you_sure_you_want_to_delete_account),
                        leftBtnTitle = getString(R.string.ok),
                        rightBtnTitle = getString(R.string.cancel),
                        leftBtnClick = {
                            deleteAccountSubject.accept(Unit)
                        },
                        isSingleButton = false,
                    ),
                )
            }

            observe(showChangedNotificationTypeSnack) {
                supportFragmentManager.showCommonDialog(
                    model = CommonDialogModel(
                        title = "",
                        message = getString(R.string.a_response_message),
                        leftBtnTitle = getString(R.string.snap_deposit_pending_deposit_bank_reason_close),
                        rightBtnTitle = getString(R.string.cancel),
                        leftBtnClick = {
                            logoutSubject.accept(Unit)
                        },
                    ),
                )
            }
        }
    }

    /**
     * Inflates the view binding and installs its root through setContentBinding, which assigns the
     * lateinit field every later binding call depends on.
     */
    private fun initBinding() {
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentBinding(binding)
    }
}
