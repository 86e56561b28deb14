package app.event

import android.util.Base64
import java.security.MessageDigest

/**
 * Signs request values: the signature of a text is the Base64 (no wrapping) of its SHA-256 digest
 * in UTF-8. Callers join the fields a request carries (for example password then mobile) and send
 * the result along, so the server can tell the fields arrived as signed. The sign-in screens sign
 * a fresh UUID and use the result as the sign-in nonce.
 */
class SignatureManager {
    fun sign(value: String): String {
        val digest = MessageDigest.getInstance("SHA-256").digest(value.toByteArray(Charsets.UTF_8))
        return Base64.encodeToString(digest, Base64.NO_WRAP)
    }
}
