/*
 * Read-only summary of one switch, decoded through Jackson annotations: identity and software
 * details, uptime, port security, VLAN counts, power figures, MAC aging, management VLAN, priority
 * and bridge MAC. Non-null properties expect a value, while the nullable ones can hold null.
 */
package hik.pm.business.switches.model.entity.otap

import com.fasterxml.jackson.annotation.JsonProperty
import hik.pm.business.switches.model.entity.annotation.NoArgConstructor

/**
 * JsonProperty on the backing fields binds the JSON keys EZRegisterStatus, EZEnabled and EZQRCode
 * to properties with different Kotlin names, and pins isChassisDevice to its exact key.
 * portSecuType is a plain String, so values other than the four listed in its comment are not
 * rejected here. As a data class, equality and copy cover every constructor property.
 */
@NoArgConstructor
data class GetSwitchSumInfo(
    /**
     *  交换机类型，不同供应商的交换机ID不同
     */
    val switchType: String,

    /**
     * 交换机型号名称
     */
    val switchTypeName: String,

    /**
     * 总端口数
     */
    val portNum: Int,

    /**
     * 交换机名称
     */
    val deviceName: String,

    /**
     * 交换机连接时间
     */
    val deviceUpTime: Long,

    /**
     * 交换机型号
     */
    val model: String?,

    /**
     * 交换机序列号
     */
    val serialNumber: String?,

    /**
     * 交换机软件版本号
     */
    val softwareVersion: String?,

    /**
     *  端口安全是否开启  true:开启 false:没有开启
     */
    val portSecuEnabled: Boolean,

    /**
     *   端口安全类型  forbidden:禁用, authorization:仅授权访问 connect: 仅连接, register: 仅注册
     */
    val portSecuType: String?,

    /**
     *当前VLAN数量
     */
    val VLANNum: Int?,

    /**
     * 最大VLAN数量
     */
    val VLANMaxNum: Int?,

    /**
     * 交换机维护状态
     */
    @field:JsonProperty("EZRegisterStatus")
    val isEZRegisterStatus: Boolean,

    /**
     * 交换机视维管理状态
     */
    @field:JsonProperty("EZEnabled")
    val isEZEnabled: Boolean?,

    /**
     * 交换机二维码
     */
    @field:JsonProperty("EZQRCode")
    val ezQRCode: String?,

    /**
     *  交换机IPV4地址 192.168.0.55
     */

    val ipv4Address: String?,

    /**
     *
     * 交换机MAC地址
     */
    val macAddress: String?,

    /**
     * 实时功耗
     */
    val power: Double,

    /**
     * 最大功耗
     */
    val maxPower: Double,

    /**
     * 7日内峰值功耗
     */
    val day7PeakPower: Double,

    /**
     *   表项老化时间
     */
    val macAging: Int,

    /**
     * 基础管理交换机配置界面中的视频VLAN号
     */
    val manageVLAN: Int,

    /**
     *
     * 是否是虚拟机交换机
     */
    @field:JsonProperty("isChassisDevice")
    val isChassisDevice: Boolean,
    /**
     * 优先级
     */
    val priority :Int,

    /**
     * 生成树协议的桥MAC地址
     */
    val bridgeMacAddress :String?
)
