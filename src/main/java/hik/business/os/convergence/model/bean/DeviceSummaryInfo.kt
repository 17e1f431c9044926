/*
 * Gson model summarising one device: serial, name, type, custom type, version and optional nested
 * DeviceShareInfo.
 */
package hik.business.os.convergence.model.bean

import com.google.gson.annotations.SerializedName

/**
 * Only deviceShareInfo is nullable, but Gson can still leave the non-null Strings null when their
 * keys are missing.
 */
data class DeviceSummaryInfo(
    @SerializedName("customType")
    val customType: String,
    @SerializedName("deviceSerial")
    val deviceSerial: String,
    @SerializedName("deviceShareInfo")
    val deviceShareInfo: DeviceShareInfo?,
    @SerializedName("deviceType")
    val deviceType: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("version")
    val version: String
)
