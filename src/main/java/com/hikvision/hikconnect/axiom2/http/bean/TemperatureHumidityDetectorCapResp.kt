package com.hikvision.hikconnect.axiom2.http.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The capability of the temperature and humidity detector zones.
 */
@Keep
class TemperatureHumidityDetectorCapResp : BaseResponseStatusResp(), IsapiData {
    @SerializedName("TemperatureHumidityDetectorCap")
    var temperatureHumidityDetectorCap: TemperatureHumidityDetectorCap? = null
}
