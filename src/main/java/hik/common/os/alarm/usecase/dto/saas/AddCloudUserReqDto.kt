/*
 * Carries user, contact and device fields as a kotlinx.serialization data class, with an optional
 * nested session-authentication record.
 */
package hik.common.os.alarm.usecase.dto.saas

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so decoding accepts JSON that lacks any key;
 * only id is renamed, to the key "ID".
 */
@Serializable
data class AddCloudUserReqDto(
    @SerialName("ID")
    val id:Int? = null,
    val idCreator:Int? = null,
    val userName:String? = null,
    val userNickName:String? = null,
    val userType:String? = null,
    val userScope:String? = null,
    val userDuration:String? = null,
    val phoneNum:String? = null,
    val emailAddress:String? = null,
    val sessionAuthEnabled:Boolean? = null,
    val remoteSessionAuthInfo:RemoteSessionAuthInfo? = null,
    val userID:String? = null,
    val deviceSerial:String? = null,
){
    /**
     * Serialized only as the value of remoteSessionAuthInfo; all of its fields are optional
     * strings.
     */
    @Serializable
    data class RemoteSessionAuthInfo(
        val userNameSessionAuthInfo:String? = null,
        val phoneNumSessionAuthInfo:String? = null,
        val emailAddressSessionAuthInfo:String? = null,
        val salt:String? = null,
        val salt2:String? = null,
    )
}
