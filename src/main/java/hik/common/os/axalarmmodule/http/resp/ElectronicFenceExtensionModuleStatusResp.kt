/*
 * Gson-mapped status response for an electronic fence extension module, adding three nullable
 * string fields to BaseExtDevStatusResp.
 */
package hik.common.os.axalarmmodule.http.resp

import com.google.gson.annotations.SerializedName

class ElectronicFenceExtensionModuleStatusResp : BaseExtDevStatusResp() {

    /**
     * The JSON key starts with a digit, so it cannot be a Kotlin name and needs this mapping.
     */
    @SerializedName("24hZoneStatus")
    var zoneS24htatus: String? = null

    @SerializedName("ACConnectStatus")
    var aCConnectStatus: String? = null

    @SerializedName("12VpowerSupply")
    var power12VSupply: String? = null
}
