package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * The glass break detector settings of one zone, as the device's item config returns and takes them.
 */
class GlassBreakDetectorItemResp {
    @SerializedName("GlassBreakDetector")
    var glassBreakDetector: GlassBreakDetectorItem? = null
}
