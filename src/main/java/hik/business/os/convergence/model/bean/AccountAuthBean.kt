/*
 * Carries login and authentication values, all nullable except passwordType, which defaults to 0.
 */
package hik.business.os.convergence.model.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AccountAuthBean(
    var token: String? = null,
    var installerId: String? = null,
    var hppTicket: String? = null,
    var oneHikId: String? = null,
    var asTrustDevice: Boolean? = null,
    var reSendCode: String? = null,
    var twoFactorToken: String? = null,
    var service: String? = null,
    var ticket: String? = null,
    var passwordType: Int = 0,
) : Parcelable
