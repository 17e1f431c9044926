/*
 * Holds a sub-device's cached details read from JSON by Gson, with @SerializedName mapping keys
 * such as "childDevID" and "180PircamDetector" (not a legal Kotlin name) onto properties. Every
 * property is nullable, so a key missing from the JSON leaves its value null instead of failing.
 * Nested classes model the two detector objects and the entries of the deviceDescription list.
 */
package hik.common.os.axalarmmodule.webconfig.domain.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 *
 * 子设备的缓存信息
 */
@Keep
data class SubDeviceCacheInfo(

    // 子设备名称
    val name: String?,
    // 防区名称
    val zoneName: String?,
    // 子设备id
    @SerializedName("childDevID")
    val childId: String?,
    // 设备模块
    val model: String?,

    val deviceNo: Int?,
    val moduleType: String?,
    val parentNode: String?,
    val childDescription: String?,
    val color: String?,
    val isAssociated: Boolean?,
    val linkageSubSystems: List<Int>?,
    val tripleTechnologyPirDetector: TripleTechnologyPirDetector?,
    @SerializedName("180PircamDetector")
    val pircam180Detector: Pircam180Detector?,
    val sirenType: String?,
    val connectType: String?,
    val streamType: String?,
    val userName: String?,
    @SerializedName("HIKProtocolType")
    val hIKProtocolType: String?,
    val accessProType: String?,
    @SerializedName("zoneID")
    val zoneId: String?,
    val subModuleType: String?,
    val httpPortNo: String?,
    val portNo: String?,
    val ipv4Address: String?,
    val deviceDescription: List<DeviceDescription>?,

    @SerializedName("zoneLinkageVideoID")
    val zoneLinkageVideoId: Int?,

    val detectorType: String?,
    val version: String?
) {
    /**
     * Read from the tripleTechnologyPirDetector key and holds only its pircamConnected string.
     */
    data class TripleTechnologyPirDetector (

        val pircamConnected: String?

    )

    /**
     * Same shape as TripleTechnologyPirDetector, but read from the "180PircamDetector" key.
     */
    data class Pircam180Detector (

        val pircamConnected: String?

    )

    /**
     * One entry of the deviceDescription list. Every parameter has a default, so Kotlin generates
     * a no-argument constructor, and properties absent from the JSON stay null.
     */
    data class DeviceDescription (

        var parentDevID: String? = null,

        var addedID: Int? = null,

        var addedFunction: String? = null

    )
}
