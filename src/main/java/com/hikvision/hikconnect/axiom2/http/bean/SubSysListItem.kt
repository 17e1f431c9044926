package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * An entry of SubSysList, wrapping one subsystem under the "SubSys" key.
 */
@Keep
@JsonIgnoreProperties(ignoreUnknown = true)
class SubSysListItem {
    lateinit var SubSys: SubSysInfo
}
