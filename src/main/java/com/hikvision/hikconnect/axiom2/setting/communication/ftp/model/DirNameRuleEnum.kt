/*
 * Maps each directory naming rule to the string value it is sent as and the string resource that
 * labels it.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.ftp.model

import com.hikvision.hikconnect.axiom2.R

/**
 * value holds the string form of each rule, for example devIp for DEVICE_IP.
 */
enum class DirNameRuleEnum(val value: String, val resId: Int) {
    CUSTOM("customize", R.string.host_custom),
    DEVNAME("devName", R.string.ax2_device_name),
    DEVICE_NO("devId", R.string.deviceserial),
    DEVICE_IP("devIp", R.string.ax2_device_ip_address),
    CHANNEL_NO("chanId", R.string.ax2_channel_no),
    CHANNEL_NAME("chanName", R.string.label_channel_name)
    ;
    companion object {

    }
}
