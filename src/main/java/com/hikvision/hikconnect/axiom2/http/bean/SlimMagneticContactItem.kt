/*
 * Holds the zone's LED, sensitivity, heartbeat and packet-loss values, and turns the LED switch
 * into display text.
 */
package com.hikvision.hikconnect.axiom2.http.bean

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.hikvision.hikconnect.axiom2.R

/**
 * Settings of a slim magnetic contact zone.
 */
data class SlimMagneticContactItem(
    @SerializedName("LEDEnabled")
    var lEDEnabled: Boolean? = null, // 指示灯开关
    var sensitivityLevel: String? = null,
    var heartBeatInterval: Int? = null,
    var exCommPacketLoss: Int? = null
) {
    /**
     * Null counts as off: only an explicit true gives the on string.
     */
    fun getLEDStatus(context: Context): String {
        return context.getString(if (lEDEnabled == true) R.string.ax2_status_on else R.string.ax2_status_off)
    }
}
