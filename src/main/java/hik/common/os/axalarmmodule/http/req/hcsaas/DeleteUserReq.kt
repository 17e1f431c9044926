/*
 * Describes a user deletion on one device by serial and delete mode, with optional lists that pick
 * users by name, type, phone number or email.
 */
package hik.common.os.axalarmmodule.http.req.hcsaas

data class DeleteUserReq(
    val deleteMode: String,
    val deviceSerial: String,
    val userNameList: List<UserNameList>? = null,
    val userTypeList: List<UserTypeList>?= null,
    val phoneNumList: List<PhoneNumList>?= null,
    val emailAddressList: List<EmailAddressList>?= null
) {
    data class UserNameList(
        var userName: String? = null
    )
    /**
     * Pairs a user type with its scope; either may be null.
     */
    data class UserTypeList(
        var userType: String? = null,
        var userScope: String? = null
    )
    data class PhoneNumList(
        var phoneNum: String? = null
    )
    data class EmailAddressList(
        var emailAddress: String? = null
    )
}
