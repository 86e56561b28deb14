/*
 * Collects a bank choice, a holder name and an account number from the screen, checks that none is
 * empty, and sends a signed add-bank request. The screen calls bind once with its Input streams.
 * Typed text and the bank picked in a separate spinner land in relays, and the outputs expose
 * those relays so the screen can show the picked name and per-field errors. The bank list must
 * arrive through bankOptionsInput before a spinner click or a pick, since both look names up in it
 * by index. Success is posted on the shared event bus and also emitted on bankAddedOutput.
 */
package app.wallet

import android.app.Application
import android.os.Build
import android.os.Parcelable
import app.base.BaseViewModel
import app.base.LoadState
import app.model.InputField
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.SpinnerModel
import com.evneren.gdlottery.base.SpinnerModelListData
import com.evneren.gdlottery.base.SpinnerOutputModel
import com.evneren.gdlottery.manager.ActionEvent
import com.evneren.gdlottery.server.body.AddBankParams
import com.evneren.gdlottery.server.response.BankOption
import com.evneren.gdlottery.server.response.ErrorInfo
import com.evneren.gdlottery.server.response.JsonAddBank
import com.evneren.gdlottery.util.ValidateModel
import app.event.ActionEventBus
import app.event.ActionType
import app.event.SignatureManager
import data.WalletRepository
import io.reactivex.rxjava3.core.Observable
import notify.SubjectFactory
import notify.ValidationHelper

/** ViewModel for adding a new bank account. */
class AddBankViewModel(
    application: Application,
    private val repository: WalletRepository,
    private val signatureManager: SignatureManager,
    private val eventSubscribeManager: ActionEventBus,
    private val screenName: String,
) : BaseViewModel(application) {

    /**
     * The screen name passed in serves as the request tag.
     */
    override val requestTag: String get() = screenName

    // region Public interfaces
    interface Input {
        val loadTrigger: Observable<Unit>
        val submitTrigger: Observable<Unit>
        val bankSpinnerClicks: Observable<Unit>
        val bankOptionsInput: Observable<ArrayList<BankOption>>
        val holderNameInput: Observable<CharSequence>
        val accountNoInput: Observable<CharSequence>
    }

    interface Output {
        val bankAddedOutput: Observable<Unit>
        val spinnerOutput: Observable<SpinnerModel>
    }

    interface ValidationOutput {
        val bankNameOutput: Observable<String>
        val bankIdValidationOutput: Observable<ValidateModel>
        val accountNoValidationOutput: Observable<ValidateModel>
        val holderNameValidationOutput: Observable<ValidateModel>
    }
    // endregion

    // region Internal streams
    private val bankName = SubjectFactory.behaviorRelay("")
    /**
     * The text relays start with no value, unlike bankName, which starts empty so that its check
     * fails until a bank is picked.
     */
    private val accountNo = SubjectFactory.behaviorRelay<String>()
    private val holderName = SubjectFactory.behaviorRelay<String>()

    private val bankIdValidation = SubjectFactory.behaviorRelay<ValidateModel>()
    private val accountNoValidation = SubjectFactory.behaviorRelay<ValidateModel>()
    private val holderNameValidation = SubjectFactory.behaviorRelay<ValidateModel>()

    private val bankOptions = SubjectFactory.behaviorRelay<ArrayList<BankOption>>()
    /**
     * This is the position in bankOptions of the picked bank. The id sent on submit is looked up
     * through it, so replacing the list after a pick changes which id is sent.
     */
    private val selectedBankIndex = SubjectFactory.behaviorRelay<Int>()

    /**
     * Publish relays carry one-off events to the screen and keep no last value.
     */
    private val bankSpinnerEvent = SubjectFactory.publishRelay<SpinnerModel>()
    private val bankAddedEvent = SubjectFactory.publishRelay<Unit>()

    /**
     * Each read builds a new wrapper, but it wraps the same relay instances, so every read shares
     * one stream.
     */
    val output: Output get() = object : Output {
        override val bankAddedOutput = bankAddedEvent
        override val spinnerOutput = bankSpinnerEvent
    }

    val validationOutput: ValidationOutput get() = object : ValidationOutput {
        override val bankNameOutput = bankName
        override val bankIdValidationOutput = bankIdValidation
        override val accountNoValidationOutput = accountNoValidation
        override val holderNameValidationOutput = holderNameValidation
    }
    // endregion

    // region Bind
    fun bind(input: Input) {
        input.loadTrigger.subscribeOnMain { onEmptyEvent(it) }
        input.holderNameInput.subscribeOnMain { onHolderNameChanged(it) }
        input.accountNoInput.subscribeOnMain { onAccountNoChanged(it) }
        input.bankSpinnerClicks.subscribeOnMain { buildBankSpinner(it) }
        input.submitTrigger.subscribeOnMain { onSubmitClicked(it) }
        input.bankOptionsInput.subscribeOnMain { onBankOptionsLoaded(it) }

        // Spinner picks come back through the app-wide event bus rather than through Input, so
        // onSpinnerResult sees every bus event and filters them.
        eventSubscribeManager.events.subscribeOnMain { onSpinnerResult(it) }
    }
    // endregion

    // region Handlers
    private fun onEmptyEvent(ignored: Unit) { /* no-op */ }


    private fun onBankOptionsLoaded(options: ArrayList<BankOption>) {
        bankOptions.accept(options)
    }

    private fun onSubmitClicked(ignored: Unit) {
        val isValid = validateInputs()
        if (isValid) {
            submitAddBank()
        }
    }

    private fun onSpinnerResult(event: ActionEvent) {
        when (event.type) {
            ActionType.SPINNER_SELECTION -> {
                val intent = event.intent
                val spinnerOutput = when {
                    intent == null -> null
                    // From API 33 the typed getParcelableExtra overload is used. Earlier versions
                    // use the untyped call with a safe cast, so a parcel of another type yields
                    // null.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> intent.getParcelableExtra("OBJECT", SpinnerOutputModel::class.java)
                    else -> intent.getParcelableExtra<Parcelable>("OBJECT") as? SpinnerOutputModel
                }
                // Picks for other fields are ignored. An index outside the loaded list leaves the
                // name unchanged but is still stored, and the id lookup on submit then yields
                // null.
                if (spinnerOutput != null && spinnerOutput.inputField == InputField.BANK) {
                    bankOptions.value?.getOrNull(spinnerOutput.index)?.name?.let { name ->
                        bankName.accept(name)
                    }
                    selectedBankIndex.accept(spinnerOutput.index)
                }
            }
            else -> {}
        }
    }

    // endregion

    // region Form building
    private fun buildBankSpinner(ignored: Unit) {
        val data = ArrayList<SpinnerModelListData>()
        // Names are copied in list order, so spinner position n matches bankOptions[n]. With no
        // list loaded, the spinner opens empty.
        bankOptions.value?.map { it?.name }?.forEach { name -> data.add(SpinnerModelListData(name)) }
        val model = SpinnerModel(
            titleResId = R.string.bank,
            inputField = InputField.BANK,
            spinnerArray = data,
        )
        bankSpinnerEvent.accept(model)
    }
    // endregion

    // region Submit flow
    private fun submitAddBank() {
        viewState.accept(LoadState.DISPLAY_LOADING)

        val params = AddBankParams().apply {
            // Index 2 with a list of three banks sends the third bank's id. No pick, or an index
            // past the list, sends null.
            bankId = selectedBankIndex.value?.let { idx -> bankOptions.value?.getOrNull(idx)?.id }
            bankAccountNo = accountNo.value
            bankHolderName = holderName.value
            // The signed text is the holder name followed by the account number: holder "A" and
            // account "123" sign "A123". It must come after both fields are set in this apply
            // block.
            signature = signatureManager.sign(bankHolderName + bankAccountNo)
        }
        // The same tag goes to the repository call and to request.
        val tag = generateUniqueTag()
        request(repository.addBank(addBankParams = params, tag = tag),
            onSuccess = { onAddBankSuccess(it) }, onError = { onAddBankError(it) }, tag = tag)
    }

    private fun onAddBankSuccess(data: JsonAddBank) {
        // The bus event informs other listeners, and the relay event tells this screen that the
        // bank was added.
        eventSubscribeManager.postEvent(ActionEvent(ActionType.ADD_BANK))
        bankAddedEvent.accept(Unit)
    }

    private fun onAddBankError(error: ErrorInfo) {
        // Field errors are shown only when handleCommonError returns true; otherwise handling
        // stops here.
        if (!handleCommonError(error)) return
        error.error?.let { err ->
            emitValidation(bankIdValidation, err.bankId)
            // Each server field error goes to the relay of its own form field; an error under
            // bankAccountNo, for example, marks the account number input.
            emitValidation(accountNoValidation, err.bankAccountNo)
            emitValidation(holderNameValidation, err.bankHolderName)
        }
    }
    // endregion
    private fun onHolderNameChanged(text: CharSequence) {
        holderName.accept(text.toString())
    }

    private fun onAccountNoChanged(text: CharSequence) {
        accountNo.accept(text.toString())
    }

    private fun validateInputs(): Boolean {
        // Each check maps a relay's text to whether it is non-empty, then turns that into a
        // ValidateModel carrying its own error message.
        bankName.map { it.isNotEmpty() }.subscribeSimple { onBankIdValidated(it) }
        accountNo.map { it.isNotEmpty() }.subscribeSimple { onAccountNoValidated(it) }
        holderName.map { it.isNotEmpty() }.subscribeSimple { onHolderNameValidated(it) }
        // The result comes from the three validation relays, read after the checks above are
        // subscribed.
        return ValidationHelper.allValid(listOf(bankIdValidation, accountNoValidation, holderNameValidation))
    }

    private fun onBankIdValidated(isValid: Boolean) {
        bankIdValidation.accept(ValidationHelper.validate(isValid, errorMessageRes = R.string.please_select_bank_id_))
    }

    private fun onAccountNoValidated(isValid: Boolean) {
        accountNoValidation.accept(ValidationHelper.validate(isValid, errorMessageRes = R.string.please_enter_account_no_))
    }

    private fun onHolderNameValidated(isValid: Boolean) {
        holderNameValidation.accept(ValidationHelper.validate(isValid, errorMessageRes = R.string.please_enter_holder_name_))
    }

}
