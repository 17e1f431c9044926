package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Attribute

/**
 * An XML capability element with a decimal range, whose max attribute is the largest allowed
 * value; null when the device gives none.
 */
class MinMaxDoubleRange {
    @field:Attribute(name = "max", required = false)
    var max: Double? = null
}
