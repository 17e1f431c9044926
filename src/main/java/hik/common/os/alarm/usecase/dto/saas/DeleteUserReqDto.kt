/*
 * Serializable request body naming a device by serial and a delete mode, plus four optional target
 * lists whose entries each wrap nullable fields; any list left unset defaults to null.
 */
package hik.common.os.alarm.usecase.dto.saas

import kotlinx.serialization.Serializable

@Serializable
data class DeleteUserReqDto(
    val deleteMode: String,
    val deviceSerial: String,
    val userNameList: List<UserNameList>? = null,
    val userTypeList: List<UserTypeList>? = null,
    val phoneNumList: List<PhoneNumList>? = null,
    val emailAddressList: List<EmailAddressList>? = null
) {
    /**
     * Each entry wraps one user name in an object rather than a bare string.
     */
    @Serializable
    data class UserNameList(
        val userName: String? = null
    )

    /**
     * Pairs a user type with a scope; either may be null.
     */
    @Serializable
    data class UserTypeList(
        val userType: String? = null,
        val userScope: String? = null
    )

    @Serializable
    data class PhoneNumList(
        val phoneNum: String? = null
    )

    @Serializable
    data class EmailAddressList(
        val emailAddress: String? = null
    )
}
