package com.hikvision.hikconnect.axiom2.http.bean

import java.io.Serializable

/**
 * A JSON capability that lists the values (names or models) a setting may take; opt is null when
 * the device sends no list.
 */
class OptionListResp : Serializable {
    var opt: List<String>? = null
}
