/*
 * Serializable record for a receiver or keypad entry with a lazily built display name and
 * type-gated address getters, plus moduleName and moduleID fields that this class only stores.
 */
package com.hikvision.hikconnect.axiom2.setting.system.model

import android.content.Context
import com.hikvision.hikconnect.axiom2.R
import java.io.Serializable

class WirelessRecvModuleItemInfo : Serializable {

    companion object {
        private const val serialVersionUID = 232586634250740873L
        const val TYPE_WIRELESS_RECV = 1
        const val TYPE_KEY_PAD = 2
    }

    var name: String? = null

    var address: Int? = null

    var type: Int? = null

    var checked: Boolean? = null

    var moduleName: String? = null

    var moduleID: Int? = null

    /**
     * Fills name on the first call and then returns it unchanged; any type other than
     * TYPE_KEY_PAD, including null, uses the receiver label followed by the address.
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

    /**
     * Yields address only when type equals TYPE_KEY_PAD, and null otherwise.
     */
    fun getKeypadAddress(): Int? {
        return if (type == null || type != TYPE_KEY_PAD) {
            null
        } else {
            address
        }
    }
}
