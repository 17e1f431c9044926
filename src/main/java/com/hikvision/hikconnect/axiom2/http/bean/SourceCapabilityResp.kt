package com.hikvision.hikconnect.axiom2.http.bean

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * What a video source (camera) offers when it is added as an input channel
 * (ISAPI/ContentMgmt/InputProxy/sourceCapability, XML): how many video inputs it has. Kept in
 * DeviceCapStore under this class's name.
 */
@Root(name = "SourceCapability", strict = false)
class SourceCapabilityResp : IsapiData {
    @field:Element(name = "videoInputNums", required = false)
    var videoInputNums: Int = 0
}
