/*
 * Holds a user-deletion request as nullable, mutable properties, and each nested class wraps the
 * value of one list entry.
 */
package hik.common.os.axalarmmodule.http.req

class UserDeleteReq {
    var deleteMode: String? = null
    var loginPassword: String? = null
    /**
     * Unlike the phone and email lists, the name and type lists are MutableList, so entries can be
     * added in place.
     */
    var userNameList: MutableList<UserNameListDTO>? = null
    var phoneNumList: List<PhoneNumListDTO>? = null
    var emailAddressList: List<EmailAddressDTO>? = null
    var userTypeList: MutableList<UserTypeListDTO>? = null

    data class UserNameListDTO(var userName: String? = null)
    data class PhoneNumListDTO(var phoneNum: String? = null)
    data class UserTypeListDTO(var userType: String? = null, var userScope:String? = null)

    data class EmailAddressDTO(var emailAddress: String? = null)
}
