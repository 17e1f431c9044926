package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * The configuration of every subsystem (partition) of the alarm host.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class SubsysConfigResp : BaseResponseStatusResp() {
    /** The property keeps the capitalised name because it is also the JSON key. */
    var List: List<SubsysConfigItem>? = null
}
