/*
 * Maps a device list from JSON into its summaries, meta data and paging data; Gson's
 * @SerializedName ties each property to the JSON key of the same name.
 */
package hik.business.os.convergence.model.bean

import com.google.gson.annotations.SerializedName

data class HcDeviceListBean(
    @SerializedName("deviceSummaryInfos")
    val deviceSummaryInfos: List<DeviceSummaryInfo>,
    @SerializedName("meta")
    val meta: MetaBean,
    @SerializedName("page")
    val page: Page
)
