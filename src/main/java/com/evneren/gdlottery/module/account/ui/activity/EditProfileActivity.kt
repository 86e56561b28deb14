/*
 * Edits the signed-in user's profile: name, mobile, date of birth, gender and a remark field.
 * onCreate reads a User from the intent extra "OBJECT" into userSubject, inflates the layout, then
 * runs setupScreen. setupScreen hands the form's click and text streams to UpdateProfileViewModel
 * and observes its action outputs and its data streams. It then fires initTrigger. The view
 * model's streams fill the fields, the gender checkmarks, the currency label and each field's
 * validation error. A successful update posts an UPDATE_PROFILE action event and closes the
 * screen.
 */
package com.evneren.gdlottery.module.account.ui.activity

import android.os.Build
import notify.ValidationHelper
import android.os.Bundle
import android.os.Parcelable
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseActivity
import com.evneren.gdlottery.manager.ActionEvent
import com.evneren.gdlottery.server.response.Currency
import com.evneren.gdlottery.server.response.User
import com.evneren.gdlottery.util.ValidateModel
import app.ui.binding.DualSpinnerCardBinding
import app.event.ActionType
import app.model.Gender
import org.koin.androidx.viewmodel.ext.android.viewModel
import notify.DateSelectListener
import notify.behaviorRelay
import notify.formatDate
import util.showDatePicker
import util.showError
import notify.throttleClicks
import account.viewmodel.UpdateProfileViewModel

class EditProfileActivity : BaseActivity() {

    private lateinit var binding: DualSpinnerCardBinding
    private val viewModel: UpdateProfileViewModel by viewModel()

    /**
     * Filled in onCreate before setupScreen runs, so its value is already in the relay when the
     * view model is given it through userChanges.
     */
    private val userSubject = behaviorRelay<User>()
    /**
     * Carries the dates picked in the dialog, as "yyyy-MM-dd" strings, to the view model through
     * dobChanges.
     */
    private var dobSubject = behaviorRelay<String>()

    override fun getScreenTitle(): String = getString(R.string.edit_profile)

    private fun bindInputs() {
        // Each member is a getter, so every read builds its stream again from the binding. This
        // means binding must already be inflated when the view model reads them, which the
        // initBinding-then-setupScreen order guarantees.
        viewModel.bindInputs(object : UpdateProfileViewModel.UpdateProfileInputs {
            override val disposeBag get() = this@EditProfileActivity.disposeBag

            override val dobChanges get() = dobSubject

            override val submitClicks get() = binding.confirmButton.throttleClicks()

            override val remarkChanges get() = binding.remarkInput.textChanges()

            override val nameChanges get() = binding.nameInput.textChanges()

            override val maleClicks get() = binding.maleCardView.throttleClicks()

            override val femaleClicks get() = binding.femaleCardView.throttleClicks()

            // A tap on the date field goes to the view model, which answers through the
            // showDobPicker output.
            override val dobRequests get() = binding.dobInput.inputClicks

            override val initEvent get() = initTrigger

            override val phoneChanges get() = binding.mobileInput.textChanges()

            override val userChanges get() = userSubject
        })
    }

    private fun bindActionOutputs() {
        val output = viewModel.createOutputs()

        observe(output.showDobPicker) {
            showDobPicker(it)
        }

        observe(output.profileUpdated) {
            onProfileUpdated()
        }
    }

    /**
     * The string from the view model is passed to the picker as its starting value. The chosen
     * time in milliseconds comes back formatted as "yyyy-MM-dd" and is pushed into dobSubject.
     */
    private fun showDobPicker(it: String) {
        showDatePicker(getContext(),
            it,
            object :

                DateSelectListener {
                override fun onDateSelected(millis: Long) {
                    val date = formatDate(millis, "yyyy-MM-dd")
                    dobSubject.accept(date)
                }
            }
        )
    }

    /**
     * The event is posted before finish so that listeners on actionEventBus learn of the update
     * even though this screen is closing.
     */
    private fun onProfileUpdated() {
        actionEventBus.postEvent(ActionEvent(ActionType.UPDATE_PROFILE))
        finish()
    }

    private fun setupScreen() {
        bindViewModel(viewModel)
        bindInputs()
        bindActionOutputs()
        bindStreams()
        // Fired only after inputs, outputs and streams are all wired, so no initial emission is
        // missed.
        initTrigger.accept(Unit)
    }

    private fun bindStreams() {
        val stream = viewModel.createStreams()
        observe(stream.userStream) {
            bindUser(it)
        }
        observe(stream.dobStream) {
            bindDob(it)
        }
        observe(stream.dobValidation) {
            bindDobError(it)
        }
        observe(stream.genderStream) {
            bindGender(it)
        }
        observe(stream.genderValidation) {
            bindGenderError(it)
        }
        observe(stream.nameValidation) {
            bindNameError(it)
        }
        observe(stream.phoneValidation) {
            bindPhoneError(it)
        }
        // idValidation results are shown on remarkInput.
        observe(stream.idValidation) {
            bindRemarkError(it)
        }
        observe(stream.currencyStream) {
            bindCurrency(it)
        }
    }


    private fun bindPhoneError(it: ValidateModel) {
        binding.mobileInput.setError(ValidationHelper.getValidateLabel(this, it))
    }

    private fun bindRemarkError(it: ValidateModel) {
        binding.remarkInput.setError(ValidationHelper.getValidateLabel(this, it))
    }

    /**
     * Sets the mobile field's label to the currency's dialling code and its icon to the currency's
     * flag.
     */
    private fun bindCurrency(it: Currency) {
        binding.mobileInput.setLabelAndIcon(it.mobileCode, it.flag)
    }

    private fun bindUser(it: User) {
        binding.mobileInput.setEditTextText(it.mobile)
        binding.nameInput.setEditTextText(it.name)
        // The user's email, not a separate remark value, fills remarkInput.
        binding.remarkInput.setEditTextText(it.email)
    }

    private fun bindDob(it: String) {
        binding.dobInput.setEditTextText(it)
    }

    private fun bindDobError(it: ValidateModel) {
        binding.dobInput.setError(ValidationHelper.getValidateLabel(this, it))
    }

    /**
     * Each checkmark compares the code against one Gender value, so any code other than those two,
     * including an empty one, leaves both unchecked. For example, the FEMALE code gives male
     * unchecked and female checked.
     */
    private fun bindGender(it: String) {
        binding.maleIconView.setImageResource(if (it == Gender.MALE.code) R.mipmap.ic_checked_blue else R.mipmap.ic_unchecked_blue)
        binding.femaleIconView.setImageResource(if (it == Gender.FEMALE.code) R.mipmap.ic_checked_blue else R.mipmap.ic_unchecked_blue)
    }

    private fun bindGenderError(it: ValidateModel) {
        // When messageId is null the text becomes null; visibility is decided separately by the
        // isError flag of the validation label.
        binding.genderErrorText.text = it.messageId?.let { id -> getString(id) }
        binding.genderErrorText.showError(ValidationHelper.getValidateLabel(this, it).isError)
    }

    private fun bindNameError(it: ValidateModel) {
        binding.nameInput.setError(ValidationHelper.getValidateLabel(this, it))
    }

    private fun initBinding() {
        binding = DualSpinnerCardBinding.inflate(layoutInflater)
        setContentBinding(binding)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // From API 33 it uses the typed getParcelableExtra. Below that it reads an untyped
        // Parcelable and uses a safe cast, so an extra of another type gives null. If the extra is
        // missing, userSubject never receives a value.
        val user = intent?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelableExtra("OBJECT", User::class.java)
            } else {
                it.getParcelableExtra<Parcelable>("OBJECT") as? User
            }
        }
        user?.let {
            userSubject.accept(it)
        }
        initBinding()
        setupScreen()
    }

    override fun showBackButton(): Boolean = true
}
