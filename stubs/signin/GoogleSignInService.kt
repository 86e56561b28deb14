/*
 * Stand-in for Google's sign-in service (Google Play services' credential provider), which can't
 * be reached here. It holds at most one Google account and answers the real androidx.credentials
 * CredentialManager's getCredential for a Google ID token with a GoogleIdTokenCredential built by
 * googleid's own Builder (id = the account's email, an id token derived from it, its display name),
 * or with NoCredentialException when it holds no account, as the service does.
 * Tests put it in place with install(): the device then has no framework credential service, and
 * the app's package lists this provider under the meta-data key the library reads for its
 * providers (androidx.credentials.CREDENTIAL_PROVIDER_KEY).
 */
package stubs.signin

import android.content.Context
import android.content.pm.ServiceInfo
import android.os.Bundle
import android.os.CancellationSignal
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CreateCredentialRequest
import androidx.credentials.CreateCredentialResponse
import androidx.credentials.CredentialManagerCallback
import androidx.credentials.CredentialProvider
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCredentialResponse
import androidx.credentials.exceptions.ClearCredentialException
import androidx.credentials.exceptions.CreateCredentialException
import androidx.credentials.exceptions.CreateCredentialUnsupportedException
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.NoCredentialException
import com.google.android.libraries.identity.googleid.GetGoogleIdOption
import com.google.android.libraries.identity.googleid.GoogleIdTokenCredential
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowServiceManager
import java.util.Base64
import java.util.concurrent.Executor

class GoogleSignInService(@Suppress("UNUSED_PARAMETER") context: Context) : CredentialProvider {

    class Account(val email: String, val displayName: String)

    companion object {
        /** The Google account signed in on the device, if any. */
        var account: Account? = null

        fun install(account: Account?) {
            this.account = account
            ShadowServiceManager.setServiceAvailability("credential", false)
            val app = RuntimeEnvironment.getApplication()
            shadowOf(app.packageManager).addOrUpdateService(ServiceInfo().apply {
                packageName = app.packageName
                name = GoogleSignInService::class.java.name
                metaData = Bundle().apply { putString("androidx.credentials.CREDENTIAL_PROVIDER_KEY", name) }
            })
        }

        /** The id token the service issues for [account]: header, claims and signature, base64url. */
        fun idTokenFor(account: Account): String = listOf(
            """{"alg":"RS256","typ":"JWT"}""",
            """{"iss":"https://accounts.google.com","email":"${account.email}","name":"${account.displayName}"}""",
            "stand-in",
        ).joinToString(".") { Base64.getUrlEncoder().withoutPadding().encodeToString(it.toByteArray()) }
    }

    override fun isAvailableOnDevice() = true

    override fun onGetCredential(
        context: Context, request: GetCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<GetCredentialResponse, GetCredentialException>,
    ) {
        val held = account
        if (held == null || request.credentialOptions.none { it is GetGoogleIdOption }) {
            executor.execute { callback.onError(NoCredentialException("No Google account on the device")) }
            return
        }
        val credential = GoogleIdTokenCredential.Builder()
            .setId(held.email).setIdToken(idTokenFor(held)).setDisplayName(held.displayName).build()
        executor.execute { callback.onResult(GetCredentialResponse(credential)) }
    }

    override fun onCreateCredential(
        context: Context, request: CreateCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<CreateCredentialResponse, CreateCredentialException>,
    ) = executor.execute { callback.onError(CreateCredentialUnsupportedException()) }

    override fun onClearCredential(
        request: ClearCredentialStateRequest, cancellationSignal: CancellationSignal?, executor: Executor,
        callback: CredentialManagerCallback<Void?, ClearCredentialException>,
    ) = executor.execute { callback.onResult(null) }
}
