/*
 * Holds one device user's configuration as parsed JSON: identity and contact fields, passwords,
 * keypad codes, local and remote permissions, push and control parameters, and session and login
 * settings. Every field is nullable and starts null, so a key missing from the JSON leaves null
 * rather than a default. Gson annotations rename the keys whose spelling differs from the Kotlin
 * property names.
 */
package hik.common.os.axalarmmodule.http.dto

import com.google.gson.annotations.SerializedName
import hik.common.os.axalarmmodule.http.resp.BasePropResp

/**
 * 设备用户配置：基本信息、键盘密码、本地与远程权限、推送与控制参数
 */
class UserConfigDTO : BasePropResp() {
    /**
     * Gson reads and writes the JSON key "ID" here; without the annotation it would use "id" and
     * miss the value.
     */
    @SerializedName("ID")
    var id: Int? = null

    /**
     * The same renaming applies to the key "IDCreator".
     */
    @SerializedName("IDCreator")
    var idCreator: Int? = null
    var userName: String? = null
    var userNickName: String? = null
    var userType: String? = null
    var userScope: String? = null
    var userDuration: String? = null
    var temporaryUserParam: TemporaryUserParamDTO? = null
    var remark: String? = null
    var keypadInfo: KeypadInfoDTO? = null
    var phoneNum: String? = null
    var emailAddress: String? = null
    var loginPassword: String? = null
    var password: String? = null
    var userActivationStatus: String? = null
    var remoteNum: Int? = null
    var localPermission: UserPermissionDTO? = null
    var remotePermission: UserPermissionDTO? = null
    var eventPushParams: UserPushParamDTO? = null
    var userCtrlParams: UserCtrlParamDTO? = null
    var sessionAuthEnabled: Boolean? = null
    var sessionAuthInfo: SessionAuthInfo? = null
    var userID: String? = null
    var delRelatedOperatorInfoEnabled: Boolean? = null
    var delRelatedInstallerInfoEnabled: Boolean? = null
    var cardNum: Int? = null

    /**
     * Maps the capitalised JSON key "Attribute" to the lower-case property.
     */
    @SerializedName("Attribute")
    var attribute: AttributeDTO? = null
    var passwordValidity: Int? = null
    var loginTypeList: List<LoginTypeListDTO>? = null

    /**
     * The JSON key spells "onlineUserlimit" with a lower-case l. The annotation keeps that
     * spelling, so changing it here would stop the value from parsing.
     */
    @SerializedName("onlineUserlimit")
    var onlineUserLimit: Int? = null
    var passwordMinLength: Int? = null
    var passwordStrengthLevel: String? = null
    var userLock: UserLockDTO? = null
    var userDisabled: Boolean? = null
    var singleUserParam: SingleUserParamDTO? = null
    var planID: Int? = null

    /**
     * Temporary-user validity: scheduled begin/end windows, a status string and the remaining
     * valid time. The window list is a MutableList, so callers can add or remove windows in place.
     */
    class TemporaryUserParamDTO {
        var scheduledOperationList: MutableList<ScheduledOperationListDTO>? = null
        var validPeriodStatus: String? = null
        var remainingValidTime: Int? = null

        class ScheduledOperationListDTO {
            var beginTime: String? = null
            var endTime: String? = null
        }
    }

    /**
     * Keypad and duress codes, with their status strings and the duress mode.
     */
    class KeypadInfoDTO {
        var keypadPassword: String? = null
        var duressPassword: String? = null
        var keypadPasswordStatus: String? = null
        var duressPasswordStatus: String? = null
        var duressPasswordMode: String? = null
    }

    class SessionAuthInfo {
        var userNameSessionAuthInfo: String? = null
        var phoneNumSessionAuthInfo: String? = null
        var emailAddressSessionAuthInfo: String? = null
        var salt: String? = null
        var salt2: String? = null
    }

    class AttributeDTO {
        var inherent: Boolean? = null
    }

    class LoginTypeListDTO {
        var loginType: String? = null
        var loginTypeEnabled: Boolean? = null
    }

    class UserLockDTO {
        var enabled: Boolean? = null
        var maxTryTimes: Int? = null
    }

    /**
     * 单用户参数：有效期状态
     */
    class SingleUserParamDTO {
        var validPeriodStatus: String? = null
    }
}
