package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Text

/**
 * An XML capability or setting element whose text is the chosen value, for example
 * `<uploadProtocolType>FTP</uploadProtocolType>`. An empty element leaves value null.
 */
class OptValue {
    @field:Text(required = false)
    var value: String? = null
}
