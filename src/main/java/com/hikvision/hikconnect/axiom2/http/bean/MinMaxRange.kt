package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Text

/**
 * An XML capability or setting element with a bounded value, whose text is the value itself, for
 * example `<portNo>21</portNo>`. An empty element leaves value null.
 */
class MinMaxRange {
    @field:Text(required = false)
    var value: String? = null
}
