package app.wallet

import android.app.Application
import app.base.BaseViewModel
import app.event.ActionEventBus
import app.event.SignatureManager
import data.WalletRepository

/**
 * The deposit screen's first view model, still registered in AppModules.kt under "deposit". The
 * deposit screen runs on DepositViewModel2; this one keeps only its place in the container.
 */
class DepositViewModel(
    application: Application,
    repository: WalletRepository,
    signatureManager: SignatureManager,
    eventSubscribeManager: ActionEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    override val requestTag: String get() = screenName
}
