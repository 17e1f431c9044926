package com.cydalin.param.model

import com.cydalin.common.GlobalHolder
import com.cydalin.utils.JsonUtils
import com.google.gson.reflect.TypeToken

/**
 * Placeholder codes: the gray-config server's type numbers are in no file, so each key is the
 * type's position in the order that StreamClientManager.updateGrayConfig requests them.
 *
 * A type's value is read from the map that StreamClientManager.getGrayConfigRemote caches for the
 * current account; a missing or unreadable value gives null.
 */
sealed class GrayConfigType<T : Any>(val key: Int) {

    protected abstract fun convert(value: String): T?

    fun get(): T? {
        val accountKey = GlobalHolder.accountInfo?.key ?: return null
        val json = GlobalHolder.grayConfigs.decodeString(accountKey, null)
        if (json.isNullOrEmpty()) {
            return null
        }
        val configs: Map<Int, String>? = try {
            JsonUtils.fromJson(json, object : TypeToken<Map<Int, String>>() {}.type)
        } catch (e: Exception) {
            null
        }
        return configs?.get(key)?.let { convert(it) }
    }

    /** 43 P2P 最大设备数量 */
    object MAX_43P2P_COUNT : GrayConfigType<Int>(0) {
        override fun convert(value: String): Int? = value.toIntOrNull()
    }

    /** 超时时间配置 (JSON: casclient / streamclient / cydalin) */
    object STREAM_TIMEOUT_CONFIG : GrayConfigType<String>(1) {
        override fun convert(value: String): String = value
    }

    object ANT_ARMY_PROXY : GrayConfigType<String>(2) {
        override fun convert(value: String): String = value
    }

    object ANT_ARMY_UNENCRYPTED : GrayConfigType<String>(3) {
        override fun convert(value: String): String = value
    }

    object ANT_ARMY_BUSINESS_PROXY : GrayConfigType<String>(4) {
        override fun convert(value: String): String = value
    }

    /** playermw 配置 (JSON) */
    object PLAYER_MIDWARE_CONFIG : GrayConfigType<String>(5) {
        override fun convert(value: String): String = value
    }
}
