package app.wallet

import app.ui.adapter.BankAdapter
import android.app.Application
import app.base.BaseViewModel
import com.evneren.gdlottery.server.response.Bank
import com.evneren.gdlottery.server.response.DepositMasterDataCover
import com.evneren.gdlottery.server.response.Product
import com.evneren.gdlottery.util.ValidateModel
import app.event.ActionEventBus
import app.event.AppsFlyerManager
import app.event.SignatureManager
import data.WalletRepository as AccountRepository2
import notify.SubjectFactory

/** ViewModel for deposit flow. */
class DepositViewModel2(
    application: Application,
    private val repository: AccountRepository2,
    private val signatureManager: SignatureManager,
    private val appsFlyerManager: AppsFlyerManager,
    private val eventSubscribeManager: ActionEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    /**
     * Requests from this screen are tagged with its screen name.
     */
    override val requestTag: String get() = screenName

    // region Internal streams
    private val depositData = SubjectFactory.createBehavior<DepositMasterDataCover>()
    private val banks = SubjectFactory.createBehavior<ArrayList<Bank>>()
    private val selectedBank = SubjectFactory.createBehavior<Bank>()
    private val selectedProduct = SubjectFactory.createBehavior<Product>()
    private val promoCode = SubjectFactory.createBehavior<String>()
    private val remark = SubjectFactory.createBehavior<String>()
    /**
     * Holds an index, not an item, so it only has meaning against the list it was taken from.
     */
    private val selectedIndex = SubjectFactory.createBehavior<Int>()
    /**
     * Starts at false, so readers see the disabled state until the flow emits true.
     */
    private var isEnabled = SubjectFactory.createBehaviorDefault(false)
    private val paymentDetail = SubjectFactory.createBehavior<BankAdapter>()
    private val receiptNo = SubjectFactory.createBehavior<String>()
    private val optionNames = SubjectFactory.createBehavior<ArrayList<String>>()
    /**
     * These have no initial value, so no validation result exists until a check emits one.
     */
    private val amountValidation = SubjectFactory.createBehavior<ValidateModel>()
    private val receiptValidation = SubjectFactory.createBehavior<ValidateModel>()
    private val submitEvent = SubjectFactory.createPublish<Unit>()
    private val retryEvent2 = SubjectFactory.createPublish<Unit>()
    private val clipboardEvent = SubjectFactory.createPublish<String>()
}
