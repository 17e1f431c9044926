package hik.common.os.axalarmmodule.http.cap.subsys

import hik.common.os.axalarmmodule.http.cap.BaseOTAPCap

/**
 * 设备能耗模式切换能力(只作能力是否存在的判断)
 */
class DeviceEnergyModeSwitchCap : BaseOTAPCap<Any>()
