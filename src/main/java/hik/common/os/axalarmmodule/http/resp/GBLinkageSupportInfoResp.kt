/*
 * Gson-mapped report of which linkage parameters a device supports, as parameter-name lists
 * overall, for all zones and per zone type, plus a version string.
 */
package hik.common.os.axalarmmodule.http.resp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GBLinkageSupportInfoResp(
        @SerializedName("allSupportParam")
        var allSupportParam: List<String>? = null,
        @SerializedName("allZonesSupportParams")
        var allZonesSupportParams: List<String>? = null,
        @SerializedName("supportInfo")
        var supportInfo: List<SupportInfo>? = null,
        @SerializedName("version")
        var version: String? = null,
) : BasePropResp() {
    /**
     * One supportInfo entry, pairing a zoneType with the parameter names it supports.
     */
    data class SupportInfo(
            @SerializedName("supportParam")
            var supportParam: List<String>? = null,
            @SerializedName("zoneType")
            var zoneType: String? = null,
    )
}
