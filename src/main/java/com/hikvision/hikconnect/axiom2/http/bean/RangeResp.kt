package com.hikvision.hikconnect.axiom2.http.bean

import java.io.Serializable

/**
 * A JSON capability range: the smallest and largest allowed value, both inclusive (for a text
 * field, its length).
 */
class RangeResp : Serializable {
    var min: Int = 0
    var max: Int = 0
}
