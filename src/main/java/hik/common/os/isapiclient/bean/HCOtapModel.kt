/*
 * Rewrites a slash-separated otapUrl into a v3 iot-feature url and HTTP method, updating this
 * model in place.
 */
package hik.common.os.isapiclient.bean

import androidx.annotation.Keep

@Keep
data class HCOtapModel(var url: String = "", var method: String = "") {


    /**
     * The url needs at least eight segments and a dash in the third, or the indexing throws; the
     * method returns this, not a copy.
     */
    fun asOblatixModel(otapUrl: String, deviceSerial: String): HCOtapModel {
        var deviceChannelNo: String
        var iotDeviceId = deviceSerial

        var iotId: String
        var method: String
        var channelNo: String
        var model: String

        val list = otapUrl.split("/")
        deviceChannelNo = list[1]
        list[2].split("-").let {
            iotId = it[0]
            method = it[1]
        }
        channelNo = list[6]
        model = list[7]

        // With serial "S" and list[1] "2" the id becomes "S-2"; "global" leaves it as "S".
        if (deviceChannelNo != "global") {
            iotDeviceId = "$iotDeviceId-$deviceChannelNo"
        }
        // The first matching substring wins: operate and set use PUT, get uses GET, and any other
        // url is kept unchanged with PUT.
        if (otapUrl.contains("model/service/operate")) {
            url = "v3/iot-feature/action/$iotDeviceId/$method/$iotId/$channelNo/$model"
            this.method = "PUT"
        } else if (otapUrl.contains("model/attribute/get")) {
            url = "v3/iot-feature/fromDevice/$iotDeviceId/$method/$iotId/$channelNo/$model"
            this.method = "GET"
        } else if (otapUrl.contains("model/attribute/set")) {
            url = "v3/iot-feature/fromDevice/$iotDeviceId/$method/$iotId/$channelNo/$model"
            this.method = "PUT"
        } else {
            url = otapUrl
            this.method = "PUT"
        }
        return this
    }
}
