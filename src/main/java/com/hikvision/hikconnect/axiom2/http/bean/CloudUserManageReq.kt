package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName

/**
 * The body that adds or modifies a cloud user: the user's settings.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class CloudUserManageReq {
    @SerializedName("CloudUserManage")
    var cloudUserManage: CloudUserManage? = null
}
