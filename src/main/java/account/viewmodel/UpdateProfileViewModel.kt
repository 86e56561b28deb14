/*
 * Edits a user profile. A loaded User prefills date of birth, gender and currency, and the view
 * pushes field edits into behavior relays. A submit click turns each field into a ValidateModel on
 * its own relay, and only dob, gender, name and remark decide whether submitProfileUpdate runs.
 * Server field errors reach only the dob and gender relays. createStreams and createOutputs hand
 * the relays out directly as Observables.
 */
package account.viewmodel

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import android.app.Application
import app.base.BaseViewModel
import app.base.LoadState
import app.event.SessionManager
import app.model.Gender
import com.evneren.gdlottery.R
import com.evneren.gdlottery.server.body.UpdateProfileParam
import com.evneren.gdlottery.server.response.Currency
import com.evneren.gdlottery.server.response.ErrorInfo
import com.evneren.gdlottery.server.response.RootResponse
import com.evneren.gdlottery.server.response.User
import com.evneren.gdlottery.util.ValidateModel
import data.AccountRepository
import notify.DisposeBag
import notify.SubjectFactory
import notify.ValidationHelper

/**
 * Holds the profile form in relays, validates it on submit and sends the update. A successful
 * update is reported through profileUpdated.
 */
class UpdateProfileViewModel(
    application: Application,
    private val repository: AccountRepository,
    private val sessionManager: SessionManager,
    private val screenName: String,
) :
    BaseViewModel(application) {

    override val requestTag: String
        get() = screenName

    private val user = SubjectFactory.behaviorRelay<User>()
    /**
     * Form fields start as an empty string, so each one has a value to read at submit and fails
     * its non-empty check until filled.
     */
    private val dob = SubjectFactory.behaviorRelay<String>("")
    private val gender = SubjectFactory.behaviorRelay<String>("")
    private val name = SubjectFactory.behaviorRelay<String>("")
    private val phone = SubjectFactory.behaviorRelay<String>("")
    private val remark = SubjectFactory.behaviorRelay<String>("")

    // validation
    private val dobValidation = SubjectFactory.behaviorRelay<ValidateModel>()
    private val genderValidation = SubjectFactory.behaviorRelay<ValidateModel>()
    private val nameValidation = SubjectFactory.behaviorRelay<ValidateModel>()
    private val phoneValidation = SubjectFactory.behaviorRelay<ValidateModel>()
    private val idValidation = SubjectFactory.behaviorRelay<ValidateModel>()

    /**
     * Chosen in onUserLoaded from the master data list and read only for its mobile code when the
     * phone is sent.
     */
    private val currency = SubjectFactory.behaviorRelay<Currency>()

    /**
     * Carries the current date of birth out through createOutputs().showDobPicker whenever the view
     * asks for it.
     */
    private val dobRequest = SubjectFactory.publishRelay<String>()

    /**
     * Stores the Gender code, which is what the gender relay and the request carry.
     */
    private fun onMaleSelected(unit: Unit) {
        gender.accept(Gender.MALE.code)
    }

    private fun onFemaleSelected(unit: Unit) {
        gender.accept(Gender.FEMALE.code)
    }

    private fun onDobChanged(date: String) {
        dob.accept(date)
    }

    private fun ignoreUnit(it: Unit) {}

    private fun onRemarkChanged(it: CharSequence) {
        remark.accept(it.toString())
    }

    private fun emitDobRequest(it: Unit) {
        // The picker receives the current date of birth, or an empty string when the relay holds
        // none.
        dobRequest.accept(dob.value ?: "")
    }

    private fun onSubmitClicked(it: Unit) {
        if (validateInputs()) {
            submitProfileUpdate()
        }
    }

    private fun validateInputs(): Boolean {
        // Each mapping posts a pass or fail result with its own message onto the matching
        // validation relay.
        subscribeSimple(dob.map(DobNonEmptyMapper)) { applyDobValidation(it) }
        subscribeSimple(gender.map(GenderNonEmptyMapper)) { applyGenderValidation(it) }
        subscribeSimple(name.map(NameNonEmptyMapper)) { applyNameValidation(it) }
        subscribeSimple(phone.map(PhoneNonEmptyMapper)) { applyPhoneValidation(it) }
        // The remark check writes to idValidation, so the view reads the remark error through the
        // idValidation stream.
        subscribeSimple(remark.map(RemarkNonEmptyMapper)) { applyIdValidation(it) }

        // phone validation is emitted but does not block submission
        return ValidationHelper.isAllValid(
            listOf(
                dobValidation,
                genderValidation,
                nameValidation,
                idValidation,
            )
        )
    }

    /**
     * A response with no message shows nothing. retryEvent is exposed as profileUpdated, so the view
     * learns of success there.
     */
    private fun onUpdateSuccess(response: RootResponse) {
        response.message?.let { successMessage.accept(it) }
        retryEvent.accept(Unit)
    }

    private fun submitProfileUpdate() {
        viewState.accept(LoadState.DISPLAY_LOADING)

        // The this@ qualifier is needed because inside apply a bare dob, gender, name, phone or
        // remark would resolve to the param's own property and assign it to itself.
        val param = UpdateProfileParam().apply {
            dob = this@UpdateProfileViewModel.dob.value
            gender = this@UpdateProfileViewModel.gender.value
            name = this@UpdateProfileViewModel.name.value
            // phone number is prefixed with the selected currency's mobile code
            phone = "${currency.value?.mobileCode ?: ""}${this@UpdateProfileViewModel.phone.value}"
            remark = this@UpdateProfileViewModel.remark.value
        }

        val tag = generateUniqueTag()
        // No displaySuccessPopup flag is passed here; the success message is posted by
        // onUpdateSuccess instead.
        request(
            api = this@UpdateProfileViewModel.repository.updateProfile(param, tag),
            onSuccess = { onUpdateSuccess(it) },
            onError = { onUpdateError(it) },
            tag = tag,
        )
    }

    /**
     * Only the dob and gender field errors are mapped back, and only when handleCommonError
     * returns true.
     */
    private fun onUpdateError(it: ErrorInfo) {
        if (handleCommonError(it)) {
            it.error?.let {
                emitValidation(dobValidation, it.dob)
                emitValidation(genderValidation, it.gender)
            }
        }
    }

    private fun onUserLoaded(it: User) {
        user.accept(it)
        // A null dob or gender on the user leaves the current relay value as it is; name, phone
        // and remark are not prefilled from the user.
        it.dob?.let { date ->
            dob.accept(date)
        }
        it.gender?.let { gen ->
            gender.accept(gen)
        }

        // With no currency on the user, the first master-data currency is used; if that list is
        // missing or empty, currency keeps its old value.
        if (user.value?.currency.isNullOrEmpty()) {
            sessionManager.masterDataCover()?.currencyList?.firstOrNull()?.let { firstCurrency ->
                currency.accept(firstCurrency)
            }
        } else {
            val list = sessionManager.masterDataCover()?.currencyList ?: arrayListOf()
            for (it in list) {
                // The match is case-sensitive, so "usd" does not select "USD". Every matching
                // entry is accepted, so with duplicates the last one wins. No match leaves
                // currency unchanged.
                if (user.value?.currency.equals(it?.currency, ignoreCase = false)) {
                    it?.let { selectedCurrency -> currency.accept(selectedCurrency) }
                }
            }
        }
    }

    /**
     * The five mappers share one rule: a field passes when its string is non-empty, so
     * whitespace-only text passes.
     */
    private object DobNonEmptyMapper : Function<String, Boolean> {
        override fun apply(
            input: String,
        ): Boolean {
            return input.isNotEmpty()
        }
    }

    private object GenderNonEmptyMapper : Function<String, Boolean> {
        override fun apply(
            input: String,
        ): Boolean {
            return input.isNotEmpty()
        }
    }

    private object NameNonEmptyMapper : Function<String, Boolean> {
        override fun apply(
            input: String,
        ): Boolean {
            return input.isNotEmpty()
        }
    }

    private object PhoneNonEmptyMapper : Function<String, Boolean> {
        override fun apply(
            input: String,
        ): Boolean {
            return input.isNotEmpty()
        }
    }

    private object RemarkNonEmptyMapper : Function<String, Boolean> {
        override fun apply(
            input: String,
        ): Boolean {
            return input.isNotEmpty()
        }
    }

    /**
     * Turns the dob check into a ValidateModel with the select-date message; the apply functions
     * below follow the same pattern, each with its own message.
     */
    private fun applyDobValidation(isMapped: Boolean) {
        dobValidation.accept(
            ValidationHelper.validate(
                isValid = isMapped,
                errorMessageRes = R.string.please_select_date_of_birth,
            )
        )
    }

    private fun applyGenderValidation(isMapped: Boolean) {
        genderValidation.accept(
            ValidationHelper.validate(
                isValid = isMapped,
                errorMessageRes = R.string.please_select_gender,
            )
        )
    }

    /**
     * The name error uses the title_empty message rather than a name-specific one.
     */
    private fun applyNameValidation(isMapped: Boolean) {
        nameValidation.accept(
            ValidationHelper.validate(
                isValid = isMapped,
                errorMessageRes = R.string.title_empty
            )
        )
    }

    private fun applyPhoneValidation(isMapped: Boolean) {
        phoneValidation.accept(
            ValidationHelper.validate(
                isValid = isMapped,
                errorMessageRes = R.string.please_enter_phone_number,
            )
        )
    }

    /**
     * Fed by the remark check, with the please_enter_remark message.
     */
    private fun applyIdValidation(isMapped: Boolean) {
        idValidation.accept(
            ValidationHelper.validate(
                isValid = isMapped,
                errorMessageRes = R.string.please_enter_remark,
            )
        )
    }

    /**
     * Unlike the referral inputs, the bag here is required and always passed on to the inherited
     * disposeBag.
     */
    interface UpdateProfileInputs {
        val disposeBag: DisposeBag
        val initEvent: Observable<Unit>
        val userChanges: Observable<User>
        val dobChanges: Observable<String>
        val maleClicks: Observable<Unit>
        val femaleClicks: Observable<Unit>
        val nameChanges: Observable<CharSequence>
        val phoneChanges: Observable<CharSequence>
        val remarkChanges: Observable<CharSequence>
        val dobRequests: Observable<Unit>
        val submitClicks: Observable<Unit>
    }

    interface UpdateProfileOutputs {
        val showDobPicker: Observable<String>
        val profileUpdated: Observable<Unit>
    }

    interface UpdateProfileStreams {
        val userStream: Observable<User>
        val currencyStream: Observable<Currency>
        val dobStream: Observable<String>
        val genderStream: Observable<String>
        val dobValidation: Observable<ValidateModel>
        val genderValidation: Observable<ValidateModel>
        val nameValidation: Observable<ValidateModel>
        val phoneValidation: Observable<ValidateModel>
        val idValidation: Observable<ValidateModel>
    }

    /**
     * Each call returns a new wrapper around the same relays, so all returned objects share state.
     */
    fun createOutputs(): UpdateProfileOutputs = object : UpdateProfileOutputs {
        override val showDobPicker: Observable<String> = dobRequest
        override val profileUpdated: Observable<Unit> = retryEvent
    }

    /**
     * The validation members share their names with the relays, so the this@ qualifier keeps them
     * from referring to themselves.
     */
    fun createStreams(): UpdateProfileStreams = object : UpdateProfileStreams {
        override val userStream: Observable<User> = user
        override val currencyStream: Observable<Currency> = currency
        override val dobStream: Observable<String> = dob
        override val genderStream: Observable<String> = gender
        override val dobValidation: Observable<ValidateModel> = this@UpdateProfileViewModel.dobValidation
        override val genderValidation: Observable<ValidateModel> = this@UpdateProfileViewModel.genderValidation
        override val nameValidation: Observable<ValidateModel> = this@UpdateProfileViewModel.nameValidation
        override val phoneValidation: Observable<ValidateModel> = this@UpdateProfileViewModel.phoneValidation
        override val idValidation: Observable<ValidateModel> = this@UpdateProfileViewModel.idValidation
    }

    /**
     * A user arriving after a typed or picked date of birth or gender overwrites those fields
     * whenever the user's values are non-null.
     */
    fun bindInputs(input: UpdateProfileInputs) {
        disposeBag.accept(input.disposeBag)
        subscribeOnMain(input.initEvent) { ignoreUnit(it) }
        subscribeOnMain(input.userChanges) { onUserLoaded(it) }
        subscribeOnMain(input.dobChanges) { onDobChanged(it) }
        subscribeOnMain(input.maleClicks) { onMaleSelected(it) }
        subscribeOnMain(input.femaleClicks) { onFemaleSelected(it) }
        subscribeOnMain(input.nameChanges) { onNameChanged(it) }
        subscribeOnMain(input.phoneChanges) { onPhoneChanged(it) }
        subscribeOnMain(input.remarkChanges) { onRemarkChanged(it) }
        subscribeOnMain(input.dobRequests) { emitDobRequest(it) }
        subscribeOnMain(input.submitClicks, onNext = { onSubmitClicked(it) })
    }

    /**
     * Typed name and phone are stored as plain Strings; the phone gets its mobile code only at
     * submit.
     */
    private fun onNameChanged(it: CharSequence) {
        name.accept(it.toString())
    }

    private fun onPhoneChanged(it: CharSequence) {
        phone.accept(it.toString())
    }
}
