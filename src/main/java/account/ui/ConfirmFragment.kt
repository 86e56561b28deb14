package account.ui

import com.evneren.gdlottery.R
import io.reactivex.rxjava3.core.Observable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evneren.gdlottery.base.BaseDialogFragment
import databinding.DialogConfirmBinding
import kotlin.Unit
import org.koin.androidx.viewmodel.ext.android.viewModel
import notify.DisposeBag
import notify.behaviorRelay
import util.getValidationMessage
import notify.setWidthPercent
import notify.throttleClicks
import account.viewmodel.ReferralCustomNameViewModel
/**
 * Dialog that takes a user id from newInstance and feeds it to ReferralCustomNameViewModel, with input errors
 * shown on the field.
 */
class ConfirmFragment : BaseDialogFragment<DialogConfirmBinding>() {

    private val viewModel by viewModel<ReferralCustomNameViewModel>()
    private val resultSubject = behaviorRelay<String>()


    companion object {
        fun newInstance(userId: String): ConfirmFragment {
            val fragment = ConfirmFragment()
            val bundle = Bundle().apply {
                // The key "STRING" must match the key read in onCreate, or the id is silently
                // skipped.
                putString("STRING", userId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * onCreate runs before onViewCreated, so resultSubject gets the id before the view model
     * inputs are bound.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppDialogTheme)
        // Hand the user id from the arguments over to the view model input
        arguments?.getString("STRING")?.also { name ->
            resultSubject.accept(name)
        }
    }

    /**
     * onResume runs on every return to the foreground, so the width is set again each time.
     */
    override fun onResume() {
        super.onResume()
        setWidthPercent(90)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogConfirmBinding {
        return DialogConfirmBinding.inflate(inflater, container, false)
    }

    private fun setupViews() {
        bindViewModel(viewModel)
        bindButtons()
        observeValidation()
        observeConfirm()
    }

    private fun bindButtons() {
        with(binding) {
            viewModel.bindInputs(object : ReferralCustomNameViewModel.ReferralNameInputs {
                override val disposeBag: DisposeBag get() = this@ConfirmFragment.disposeBag
                override val initEvent: Observable<Unit> get() = initTrigger
                override val confirmEvent: Observable<Unit> get() = confirmButton.throttleClicks()
                // Cancel goes out on the view model's dismiss stream, which closes the dialog.
                override val cancelEvent: Observable<Unit> get() = cancelButton.throttleClicks()
                // The id from newInstance is the user renamed; the typed text is the new name.
                override val userIdChanges: Observable<CharSequence>
                    get() = resultSubject.map { it }
                override val customNameChanges: Observable<String>
                    get() = input.textChanges().map { it.toString() }
            })
        }
    }

    private fun observeConfirm() {
        // Only the view model's dismissStream output closes the dialog; neither button calls
        // dismiss directly.
        subscribeTo(viewModel.createOutputs().dismissStream) {
            this@ConfirmFragment.dismiss()
        }
    }

    private fun observeValidation(){
        with(binding) {
            subscribeTo(viewModel.createStreams().nameValidationStream) {
                // getValidationMessage turns each error from inputError into the text shown on the
                // input.
                input.setError(this@ConfirmFragment.getValidationMessage(it))
            }
        }
    }


}
