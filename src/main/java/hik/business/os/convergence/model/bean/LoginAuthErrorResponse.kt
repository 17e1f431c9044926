package hik.business.os.convergence.model.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * 登录鉴权 异常 返回体
 */
@Parcelize
class LoginAuthErrorResponse @JvmOverloads constructor(
    var token: String? = null,
    var installerId: String? = null,
    var oneHikId: String? = null,
    var hppTicket: String? = null,
    var email: String? = null,
    var reSendCode: String? = null,
    var reSendCodeDuration: Int? = null,
    var installerEmail: String? = null,
    var ticket: String? = null,
    var service: String? = null
) : Parcelable
