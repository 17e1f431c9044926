/*
 * Gson-mapped validity flag; because every field has a default, a reply without it reads as true.
 */
package hik.business.os.convergence.feature.account.biometric

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BiometricCredentialValidateResponse(
    @SerializedName("biometricCredentialValid")
    val biometricCredentialValid: Boolean = true,
)
