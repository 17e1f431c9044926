package hik.common.os.axalarmmodule.http.resp

import com.google.gson.annotations.SerializedName

/**
 * 分享设备结果信息
 * @param shareId 设备分享请求id
 * @param subSerial 设备序列号
 */
data class ShareDeviceResultInfo(
    @SerializedName("shareId")
    val shareId: String,

    @SerializedName("subSerial")
    val subSerial: String
)
