/*
 * Models a paged sub-device search response that Gson fills from JSON: each row groups device
 * entries under a parent device serial, alongside paging fields and a sort flag. Each device keeps
 * its tags as the raw JSON string from the "tags" key, and the computed tags property turns that
 * string into a string map.
 */
package hik.common.os.axalarmmodule.http.resp

import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp

/**
 * Every field is nullable and defaults to null, so keys missing from the JSON stay null.
 */
data class SubDeviceSearchResp(
    val pageSize: Int? = null,
    val page: Int? = null,
    val hasMore: Boolean? = null,
    val extendInfo: ExtendInfo? = null,
    val rows: List<RowItem>? = null
) {

    data class ExtendInfo(
        val hasSorted: Boolean? = null
    )

    data class RowItem(
        val superDeviceSerial: String? = null,
        val deviceInfos: List<DeviceInfo>? = null
    )

    data class DeviceInfo(
        val deviceSerial: String? = null,
        val childDeviceId: String? = null,
        val modelType: String? = null,
        val deviceType: String? = null,
        val customType: String? = null,
        val status: Int? = null,
        val version: String? = null,
        val upgradeFlag: Int? = null,
        @SerializedName("tags")
        val tagsJson: String? = null,
        val shadowInfo: List<MultiPropShadowResp.PropShadowItem>? = null
    ) {
        /**
         * Parsed again on every read and never cached. A null or empty tagsJson gives an empty map
         * without calling JsonUtils.
         */
        val tags: Map<String, String>
            get() {
                return if (tagsJson.isNullOrEmpty()) {
                    emptyMap()
                } else {
                    val result = JsonUtils.fromJson<Map<String, String>>(
                        tagsJson,
                        object : TypeToken<Map<String, String>>() {}.type
                    )
                    // An empty parsed result is swapped for the shared emptyMap().
                    if (result.isEmpty()) {
                        emptyMap()
                    } else {
                        result
                    }
                }
            }
    }
}
