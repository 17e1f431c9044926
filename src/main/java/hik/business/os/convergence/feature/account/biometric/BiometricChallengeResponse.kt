/*
 * Gson-mapped server reply carrying a challenge string, left null when the JSON omits it.
 */
package hik.business.os.convergence.feature.account.biometric

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class BiometricChallengeResponse(
    @SerializedName("challenge")
    val challenge: String? = null,
)
