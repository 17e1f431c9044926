/*
 * Models one user's configuration as a tree of kotlinx.serialization data classes, with nested
 * classes for the sub-objects. Every property is nullable and defaults to null, so a payload that
 * carries only some keys still decodes and the missing ones read as null. Most JSON keys match the
 * property names; ID, IDCreator, Attribute and onlineUserlimit are mapped through @SerialName, so
 * renaming those properties leaves the wire format unchanged.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * 用户配置
 */
@Serializable
data class UserConfigDto(
    @SerialName("ID")
    val id: Int? = null,
    @SerialName("IDCreator")
    val idCreator: Int? = null,
    val userName: String? = null,
    val userNickName: String? = null,
    val userType: String? = null,
    val userScope: String? = null,
    val userDuration: String? = null,
    val temporaryUserParam: TemporaryUserParamDto? = null,
    val remark: String? = null,
    val keypadInfo: KeypadInfoDto? = null,
    val phoneNum: String? = null,
    val emailAddress: String? = null,
    val loginPassword: String? = null,
    val password: String? = null,
    val userActivationStatus: String? = null,
    val remoteNum: Int? = null,
    val localPermission: UserPermissionDto? = null,
    val remotePermission: UserPermissionDto? = null,
    val eventPushParams: UserPushParamDto? = null,
    val userCtrlParams: UserCtrlParamDto? = null,
    val sessionAuthEnabled: Boolean? = null,
    val sessionAuthInfo: SessionAuthInfoDto? = null,
    val userID: String? = null,
    val delRelatedOperatorInfoEnabled: Boolean? = null,
    val delRelatedInstallerInfoEnabled: Boolean? = null,
    val cardNum: Int? = null,
    @SerialName("Attribute")
    val attribute: AttributeDto? = null,
    val passwordValidity: Int? = null,
    val loginTypeList: List<LoginTypeListDto>? = null,
    @SerialName("onlineUserlimit")
    val onlineUserLimit: Int? = null,
    val passwordMinLength: Int? = null,
    val passwordStrengthLevel: String? = null,
    val userLock: UserLockDto? = null,
    val userDisabled: Boolean? = null,
    val singleUserParam: SingleUserParamDto? = null,
    val planID: Int? = null,
) {
    // Decoded from the "Attribute" key of the parent; it carries only the inherent flag.
    @Serializable
    data class AttributeDto(
        val inherent: Boolean? = null
    )

    // Statuses and mode are kept as raw strings rather than enums, so any value the peer sends
    // decodes without error.
    @Serializable
    data class KeypadInfoDto(
        val keypadPassword: String? = null,
        val duressPassword: String? = null,
        val keypadPasswordStatus: String? = null,
        val duressPasswordStatus: String? = null,
        val duressPasswordMode: String? = null
    )

    // A null loginTypeList in the parent means the key was absent, which is distinct from an empty
    // list.
    @Serializable
    data class LoginTypeListDto(
        val loginType: String? = null,
        val loginTypeEnabled: Boolean? = null
    )

    // All values, including both salts, are plain strings and are passed through without any
    // decoding here.
    @Serializable
    data class SessionAuthInfoDto(
        val userNameSessionAuthInfo: String? = null,
        val phoneNumSessionAuthInfo: String? = null,
        val emailAddressSessionAuthInfo: String? = null,
        val salt: String? = null,
        val salt2: String? = null,
    )

    @Serializable
    data class SingleUserParamDto(
        val value: String? = null
    )

    // Groups the temporary user's schedule windows, validity status and remaining time.
    @Serializable
    data class TemporaryUserParamDto(
        val scheduledOperationList: List<ScheduledOperationListDto>? = null,
        val validPeriodStatus: String? = null,
        val remainingValidTime: Int? = null
    ) {
        /**
         * The begin and end times stay as strings, so their format is not checked during decoding.
         */
        @Serializable
        data class ScheduledOperationListDto(
            val beginTime: String? = null,
            val endTime: String? = null
        )
    }

    // Pairs the lock switch with the allowed number of attempts.
    @Serializable
    data class UserLockDto(
        val enabled: Boolean? = null,
        val maxTryTimes: Int? = null
    )
}
