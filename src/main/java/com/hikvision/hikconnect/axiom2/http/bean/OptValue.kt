package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Text

/**
 * An XML capability or setting element whose text is the chosen value, for example
 * `<uploadProtocolType>FTP</uploadProtocolType>`. An empty element leaves value null. In a
 * capability the element lists its allowed values in the opt attribute, comma-separated (for
 * example `<uploadProtocolType opt="FTP,SFTP">`); null when absent.
 */
class OptValue {
    @field:Attribute(name = "opt", required = false)
    var opt: String? = null
    @field:Text(required = false)
    var value: String? = null
}
