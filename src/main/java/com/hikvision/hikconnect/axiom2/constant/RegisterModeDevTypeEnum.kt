/*
 * Lists the device types supported in wireless registration mode. Each type is tied both to an
 * ExtDevType and to the type string used for it.
 */
package com.hikvision.hikconnect.axiom2.constant

/**
 * @Description:无线注册模式支持的设备类型
 */
enum class RegisterModeDevTypeEnum(val devType: ExtDevType, val type: String) {
    DetectorDev(ExtDevType.Detector, "detetor"),

    //警号
    WirelessSiren(ExtDevType.Siren, "wirelessSiren"),

    //中继器
    WirelessRepeater(ExtDevType.Repeater, "wirelessRepeater"),

    //输出模块
    WirelessOutputModule(ExtDevType.OutputModule, "wirelessOutput"),

    //键盘
    WirelessKeypad(ExtDevType.KeyPad, "wirelessKeypad"),

    //遥控器
    WirelessRemoteCtrl(ExtDevType.RemoteControl, "wirelessRemoteCtrl"),

    //读卡器
    CardReader(ExtDevType.CardReader, "cardReader");

    /**
     * The empty companion adds no members. It only gives companion extension functions something
     * to attach to.
     */
    companion object
}
