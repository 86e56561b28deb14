/*
 * Drives a registration screen that sends text changes, throttled clicks and social sign-in
 * results into a RegisterViewModel, then draws the validation, OTP, currency and social-button
 * states that come back and acts on its one-off events. Google and Facebook sign-ins run here, not
 * in the view model. Each of them ends in one of two ways: it pushes a SocialRegisterModel into
 * socialRegisterSubject, or it signals authFailedSubject. The view model reacts to either and may
 * answer with socialRegisterEvent, which opens SocialRegisterSheet. Binding must finish in
 * onViewCreated before defaultSignal fires the initial load.
 */
package login

import android.content.Intent
import notify.throttleClicks
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import androidx.lifecycle.lifecycleScope
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseFragment
import com.evneren.gdlottery.base.BaseWebViewActivity
import com.evneren.gdlottery.base.BaseWebViewModel
import com.evneren.gdlottery.base.SpinnerModel
import com.evneren.gdlottery.module.authenticate.model.SocialAuthenticateModel
import com.evneren.gdlottery.module.authenticate.model.SocialRegisterModel
import com.evneren.gdlottery.module.main.view.activity.MainActivity
import com.evneren.gdlottery.server.response.Currency
import com.evneren.gdlottery.util.ValidateModel
import com.facebook.AccessToken
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import com.google.android.libraries.identity.googleid.GoogleIdTokenParsingException
import app.ui.binding.FragmentRegisterBinding
import kotlinx.coroutines.launch
import app.model.LoginProvider
import notify.SubjectFactory
import notify.ValidationHelper
import notify.setVisible
import notify.showDialog
import notify.showSpinner
import notify.textClicks
import org.json.JSONException
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.launcher.RegisterViewModel

class RegisterFragment :
    BaseFragment<FragmentRegisterBinding>() {

    private val viewModel: RegisterViewModel by viewModel()

    /**
     * Created once per fragment. onActivityResult passes login results to this same instance, and
     * the Facebook callback is registered on it, so it must not be swapped between the two.
     */
    private var callbackManager = CallbackManager.Factory.create()

    /**
     * Carries account data from a completed Google or Facebook sign-in into the view model as
     * socialRegisterSuccess.
     */
    private val socialRegisterSubject = SubjectFactory.behaviorSubject<SocialRegisterModel>()

    /**
     * Fires on each tap of the Facebook card, before the login flow starts, and reaches the view
     * model as facebookClick.
     */
    private val facebookLoginSubject = SubjectFactory.behaviorSubject<Unit>()

    /**
     * Signalled by every failure branch of both social flows (cancel, error, missing fields, bad
     * token), so the view model can undo whatever it started on the click.
     */
    private val authFailedSubject = SubjectFactory.behaviorSubject<Unit>()

    companion object {
        fun newInstance() = RegisterFragment()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRegisterBinding {
        return FragmentRegisterBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupFacebookButton()
        bindAll()
        // The initial-load signal is fired only after bindAll, so the view model has already
        // subscribed to initialLoad when it arrives.
        defaultSignal.accept(Unit)
    }

    private fun bindInputs() {
        viewModel.bindInputs(object : RegisterViewModel.ViewInputs {
            override val disposeBag = this@RegisterFragment.disposeBag
            override val initialLoad = defaultSignal
            override val mobileInput = binding.mobileEditText.textChanges()
            override val socialRegisterSuccess = socialRegisterSubject
            override val socialSignInFailed = authFailedSubject
            override val facebookClick = facebookLoginSubject
            override val passwordInput = binding.passwordEditText.textChanges()
            override val nameInput = binding.nameEditText.textChanges()
            // Google and WhatsApp taps go through throttleClicks, as do the join button's taps, so
            // that quick repeat taps do not start duplicate flows.
            override val googleClick = SubjectFactory.throttleClicks(binding.socialLoginLayout.googleCardView)
            override val countryPickerClick = binding.mobileEditText.mobilePrefixThrottleClick
            override val otpSendClick = binding.mobileEditText.extraButtonThrottle
            override val registerClick = SubjectFactory.throttleClicks(binding.joinButton)
            override val refCodeInput = binding.refCodeEditText.textChanges()
            override val otpInput = binding.otpEditText.textChanges()
            override val confirmPasswordInput = binding.confirmPasswordEditText.textChanges()
            override val whatsAppBotClick = SubjectFactory.throttleClicks(binding.socialLoginLayout.whatsappCardView)
            // The terms text reports taps on its highlighted part, which is drawn in the gold
            // color from resources.
            override val termsClick = binding.termAndConditionTextView.textClicks(resourceResolver.getColor(R.color.colorOnBackgroundGold))
        })
    }

    /**
     * Handles one-off events from the view model. signatureEvent supplies the nonce that starts
     * the Google Credential Manager flow.
     */
    private fun bindOutput() {
        viewModel.createOutputs().run {
            socialRegisterEvent.subscribeTo { navigateToSocialRegister(it) }
            spinnerEvent.subscribeTo { showSpinner(it) }
            termsEvent.subscribeTo { openWebView(it) }
            registerSuccessEvent.subscribeTo { openMain(it) }
            contactEvent.subscribeTo { openUrl(it) }
            signatureEvent.subscribeTo { launchGoogleAuth(it) }
        }
    }

    /**
     * Handles continuous screen state. Each field's ValidateModel becomes that input's error
     * label, and socialAuthenticate decides which social buttons are shown.
     */
    private fun bindRegisterFields() {
        viewModel.createStates().run {
            selectedCurrency.subscribeTo { setCurrencyCode(it) }
            countdownText.subscribeTo { setOtpButtonLabel(it) }
            verifyPrefix.subscribeTo { setOtpPrefixLabel(it) }
            otpRequired.subscribeTo { setOtpRequired(it) }
            mobileValidate.subscribeTo { setMobileValidation(it) }
            nameValidate.subscribeTo { setNameValidation(it) }
            passwordValidate.subscribeTo { setPasswordValidation(it) }
            confirmPasswordValidate.subscribeTo { setConfirmPasswordValidation(it) }
            refCodeValidate.subscribeTo { setRefCodeValidation(it) }
            otpValidate.subscribeTo { setOtpValidation(it) }
            socialAuthenticate.subscribeTo { handleSocialAuthenticate(it) }
        }
    }

    // Signs in with a Google account through the Credential Manager and hands the account over for social registration.
    private suspend fun googleFirebaseAuthentication(nonce: String) {
        // setFilterByAuthorizedAccounts(false) offers every Google account on the device, not only
        // accounts that authorized this app before. The nonce from the view model goes into the
        // request so that it is bound to the ID token that comes back.
        try {
            val googleIdOption = GetGoogleIdOption.Builder()
                .setFilterByAuthorizedAccounts(false)
                .setServerClientId("YOUR_SERVER_CLIENT_ID.apps.googleusercontent.com")
                .setNonce(nonce)
                .build()

            val query = GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build()

            // Suspends until the user picks an account or the request fails. It runs inside
            // lifecycleScope, which launchGoogleAuth provides.
            val result = CredentialManager.create(requireContext()).getCredential(requireContext(), query)
            val credential = result.credential

            // Credentials of any other type fall through without emitting to either subject.
            if (credential.type == GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL) {
                val googleIdTokenCredential = GoogleIdTokenCredential.createFrom(credential.data)
                // Both the account id and the display name must be present. This check is also
                // what covers the !! on displayName below.
                if(googleIdTokenCredential.id.isNotEmpty() && !googleIdTokenCredential.displayName.isNullOrEmpty()){
                    // For Google the first field stays empty and the Google id goes in the second
                    // slot, the reverse of the Facebook path.
                    val socialRegisterData = SocialRegisterModel("" , googleIdTokenCredential.id, googleIdTokenCredential.displayName!!, LoginProvider.GOOGLE.code)
                    socialRegisterSubject.onNext(socialRegisterData)
                }else{
                    showToast(getString(R.string.try_again))
                    authFailedSubject.onNext(Unit)
                }
            }
        } catch (exception: NoCredentialException) {
            // NoCredentialException is a subclass of GetCredentialException, so this catch must
            // stay above the general one, or it would never be reached. When no account is
            // available, the user is then sent to the system add-account screen limited to Google
            // accounts.
            showToast(getString(R.string.google_signin_unavailable))
            authFailedSubject.onNext(Unit)

            val intent = Intent(Settings.ACTION_ADD_ACCOUNT)
            intent.putExtra(Settings.EXTRA_ACCOUNT_TYPES, arrayOf("com.google"))
            startActivity(intent)
        } catch (exception: GetCredentialException) {
            showToast(getString(R.string.google_sign_out_error))
            authFailedSubject.onNext(Unit)
        } catch (exception: GoogleIdTokenParsingException) {
            showToast(getString(R.string.malformed_google_id_token_response))
            authFailedSubject.onNext(Unit)
        }
    }

    private fun setupFacebookButton() {
        // setFragment lets the Facebook button deliver its login result through this fragment. The
        // visible card then routes taps to onFacebookClick.
        binding.socialLoginLayout.facebookLoginButton.setFragment(this)
        binding.socialLoginLayout.facebookCardView.setOnClickListener { onFacebookClick(it) }
    }

    // Facebook's login activity answers here; its callback manager hands the answer to the callback.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Opens the social registration sheet as a child dialog, so it belongs to this fragment's
     * child fragment manager.
     */
    private fun navigateToSocialRegister(data: SocialRegisterModel) {
        val dialog = SocialRegisterSheet.newInstance(data)
        dialog.showDialog(childFragmentManager)
    }

    private fun showSpinner(spinnerModel: SpinnerModel) {
        showSpinner(packageContext, spinnerModel)
    }

    private fun openWebView(data: BaseWebViewModel) {
        val intent = Intent(packageContext, BaseWebViewActivity::class.java)
        intent.putExtra("OBJECT", data)
        startActivity(intent)
    }

    /**
     * Finishing the hosting activity after starting MainActivity keeps Back from returning to
     * registration once it succeeds.
     */
    private fun openMain(unit: Unit) {
        val intent = Intent(packageContext, MainActivity::class.java)
        startActivity(intent)
        requireActivity().finish()
    }

    private fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Bridges the Rx event into a coroutine, which is cancelled with the fragment's lifecycle.
     */
    private fun launchGoogleAuth(nonce: String) {
        lifecycleScope.launch {
            googleFirebaseAuthentication(nonce)
        }
    }

    private fun setConfirmPasswordValidation(data: ValidateModel) {
        binding.confirmPasswordEditText.setError(ValidationHelper.getValidateLabel(packageContext, data))
    }

    private fun setRefCodeValidation(data: ValidateModel) {
        binding.refCodeEditText.setError(ValidationHelper.getValidateLabel(packageContext, data))
    }

    private fun setOtpValidation(data: ValidateModel) {
        binding.otpEditText.setError(ValidationHelper.getValidateLabel(packageContext, data))
    }

    private fun handleSocialAuthenticate(data: SocialAuthenticateModel) {
        binding.socialLoginLayout.whatsappCardView.setVisible(data.isShowWhatsappLogin)
        // The Google card needs two things. Play Services must report SUCCESS, and
        // allowGoogleRegister must be exactly true, so a null flag hides it just like false does.
        binding.socialLoginLayout.googleCardView.setVisible(GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(packageContext) == ConnectionResult.SUCCESS && data.allowGoogleRegister == true)
        // Must run after both visibilities are set, because it reads the resulting View states.
        updateSocialCardVisibility()
    }

    private fun setCurrencyCode(currency: Currency) {
        binding.mobileEditText.setLabelAndIcon(currency.mobileCode, currency.flag)
    }

    /**
     * An empty label marks the no-countdown state: only then is the extra button enabled. A
     * non-empty label, for example a countdown text, is shown on the button and keeps it disabled.
     */
    private fun setOtpButtonLabel(label: String) {
        val isNoOtpFlow = label.isEmpty()
        binding.mobileEditText.setExtraButtonLabel(resourceResolver.selectString(isNoOtpFlow, getString(R.string.register), label))
        binding.mobileEditText.setExtraButtonEnable(label.isEmpty())
    }

    private fun setOtpPrefixLabel(label: String) {
        binding.otpEditText.setOtpPrefixLabel(label)
    }

    /**
     * Shows or hides the OTP field and updates the mobile field's extra-button label with the same
     * flag. A later countdownText emission can overwrite that label.
     */
    private fun setOtpRequired(boolean: Boolean) {
        binding.otpEditText.setVisible(boolean)
        binding.mobileEditText.setExtraButtonLabel(resourceResolver.selectString(boolean, getString(R.string.register), ""))
    }

    private fun setMobileValidation(data: ValidateModel) {
        binding.mobileEditText.setError(ValidationHelper.getValidateLabel(packageContext, data))
    }

    private fun setNameValidation(data: ValidateModel) {
        binding.nameEditText.setError(ValidationHelper.getValidateLabel(packageContext, data))
    }

    private fun setPasswordValidation(data: ValidateModel) {
        binding.passwordEditText.setError(ValidationHelper.getValidateLabel(packageContext, data))
    }

    /**
     * bindViewModel comes first, then inputs are handed over, and only after that are states and
     * outputs requested. Reordering would ask the view model for streams before it has received
     * its inputs.
     */
    private fun bindAll() {
        bindViewModel(viewModel)
        bindInputs()
        bindRegisterFields()
        bindOutput()
    }

    /**
     * Hides the whole social row when none of its three cards is visible. For example, with
     * WhatsApp hidden, Google hidden because Play Services is missing, and Facebook visible, the
     * row stays shown.
     */
    private fun updateSocialCardVisibility() {
        val shouldShow = binding.socialLoginLayout.whatsappCardView.visibility == View.VISIBLE ||
                binding.socialLoginLayout.googleCardView.visibility == View.VISIBLE ||
                binding.socialLoginLayout.facebookCardView.visibility == View.VISIBLE
        binding.socialLoginLayout.root.setVisible(shouldShow)
    }

    private fun onFacebookClick(view: View) {
        facebookLoginSubject.onNext(Unit)
        // Any existing Facebook session is logged out first, so each tap starts a fresh login
        // instead of reusing the current token.
        if (AccessToken.getCurrentAccessToken() != null) {
            LoginManager.getInstance().logOut()
        }
        LoginManager.getInstance().logInWithReadPermissions(this, listOf("email", "public_profile"))
        // The result is routed through callbackManager from onActivityResult. This registers a
        // callback each time the card is tapped.
        binding.socialLoginLayout.facebookLoginButton.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
            override fun onSuccess(result: LoginResult) {
                // After login, a Graph "me" request asks only for id and name. Its result decides
                // between social registration and failure.
                val graphRequest = GraphRequest.newMeRequest(result.accessToken) { obj, _ ->
                    try {
                        if(obj != null){
                            // JSONObject.getString throws JSONException when a key is absent, and
                            // the catch below handles that. The empty check that follows covers
                            // keys present with empty values.
                            val id: String? = obj.getString("id")
                            val name: String? = obj.getString("name")
                            if(!id.isNullOrEmpty() && !name.isNullOrEmpty()){
                                val platformId = LoginProvider.FACEBOOK.code
                                // The Facebook id goes in the first field and the second is left
                                // empty, the reverse of the Google path.
                                socialRegisterSubject.onNext(SocialRegisterModel(id, "", name, platformId))
                            }else{
                                authFailedSubject.onNext(Unit)
                            }
                        }else{
                            authFailedSubject.onNext(Unit)
                        }
                    } catch (e: JSONException) {
                        showToast(getString(R.string.try_again))
                        authFailedSubject.onNext(Unit)
                    }
                }
                val parameters = Bundle()
                parameters.putString("fields", "id, name")
                graphRequest.parameters = parameters
                graphRequest.executeAsync()
            }

            // A cancelled login shows a retry message and signals failure, as the other failure
            // paths do.
            override fun onCancel() {
                showToast(getString(R.string.try_again))
                authFailedSubject.onNext(Unit)
            }

            // The toast shows the SDK's own error message, which may be null.
            override fun onError(error: FacebookException) {
                showToast(error.message)
                authFailedSubject.onNext(Unit)
            }
        })
    }
}
