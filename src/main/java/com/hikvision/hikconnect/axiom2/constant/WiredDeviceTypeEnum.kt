/*
 * Resolves wired device type strings to a display name and a sort rank, treating any unknown type
 * as a zone. It also builds a zone's friendly type label by appending a suffix to the zone name.
 */
package com.hikvision.hikconnect.axiom2.constant

import android.content.Context
import com.hikvision.hikconnect.axiom2.R

/**
 * sort ranks zone 1, siren 2 and relay 3, which differs from the declaration order.
 */
enum class WiredDeviceTypeEnum(val type:String, val textResId:Int, val sort:Int) {
    ZONE("zone",R.string.detetor, 1),
    RELAY("relay",R.string.ax2_output_module, 3),
    SIREN("siren",R.string.ax2_siren, 2);


    companion object {
        /**
         * Any unknown string falls back to ZONE. Because of this, getDeviceName and getDeviceSort
         * always have an entry to use.
         */
        private fun parseType(type:String):WiredDeviceTypeEnum{
            return when(type){
                ZONE.type-> ZONE
                RELAY.type-> RELAY
                SIREN.type-> SIREN
                else -> ZONE
            }
        }

        fun getDeviceName(type:String, context: Context):String{
            return context.getString(parseType(type).textResId)
        }

        fun getDeviceSort(type:String):Int{
            return parseType(type).sort
        }

        fun getZoneFriendlyType(context: Context,zoneType:String):String{
            val type = getDeviceName(ZONE.type,context)
            // Takes the text after the first underscore, or, when there is no underscore, the text
            // from the first space onward, keeping that space. For example, "a_2" gives the name
            // plus "2", and "a 2" gives the name plus " 2". zoneType must contain an underscore or
            // a space.
            val index =
                zoneType.indexOf("_").takeIf { it != -1 }?.let { it + 1 } ?: zoneType.indexOf(" ")
            return "$type${zoneType.substring(index)}"
        }

    }
}
