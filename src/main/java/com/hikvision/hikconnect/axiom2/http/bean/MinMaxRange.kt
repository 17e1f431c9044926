package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Text

/**
 * An XML capability or setting element with a bounded value, whose text is the value itself, for
 * example `<portNo>21</portNo>`, and whose bounds are attributes, for example
 * `<MTU min="576" max="1500">`. An empty element leaves value null; a missing bound stays null.
 */
class MinMaxRange {
    @field:Attribute(name = "min", required = false)
    var min: Int? = null

    @field:Attribute(name = "max", required = false)
    var max: Int? = null

    @field:Text(required = false)
    var value: String? = null
}
