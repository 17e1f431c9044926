package com.hikvision.hikconnect.axiom2.http.bean

/**
 * A JSON capability that lists the numbers a setting may take; opt is null when the device sends
 * no list.
 */
class OptionNumberListResp {
    var opt: List<Int?>? = null
}
