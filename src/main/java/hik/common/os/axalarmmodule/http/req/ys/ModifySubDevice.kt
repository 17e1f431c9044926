/*
 * Sends a sub-device configuration change for a parent device and defines the mutable request
 * model it sends. The caller fills a ModifySubDevice, whose two lists hold DataBean entries that
 * may each carry an ExtensionInfo, then calls modifySubDevice, which converts the model with toDto
 * and sends it under a context built from the serial. Every field defaults to null, so callers set
 * only what they need.
 */
package hik.common.os.axalarmmodule.http.req.ys

import hik.common.os.axalarmmodule.http.api.kmp.hpp.HppApiService
import hik.common.os.axalarmmodule.http.api.kmp.hpp.toDto
import androidx.annotation.Keep
import hik.common.os.axalarmmodule.http.req.ys.ModifySubDevice
import kotlinx.coroutines.CoroutineScope

/**
 * Whatever the service call returns is not used here, so the caller learns nothing beyond the
 * function completing or throwing.
 */
suspend fun CoroutineScope.modifySubDevice(
    deviceSerial: String,
    req: ModifySubDevice
) {
    // The context comes from the deviceSerial argument, not from req.deviceSerial, and nothing
    // here requires the two to match.
    HppApiService.hppService.modifySubDevice(
        HppApiService.getOtapContext(deviceSerial),
        req.toDto()
    )
}

/**
 * 配置子设备请求实体
 */
@Keep
class ModifySubDevice {

    /**
     * 子设备能力集
     */
    var subParam: List<DataBean>? = null

    /**
     * 局部刷新子设备
     */
    var childDeviceReqs: List<DataBean>? = null

    /**
     * 待修改的设备序列号
     */
    var deviceSerial: String? = null

    /**
     * 子设备约定 HIK | ONVIF
     */
    var childProtocolType: String? = null

    /**
     * These are the values for childProtocolType, and they are declared var, so a reassignment
     * anywhere changes what every later reader sees.
     */
    companion object {
        /**
         * 海康约定
         */
        var HIK = "HIK"

        /**
         * onvif
         */
        var ONVIF = "ONVIF"
    }

    /**
     * Both subParam and childDeviceReqs use this entry, so the two lists carry entries of the same
     * shape.
     */
    @Keep
    class DataBean {
        /**
         * 子设备序列号
         */
        var childDevID: String? = null

        /**
         * ipv4地址
         */
        var ipv4Address: String? = null

        /**
         * 发流服务器域名
         */
        var hostname: String? = null

        /**
         * 海康约定--设备协议版本
         */
        var HIKProtocolType: String? = null

        /**
         * 设备端口号
         */
        var portNo: Int? = null

        /**
         * 寻址格式
         * IP-ipv4地址
         * DN-发流服务器域名
         */
        var addressingFormatType: String? = null

        /**
         * 设备账号用户名
         */
        var username: String? = null

        /**
         * 设备登录密码
         */
        var password: String? = null

        /**
         * 拓展字段
         */
        var extensionInfo: ExtensionInfo? = null
    }

    /**
     * getStream is a nullable Boolean, so leaving it unset is distinct from setting it to false.
     */
    @Keep
    class ExtensionInfo {
        /**
         * 设备形态信息
         */
        var deviceClass: String? = null

        /**
         * 是否国标拉流
         */
        var getStream: Boolean? = null

        /**
         * 发流协议
         */
        var streamProtocolType: String? = null
    }
}
