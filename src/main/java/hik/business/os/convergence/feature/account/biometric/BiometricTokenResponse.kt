/*
 * Gson-mapped reply holding a token, null when the JSON lacks it.
 */
package hik.business.os.convergence.feature.account.biometric

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BiometricTokenResponse(
    @SerializedName("token")
    val token: String? = null,
)
