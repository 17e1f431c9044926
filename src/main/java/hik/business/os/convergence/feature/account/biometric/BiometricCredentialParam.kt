/*
 * Request body that Gson serializes from a credential id, its signature and the public key; Gson
 * drops the key while it is null.
 */
package hik.business.os.convergence.feature.account.biometric

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BiometricCredentialParam(
    @SerializedName("credentialId")
    val credentialId: String,
    @SerializedName("signature")
    val signature: String,
    @SerializedName("publicKey")
    val publicKey: String? = null,
)
