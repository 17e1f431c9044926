package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * The water leak detector settings of one zone, as the device's item config returns and takes them.
 */
class WaterLeakItemResp {
    @SerializedName("WaterLeakDetector")
    var waterLeakItem: WaterLeakItem? = null
}
