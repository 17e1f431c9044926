/*
 * Finds the EncryptedTypeEnum constant whose key equals the given string, or null when none
 * matches.
 */
package app.channel2

import com.hikvision.hikconnect.axiom2.setting.model.EncryptedTypeEnum

object EncryptedTypeLookup {

    @JvmStatic
    fun findByKey(key: String?): EncryptedTypeEnum? =
        EncryptedTypeEnum.values().firstOrNull { it.key == key }
}
