/*
 * Lists receiver module types, each pairing a display string resource with the type string it
 * stands for.
 */
package com.hikvision.hikconnect.axiom2.constant

import com.hikvision.hikconnect.axiom2.R

 enum class RecvModuleTypeEnum(val resId:Int, val type:String) {
    RS485R3WirelessRecv(R.string.ax2_tri_x_receiver, "RS485R3WirelessRecv"),
    RS485RXWirelessRecv(R.string.ax2_cam_x_receiver, "RS485RXWirelessRecv"),
    keypad(R.string.ax2_keypad_receiver, "keypad");

    companion object
}
