package login

import android.content.Intent
import notify.throttleClicks
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.BundleCompat
import app.launcher.SocialRegisterViewModel
import app.ui.binding.BottomSheetSocialRegisterBinding
import com.evneren.gdlottery.base.BaseBottomSheetDialogFragment
import com.evneren.gdlottery.base.SpinnerModel
import com.evneren.gdlottery.module.authenticate.model.SocialRegisterModel
import com.evneren.gdlottery.module.main.view.activity.MainActivity
import com.evneren.gdlottery.server.response.Currency
import io.reactivex.rxjava3.core.Observable
import notify.DisposeBag
import notify.SubjectFactory
import notify.showSpinnerDialog
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The social register sheet, opened by Login and Register after a Google or Facebook sign-in that
 * has no account yet: it shows the account, lets the user pick the country (currency) and
 * registers it (POST register-social). Success restarts MainActivity logged in.
 */
class SocialRegisterSheet : BaseBottomSheetDialogFragment<BottomSheetSocialRegisterBinding>() {

    private val viewModel: SocialRegisterViewModel by viewModel()

    private val socialModelRelay = SubjectFactory.behaviorRelay<SocialRegisterModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): BottomSheetSocialRegisterBinding =
        BottomSheetSocialRegisterBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { BundleCompat.getParcelable(it, "OBJECT", SocialRegisterModel::class.java) }
            ?.let(socialModelRelay::accept)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        socialModelRelay.value?.let {
            binding.nameTextView.text = it.name
            binding.emailTextView.text = it.email
        }

        bindViewModel(viewModel)
        viewModel.bindInputs(object : SocialRegisterViewModel.ViewModelInputs {
            override val preselectTrigger: Observable<Unit> = initSubject
            override val socialModelSource: Observable<SocialRegisterModel> = socialModelRelay
            override val registerTrigger: Observable<Unit> = binding.registerButton.throttleClicks()
            override val spinnerTrigger: Observable<Unit> = binding.countryTextView.throttleClicks()
            override val disposeBag: DisposeBag = this@SocialRegisterSheet.disposeBag
        })
        observeStream(viewModel.outputs.spinnerSignal) { openSpinner(it) }
        observeStream(viewModel.outputs.registerSignal) { openMain() }
        observeStream(viewModel.currencyOutputs.currencySignal) { showCurrency(it) }

        // The stored currency (or the first of the master data) is picked once everything is bound.
        initSubject.accept(Unit)
    }

    private fun showCurrency(currency: Currency) {
        binding.countryTextView.text = listOfNotNull(currency.country, currency.currency).joinToString(" · ")
    }

    private fun openSpinner(spinnerModel: SpinnerModel) {
        fragmentContext.showSpinnerDialog(spinnerModel)
    }

    private fun openMain() {
        startActivity(Intent(fragmentContext, MainActivity::class.java))
        requireActivity().finish()
    }

    companion object {
        fun newInstance(model: SocialRegisterModel): SocialRegisterSheet = SocialRegisterSheet().apply {
            arguments = Bundle().apply { putParcelable("OBJECT", model) }
        }
    }
}
