package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.google.gson.annotations.SerializedName

/**
 * The reply of searchSubSysConfig: the configuration of each subsystem asked for.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class SubsysConfigSearchResp : BaseResponseStatusResp() {
    @SerializedName("List")
    var list: List<SubsysConfigItem>? = null
}
