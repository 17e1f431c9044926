package com.hikvision.hikconnect.axiom2.http.bean

import com.google.gson.annotations.SerializedName

/**
 * The temperature/humidity detector settings of one zone, as the device's item config returns and takes them.
 */
class TemperatureHumidityDetectorItemResp {
    @SerializedName("TemperatureHumidityDetector")
    var temperatureHumidityDetector: TemperatureHumidityDetectorItem? = null
}
