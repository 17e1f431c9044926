package com.hikvision.hikconnect.axiom2.http.bean

/**
 * A JSON capability for a switch: the values it may take ([true, false] when both are allowed);
 * opt is null when the device sends no list.
 */
class OptionBooleanListResp {
    var opt: List<Boolean>? = null
}
