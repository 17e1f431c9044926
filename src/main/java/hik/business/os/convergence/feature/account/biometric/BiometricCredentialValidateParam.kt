/*
 * Request body that Gson serializes as a JSON object holding only credentialId.
 */
package hik.business.os.convergence.feature.account.biometric

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BiometricCredentialValidateParam(
    @SerializedName("credentialId")
    val credentialId: String,
)
