/*
 * Maps an integer or string key to its OblatixNetworkTypeEnum constant, returning null when
 * nothing matches.
 */
package app.channel2

import com.hikvision.hikconnect.axiom2.setting.model.OblatixNetworkTypeEnum

object OblatixNetworkTypeLookup {

    @JvmStatic
    fun findByKey(key: Int?): OblatixNetworkTypeEnum? =
        OblatixNetworkTypeEnum.values().firstOrNull {
            key != null && it.key == key
        }

    @JvmStatic
    fun findByStringKey(key: String?): OblatixNetworkTypeEnum? =
        OblatixNetworkTypeEnum.values().firstOrNull {
            // Compares the key's decimal text, so "07" does not match key 7, and a null key
            // matches nothing.
            it.key.toString() == key
        }
}
