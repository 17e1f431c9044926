/*
 * Request body adding child devices to a device. sub1G lists one kind of child, and subParam lists
 * the other access types with their addressing, credential and description details. convert in
 * HppAddChildReq.kt copies only childProtocolType and subParam, so deviceSerial and sub1G are not
 * carried over.
 */
package hik.common.os.axalarmmodule.http.req.ys

import com.google.gson.annotations.SerializedName

/**
 * 添加子设备：sub1G 为无线子设备，subParam 为其它接入方式的子设备参数
 */
class AddSubDeviceReq {
    var deviceSerial: String? = null
    var childProtocolType: String? = null
    var sub1G: MutableList<Sub1G>? = null
    /**
     * convert hands over this same list reference, so HppAddChildReq and this request share it.
     */
    var subParam: MutableList<SubParam>? = null

    class Sub1G {
        var childDeviceId: String? = null
        var childDescprit: String? = null
        var model: String? = null
        var serialNumber: String? = null
    }

    class SubParam {
        var childDevID: String? = null
        var model: String? = null
        var serialNumber: String? = null
        var addedID: Int? = null
        var addedDeviceType: String? = null
        var parentDevID: String? = null
        var username: String? = null
        var password: String? = null
        var addressingFormatType: String? = null
        var ipv4Address: String? = null
        var portNo: Int? = null

        /**
         * Gson uses key HIKProtocolType for this field.
         */
        @SerializedName("HIKProtocolType")
        var hikProtocolType: String? = null
        /**
         * Each entry names a parent device ID, an added ID and an added function.
         */
        var deviceDescription: MutableList<DeviceDescription>? = null
        var extensionInfo: ExtensionInfo? = null
    }

    class DeviceDescription {
        var parentDevID: String? = null
        var addedID: Int? = null
        var addedFunction: String? = null
    }

    class ExtensionInfo {
        var devicesAssets: String? = null
    }
}
