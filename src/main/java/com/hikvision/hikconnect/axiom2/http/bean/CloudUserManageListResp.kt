package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName

/**
 * The device's cloud users; list is null when the device sends none.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class CloudUserManageListResp : BaseResponseStatusResp() {
    @SerializedName("List")
    var list: List<CloudUserManageResp>? = null
}
