package hik.common.os.axalarmmodule.http.resp

import com.google.gson.annotations.SerializedName

/**
 * 分享设备HTTP接口响应中的data字段数据
 * @param shareDeviceInfos 用于保存所有分享设备结果的不可变List
 */
data class ShareResponseData(
    @SerializedName("shareDeviceInfos")
    val shareDeviceInfos: List<ShareDeviceResultInfo>
)
