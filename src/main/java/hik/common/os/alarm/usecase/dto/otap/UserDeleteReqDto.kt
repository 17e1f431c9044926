/*
 * Models a serializable request body for deleting users, chosen by name, type with scope, phone
 * number or email address, plus a mode and login password. Every field is nullable and defaults to
 * null, so any subset can be built or decoded.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class UserDeleteReqDto (
    val deleteMode: String? = null,
    val userNameList: List<UserNameListDto>? = null,
    val userTypeList: List<UserTypeListDto>? = null,
    val phoneNumList: List<PhoneNumListDto>? = null,
    val emailAddressList: List<EmailAddressDto>? = null,
    val loginPassword: String? = null,
) {
    /**
     * Each entry wraps one value in its own object, so lists serialize as arrays of objects like
     * [{"userName":"a"}], not as plain strings.
     */
    @Serializable
    data class UserNameListDto (
        val userName: String? = null,
    )

    @Serializable
    data class UserTypeListDto (
        val userType: String? = null,
        val userScope: String? = null,
    )

    @Serializable
    data class PhoneNumListDto (
        val phoneNum: String? = null,
    )

    @Serializable
    data class EmailAddressDto (
        val emailAddress: String? = null,
    )
}
