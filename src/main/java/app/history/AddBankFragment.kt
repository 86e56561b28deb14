/*
 * Shows a dialog where the user picks a bank and types a holder name and account number, and feeds
 * these to AddBankViewModel as Rx streams. The bank list arrives as a WithdrawalMasterDataCover
 * parcelable under the argument key "OBJECT". onCreate reads it and pushes the options into a
 * behavior relay, so the view model can read them later, when the view exists. onViewCreated sizes
 * the dialog and calls setupView, which binds inputs and subscribes to outputs before firing
 * initTrigger. From then on, view model outputs drive the screen: a spinner model opens
 * SpinnerPickerActivity, a bank-added event dismisses the dialog, and validation results set field
 * errors.
 */
package app.history

import android.content.Intent
import notify.ValidationHelper
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.binding.AddBankBinding
import app.wallet.AddBankViewModel
import com.evneren.gdlottery.base.BaseDialogFragment
import com.evneren.gdlottery.base.SpinnerModel
import com.evneren.gdlottery.common.activity.SpinnerPickerActivity
import com.evneren.gdlottery.common.view.CustomSpinnerEditText
import com.evneren.gdlottery.server.response.BankOption
import com.evneren.gdlottery.server.response.WithdrawalMasterDataCover
import com.evneren.gdlottery.util.ValidateModel
import notify.behaviorRelay
import notify.throttleClicks
import notify.DialogUtils
import org.koin.androidx.viewmodel.ext.android.viewModel

/** Dialog fragment for adding bank details. */
class AddBankFragment : BaseDialogFragment<AddBankBinding>() {

    private val viewModel: AddBankViewModel by viewModel()
    /**
     * Filled at most once, in onCreate, before any view exists. Being a behavior relay, it holds
     * that list for the view model to read through bankOptionsInput when bindViewActions runs
     * later.
     */
    private val bankOptions = behaviorRelay<ArrayList<BankOption>>()

    /**
     * Inflate add-bank binding.
     */
    override fun inflateBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ) = AddBankBinding.inflate(inflater, parent, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // On API 33 and above the typed getParcelable is used. Older versions use the
            // deprecated untyped call plus a safe cast. A missing, null or wrongly typed value
            // ends in null, and the let block returns without emitting anything.
            val masterData = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable("OBJECT", WithdrawalMasterDataCover::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>("OBJECT") as? WithdrawalMasterDataCover
            } ?: return@let

            // If the master data has null bankOptions, the relay stays empty and the view model
            // never receives an options value.
            masterData.bankOptions?.let { options ->
                bankOptions.accept(options)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DialogUtils.setDialogSize(this, 100)
        setupView()
    }

    /**
     * Bind input triggers and route into [viewModel].
     */
    private fun bindViewActions() {
        // Copies the binding into a local so the anonymous Input's getters capture this one
        // instance.
        val binding = binding

        // Each Input member is a getter, so its stream is built when the view model reads it;
        // every throttleClicks() or textChanges() call creates a fresh observable.
        viewModel.bind(object : AddBankViewModel.Input {
            override val loadTrigger get() = initTrigger
            override val submitTrigger get() = binding.addBankButton.throttleClicks()
            override val bankSpinnerClicks get() = binding.bankSpinner.inputClicks
            override val bankOptionsInput get() = bankOptions
            override val holderNameInput get() = binding.holderNameEditText.textChanges()
            override val accountNoInput get() = binding.accountNoEditText.textChanges()
        })
    }

    /**
     * Open spinner picker and close on completion.
     */
    private fun observeSpinner() {
        viewModel.output.run {
            subscribeTo(spinnerOutput, ::openSpinnerPicker)
            subscribeTo(bankAddedOutput, ::goBack)
        }
    }

    /**
     * Uses startActivity, not a result launch, so no picker result comes back to this method. The
     * "OBJECT" key matches the one used for this fragment's own arguments.
     */
    private fun openSpinnerPicker(it: SpinnerModel) {
        val intent = Intent(requireContext(), SpinnerPickerActivity::class.java)
        intent.putExtra("OBJECT", it)
        startActivity(intent)
    }

    /**
     * The unused Unit parameter lets the method be passed as ::goBack to subscribeTo.
     */
    private fun goBack(it: Unit) {
        dismiss()
    }

    /**
     * Update validation labels.
     */
    private fun observeValidation() {
        val binding = binding

        viewModel.validationOutput.run {
            subscribeTo(bankNameOutput) { updateBankName(binding, it) }
            subscribeTo(bankIdValidationOutput) { updateValidation(binding.bankSpinner, it) }
            subscribeTo(accountNoValidationOutput) { updateValidation(binding.accountNoEditText, it) }
            subscribeTo(holderNameValidationOutput) { updateValidation(binding.holderNameEditText, it) }
        }
    }

    /**
     * Set bank name in spinner.
     */
    private fun updateBankName(binding: AddBankBinding, it: String) {
        binding.bankSpinner.setEditTextText(it)
    }

    /**
     * Show the localized validation message on the given field.
     */
    private fun updateValidation(field: CustomSpinnerEditText, it: ValidateModel) {
        // ValidationHelper turns the ValidateModel into a localized label using the current
        // context.
        field.setError(
            ValidationHelper.getValidateLabel(requireContext(), it)
        )
    }

    /**
     * Coordinate initial setup.
     */
    private fun setupView() {
        // initTrigger fires last, so the load starts only after the inputs are bound and the
        // output and validation observers are attached.
        bindViewModel(viewModel)
        bindViewActions()
        observeValidation()
        observeSpinner()
        initTrigger.accept(Unit)
    }

    companion object {
        /**
         * Stores the master data under "OBJECT", the key that onCreate reads back.
         */
        fun newInstance(masterData: WithdrawalMasterDataCover?): AddBankFragment {
            val fragment = AddBankFragment()
            val args = Bundle()
            // masterData may be null. The key still goes in, and onCreate then returns early without
            // emitting bank options.
            args.putParcelable("OBJECT", masterData)
            fragment.arguments = args
            return fragment
        }
    }

}
