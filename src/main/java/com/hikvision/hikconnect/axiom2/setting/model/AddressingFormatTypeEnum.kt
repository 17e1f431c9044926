/*
 * Maps the addressing-format strings "ipaddress" and "hostname" to enum constants, with a lookup
 * from text.
 */
package com.hikvision.hikconnect.axiom2.setting.model

import androidx.annotation.Nullable

/**
 * @Description : AddressingFormatType 数据类型
 */
enum class AddressingFormatTypeEnum(val key: String) {
    IPADDRESS("ipaddress"),
    HOSTNAME("hostname");

    companion object {

        @JvmStatic
        @Nullable
        fun getType(type: String?): AddressingFormatTypeEnum? {
            // The match is exact and case-sensitive, so null or unknown text yields null.
            return values().firstOrNull { it.key == type }
        }
    }
}
