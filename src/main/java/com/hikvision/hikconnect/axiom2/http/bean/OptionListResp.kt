package com.hikvision.hikconnect.axiom2.http.bean

/**
 * A JSON capability that lists the values (names or models) a setting may take; opt is null when
 * the device sends no list.
 */
class OptionListResp {
    var opt: List<String>? = null
}
