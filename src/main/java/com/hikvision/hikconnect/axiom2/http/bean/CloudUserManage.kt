/*
 * Holds one user's account, contact, password, card, remote-control and permission data as a
 * mutable bean that JSON libraries read and write. Every field is nullable and defaults to null,
 * so an instance can start empty and carry only the keys a given message includes; Jackson skips
 * any JSON key that has no matching property.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName

@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
data class CloudUserManage(
    var id: Int? = null,
    var enabled: Boolean? = null,
    var delRelatedAccountInfoEnabled: Boolean? = null,
    var delRelatedOperatorInfoEnabled: Boolean? = null,
    var delRelatedInstallerInfoEnabled: Boolean? = null,
    var userName: String? = null,
    var userNickName: String? = null,
    var userNameSessionAuthInfo: String? = null,
    var phoneNum: String? = null,
    var phoneNumSessionAuthInfo: String? = null,
    var emailAddress: String? = null,
    var emailAddressSessionAuthInfo: String? = null,
    var duressPassword: String? = null,
    var keypadPassword: String? = null,
    var singleKeypadEnable: Boolean? = null,
    var temporaryLocalOperator: TemporaryLocalOperator? = null,
    var invalidkeypadPassword: Boolean? = null,
    var invalidDuressPassword: Boolean? = null,
    var loginPassword: String? = null,
    var userOperateType: Int? = null,
    var password: String? = null,
    var userLevel: String? = null,
    var salt: String? = null,
    var salt2: String? = null,
    @SerializedName("CardList")
    var cardList: List<UserCardInfo>? = null,
    var remoteCtrlList: List<UserRemoteCtrlInfo>? = null,
    @SerializedName("RemotePermission")
    var remotePermission: UserPermissionResp.RemotePermission? = null,
    @SerializedName("remotePermission")
    var setRemotePermission: UserPermissionResp.RemotePermission? = null,
    @SerializedName("LocalPermission")
    var localPermission: UserPermissionResp.RemotePermission? = null,
    var userID: String? = null,
    var userNo: Int? = null,
    var adminType: String? = null,
    var installerType: String? = null,
    var subUserType: String? = null,
)
