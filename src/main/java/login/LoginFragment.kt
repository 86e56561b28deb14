/*
 * Hosts the login screen and connects it to SocialAuthViewModel. Text changes, clicks and
 * social-login results go in as observables, and the view model's outputs drive navigation,
 * dialogs, field errors and which social cards are shown. Facebook and Google sign-ins feed one
 * shared path: a valid profile goes into socialRegisterEvent as a SocialRegisterModel, and any
 * failure goes into failureEvent. Facebook is set up first, then the bindings, and the init signal
 * is sent last, so its first emission reaches inputs that are already subscribed.
 */
package login

import android.content.Intent
import notify.ValidationHelper
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import androidx.lifecycle.lifecycleScope
import app.launcher.SocialAuthViewModel
import com.evneren.gdlottery.R
import com.evneren.gdlottery.base.BaseFragment
import com.evneren.gdlottery.module.authenticate.model.SocialRegisterModel
import com.evneren.gdlottery.module.authenticate.view.activity.ResetPasswordActivity
import com.evneren.gdlottery.module.main.view.activity.MainActivity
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
import app.ui.binding.SpinnerFormBinding
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.launch
import app.model.LoginProvider
import notify.DisposeBag
import notify.behaviorRelay
import notify.Logger
import notify.throttleClicks
import notify.setVisible
import notify.showDialog
import notify.showSpinnerDialog
import org.json.JSONException
import org.koin.androidx.viewmodel.ext.android.viewModel

class LoginFragment : BaseFragment<SpinnerFormBinding>() {

    /**
     * Koin supplies this view model, and it lives as long as the fragment's view model scope.
     */
    private val viewModel: SocialAuthViewModel by viewModel()
    /**
     * This same instance registers the Facebook callback and receives onActivityResult, so the
     * answer reaches that callback.
     */
    private val callbackManager = CallbackManager.Factory.create()
    /**
     * Both the Facebook and Google paths push a parsed profile here, and the view model sees it as
     * socialRegisterResult.
     */
    private val socialRegisterEvent = behaviorRelay<SocialRegisterModel>()
    /**
     * Every social sign-in failure path emits here: cancel, error, missing fields, parse errors
     * and missing or failed credentials.
     */
    private val failureEvent = behaviorRelay<Unit>()
    /**
     * The Facebook card's own click listener fires this relay, because the card also starts the
     * SDK login and cannot give its clicks to the view model directly.
     */
    private val facebookClickEvent = behaviorRelay<Unit>()

    /**
     * Facebook setup and binding both use the binding, so they run here, after the view exists.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupFacebookLogin()
        setupUi()

        // This is sent after setupUi, so the view model's initTrigger subscribers already exist
        // when it fires.
        defaultSignal.accept(Unit)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SpinnerFormBinding {
        return SpinnerFormBinding.inflate(inflater, container, false)
    }

    /**
     * This hands the view model one ViewInputs object. Each getter reads the binding or a relay
     * when the view model asks for it, so it must be called after the view is created.
     */
    private fun bindInputs() {
        viewModel.bindInputs(object : SocialAuthViewModel.ViewInputs {
            override val socialSignInFailed: Observable<Unit>
                get() = failureEvent
            override val socialRegisterResult: Observable<SocialRegisterModel>
                get() = socialRegisterEvent

            // Subscriptions made by the view model share the fragment's dispose bag, so they are
            // cleared along with the fragment's own.
            override val disposeBag: DisposeBag
                get() = this@LoginFragment.disposeBag
            override val forgotPasswordClicks: Observable<Unit>
                get() = binding.forgotPasswordText.throttleClicks()

            override val mobileChanges: Observable<CharSequence>
                get() = binding.mobileInput.textChanges()

            override val passwordChanges: Observable<CharSequence>
                get() = binding.passwordInput.textChanges()

            override val initTrigger: Observable<Unit>
                get() = defaultSignal

            // Unlike the Google and contact cards, this comes from the relay rather than from a
            // click stream on the view.
            override val facebookClicks: Observable<Unit>
                get() = facebookClickEvent

            override val googleClicks: Observable<Unit>
                get() = binding.socialLoginCards.googleCardView.throttleClicks()

            override val contactClicks: Observable<Unit>
                get() = binding.socialLoginCards.whatsappCardView.throttleClicks()

            override val loginClicks: Observable<Unit>
                get() = binding.submitButton.throttleClicks()

            override val countryPickerClicks: Observable<Unit>
                get() = binding.mobileInput.mobilePrefixThrottleClick
        })
    }

    /**
     * This maps each navigation or dialog output to an Android action.
     */
    private fun bindOutput() {
        viewModel.outputs.run {
            loginSuccess.subscribeTo {
                startActivity(Intent(packageContext, MainActivity::class.java))
                // The login activity is finished so that Back from MainActivity does not come back
                // here.
                requireActivity().finish()
            }

            countrySpinner.subscribeTo { spinnerModel ->
                packageContext.showSpinnerDialog(spinnerModel)
            }

            whatsappReset.subscribeTo {startActivity(Intent(packageContext, ResetPasswordActivity::class.java))}

            externalLink.subscribeTo { link ->
                startActivity(Intent(Intent.ACTION_VIEW, link.toUri()))
            }

            // A SocialRegisterSheet is shown as a child dialog, so its lifetime follows this
            // fragment.
            socialRegisterOutput.subscribeTo {model->
                val socialRegisterSheet = SocialRegisterSheet.newInstance(model)
                socialRegisterSheet.showDialog(childFragmentManager)
            }

            // Each nonce starts one Google credential request in lifecycleScope, and that request
            // is cancelled if the fragment's lifecycle is destroyed.
            googleNonce.subscribeTo { nonce ->
                lifecycleScope.launch {
                    googleFirebaseAuthentication(nonce)
                }
            }
        }
    }

    /**
     * This applies validation results and the country settings to the input fields.
     */
    private fun bindFieldOutput() {
        viewModel.validationOutputs.run {
            currencyOutput.subscribeTo {
                binding.mobileInput.setLabelAndIcon(it.mobileCode,it.flag)
            }

            emailValidation.subscribeTo {
                binding.mobileInput.setError(ValidationHelper.getValidateLabel(packageContext, it))
            }

            passwordValidation.subscribeTo {
                binding.passwordInput.setError(ValidationHelper.getValidateLabel(packageContext, it))
            }

            socialAuthOutput.subscribeTo {
                binding.run {
                    socialLoginCards.whatsappCardView.setVisible(it.isShowWhatsappLogin)

                    // The Google card needs both Play Services and allowGoogleLogin == true. For
                    // example, allowGoogleLogin = null hides it even when Play Services reports
                    // SUCCESS.
                    socialLoginCards.googleCardView.setVisible(
                        GoogleApiAvailability.getInstance()
                            .isGooglePlayServicesAvailable(packageContext) == ConnectionResult.SUCCESS && it.allowGoogleLogin == true
                    )
                    // The container is checked again after each visibility change, so the card row
                    // hides itself when all three cards are hidden.
                    updateContainerVisibility()
                }
            }
        }
    }

    private fun setupFacebookLogin() {
        // The login button is tied to this fragment, so the SDK's result comes back through
        // onActivityResult here.
        binding.socialLoginCards.facebookLoginButton.setFragment(this)

        binding.socialLoginCards.facebookCardView.setOnClickListener {
            facebookClickEvent.accept(Unit)
            // An existing token is cleared first, so every click starts a fresh login with the
            // account picker.
            if (AccessToken.getCurrentAccessToken() != null) {
                LoginManager.getInstance().logOut()
            }

            LoginManager.getInstance()
                .logInWithReadPermissions(this, listOf("email", "public_profile"))

            // The callback is registered on each click, after the login has started.
            binding.socialLoginCards.facebookLoginButton.registerCallback(callbackManager, object : FacebookCallback<LoginResult> {
                override fun onSuccess(loginResult: LoginResult) {
                    // A successful login still needs a Graph "me" request, to get the id and name.
                    GraphRequest.newMeRequest(loginResult.accessToken) { json, response ->
                        try {
                            // getString throws JSONException when a key is missing, so only empty
                            // values reach this check. A missing key goes to the catch block
                            // instead.
                            if (json == null ||
                                json.getString("id").isNullOrEmpty() ||
                                json.getString("name").isNullOrEmpty()
                            ) {
                                failureEvent.accept(Unit)
                                return@newMeRequest
                            }

                            Logger.e(json.getString("id"), "facebook id: ")
                            // Facebook puts the id in the first slot and leaves the second empty.
                            // The Google path does the reverse.
                            socialRegisterEvent.accept(
                                SocialRegisterModel(
                                    json.getString("id"),
                                    "",
                                    json.getString("name"),
                                    LoginProvider.FACEBOOK.code
                                )
                            )
                        } catch (e: JSONException) {
                            showToast(getString(R.string.please_check_your_facebook_account))
                            failureEvent.accept(Unit)
                        }
                    }.apply {
                        // Only id and name are asked for, which matches the two keys read above.
                        val fbBundle = Bundle().apply {
                            putString("fields", "id, name")
                        }
                        parameters = fbBundle
                        executeAsync()
                    }
                }

                // A cancelled login counts as a failure, so the view model's social sign-in state
                // can reset.
                override fun onCancel() {
                    showToast(getString(R.string.please_check_your_facebook_account))
                    failureEvent.accept(Unit)
                }

                override fun onError(error: FacebookException) {
                    showToast(error.message)
                    failureEvent.accept(Unit)
                }
            })
        }
    }

    /**
     * This asks Credential Manager for a Google ID token that carries the view model's nonce, and
     * turns the result into a register event or a failure.
     */
    private suspend fun googleFirebaseAuthentication(nonce: String) {
        val googleIdOption: GetGoogleIdOption = GetGoogleIdOption.Builder()
            .setFilterByAuthorizedAccounts(false)
            .setServerClientId("YOUR_GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com")
            .setNonce(nonce)
            .build()
        // NoCredentialException is a subtype of GetCredentialException, so its catch has to come
        // first or it would never run.
        try {
            val getCredentialRequest = GetCredentialRequest.Builder()
                .addCredentialOption(googleIdOption)
                .build()
            val result = CredentialManager
                .create(requireContext())
                .getCredential(
                    requireContext(),
                    getCredentialRequest
                )
            // Only Google ID token credentials are handled. A credential of any other type leaves
            // this block without sending any event.
            when (result.credential.type) {
                GoogleIdTokenCredential.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL -> {
                    try {
                        val googleIdTokenCredential =
                            GoogleIdTokenCredential
                                .createFrom(result.credential.data)
                        // A blank token or a missing display name is treated as a failed sign-in,
                        // so the !! below is only reached when the name is not empty.
                        if (googleIdTokenCredential.idToken.isNotEmpty() &&
                            !googleIdTokenCredential.displayName.isNullOrEmpty()
                        ) {
                            // Google's id goes in the second slot, and the first slot is left
                            // empty.
                            socialRegisterEvent.accept(
                                SocialRegisterModel(
                                    "",
                                    googleIdTokenCredential.id,
                                    googleIdTokenCredential.displayName!!,
                                    LoginProvider.GOOGLE.code
                                )
                            )
                        } else {
                            showToast(getString(R.string.please_check_your_google_account))
                            failureEvent.accept(Unit)
                        }
                    } catch (e: GoogleIdTokenParsingException) {
                        showToast(getString(R.string.please_check_your_google_account))
                        failureEvent.accept(Unit)
                    }
                }
            }
        } catch (e: NoCredentialException) {
            // No Google account on the device: send the user to add one
            showToast(getString(R.string.please_login_google_account))
            failureEvent.accept(Unit)
            // The settings screen is limited to Google account types.
            val intent = Intent(Settings.ACTION_ADD_ACCOUNT)
            intent.putExtra(Settings.EXTRA_ACCOUNT_TYPES, arrayOf("com.google"))
            startActivity(intent)
        } catch (e: GetCredentialException) {
            showToast(getString(R.string.failed_to_get_google_credential))
            failureEvent.accept(Unit)
        }
    }

    // Facebook's login activity answers here; its callback manager hands the answer to the callback.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * bindViewModel runs first, then the inputs are bound before the outputs are subscribed.
     */
    private fun setupUi() {
        bindViewModel(viewModel)
        bindInputs()
        bindFieldOutput()
        bindOutput()
    }

    /**
     * The Facebook card is included in the check, but only the WhatsApp and Google cards are
     * toggled in this file.
     */
    private fun updateContainerVisibility() {
        val anyVisible = binding.socialLoginCards.whatsappCardView.isVisible
                || binding.socialLoginCards.googleCardView.isVisible
                || binding.socialLoginCards.facebookCardView.isVisible

        binding.socialLoginCards.root.setVisible(anyVisible)
    }

    companion object {
        /**
         * This factory takes no arguments and returns a new fragment.
         */
        fun create(): LoginFragment {
            return LoginFragment()
        }
    }
}
