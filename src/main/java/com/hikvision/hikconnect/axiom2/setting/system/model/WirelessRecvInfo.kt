/*
 * Serializable record for a wireless receiver or keypad entry, with a lazily filled display name
 * and typed getters that expose the address only for the matching type.
 */
package com.hikvision.hikconnect.axiom2.setting.system.model

import android.content.Context
import com.hikvision.hikconnect.axiom2.R
import java.io.Serializable

class WirelessRecvInfo : Serializable {

    companion object {
        private const val serialVersionUID = 232586634250740873L
        const val TYPE_WIRELESS_RECV = 1
        const val TYPE_KEY_PAD = 2
    }

    var name: String? = null

    var address: Int? = null

    var type: Int? = null

    var checked: Boolean? = null

    /**
     * Computes the label once and stores it in name, so later calls ignore changes to type or
     * address; a null or unknown type gets the receiver label.
     */
    fun getName(context: Context): String {
        if (name == null) {
            name = if (type == null || type != TYPE_KEY_PAD) {
                context.getString(R.string.axiom_WirelessRecv) + " " + address
            } else {
                context.getString(R.string.axiom_keypad_format, address.toString())
            }
        }
        return name!!
    }

    fun getWirelessReceiverAddress(): Int? {
        return if (type == null || type != TYPE_WIRELESS_RECV) {
            null
        } else {
            address
        }
    }

    fun getKeypadAddress(): Int? {
        return if (type == null || type != TYPE_KEY_PAD) {
            null
        } else {
            address
        }
    }
}
