package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName

/**
 * One cloud user of the device, as the device reports it.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class CloudUserManageResp : BaseResponseStatusResp() {
    @SerializedName("CloudUserManage")
    var cloudUserManage: CloudUserManage? = null

    /**
     * A modify request for this user. It carries a copy of the user, so changes made to the
     * request leave this response as it was.
     */
    fun generateReq(): CloudUserManageReq {
        val req = CloudUserManageReq()
        req.cloudUserManage = cloudUserManage?.copy()
        return req
    }

    /**
     * The user's permissions in the XML form of ISAPI/Security/UserPermission: id and userID from
     * the user's id, the remote and local permissions converted from the JSON form. userType is
     * left for the caller; a null user gives a permission with every field null.
     */
    fun convert(manage: CloudUserManage?): UserPermission {
        val permission = UserPermission()
        permission.id = manage?.id
        permission.userID = manage?.id
        permission.remotePermission = manage?.remotePermission?.convert()
        permission.localPermission = manage?.localPermission?.convert()
        return permission
    }
}
