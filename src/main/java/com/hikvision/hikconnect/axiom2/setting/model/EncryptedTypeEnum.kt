/*
 * Maps email encryption keys to enum constants, each carrying a string resource for its label,
 * with a lookup from key text.
 */
package com.hikvision.hikconnect.axiom2.setting.model

import androidx.annotation.Nullable
import androidx.annotation.StringRes
import com.hikvision.hikconnect.axiom2.R

/**
 * @Description : Network 数据类型
 */

enum class EncryptedTypeEnum(val key: String, @StringRes val resId: Int) {
    UNENCRYPTED("unencrypted", R.string.email_auth_unencrypted),
    SSL("ssl", R.string.email_auth_ssl),
    TLS("tls", R.string.email_auth_TLS);

    companion object {

        @JvmStatic
        @Nullable
        fun getType(type: String?): EncryptedTypeEnum? {
            // The match on key is exact and case-sensitive; null or any other string returns null
            // rather than a default.
            return values().firstOrNull { it.key == type }
        }
    }
}
