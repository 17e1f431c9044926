/*
 * Parcelable STUN and TTS address settings whose '|'-separated sysConf string is parsed lazily
 * through a cached SystemConfigExt. getStreamStopTime reads item 7 of that string and falls back
 * to 300.
 */
package com.cydalin.param.model

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import kotlinx.parcelize.Parcelize
import kotlin.math.max

@Parcelize
open class PlaySystemConfig(
    var stun1Addr: String? = null,
    var stun1Port: Int = 0,
    var stun2Addr: String? = null,
    var stun2Port: Int = 0,
    var stun1DtlsPort: Int = 0,
    var stun2DtlsPort: Int = 0,
    var ttsAddr: String? = null,
    var ttsPort: Int = 0,
    var ttsTlsPort: Int = 0,
    var newTtsAddr: String? = null,
    var newTtsPort: Int = 0,
    var p2pCheckInterval: Int = 0,
    /**
     * 以'|'分隔的配置项，从1开始计数；第7项为码流预览结束后运行时长，默认为300s
     */
    var sysConf: String? = null
) : Parcelable {
    /**
     * Built on first use by getConfigExt and never reset, so it keeps parsing whatever sysConf
     * held at that moment.
     */
    @Transient
    private var configExt: SystemConfigExt? = null

    private fun getConfigExt(): SystemConfigExt? {
        if (configExt == null) {
            configExt = SystemConfigExt(sysConf ?: "")
        }
        return configExt
    }

    class SystemConfigExt(private val sysConf: String) {
        /**
         * The string is split once on first access; for example, "a|b|c" gives three items, and
         * item 2 is "b".
         */
        private val configValues by lazy { sysConf.split('|') }

        private fun getValue(key: Int): String {
            // index starts from 1.
            if (key <= 0 || key > configValues.size) return ""
            return configValues[key - 1]
        }

        fun getInt(key: Int): Int {
            val value = getValue(key)
            return if (!TextUtils.isEmpty(value)) {
                try {
                    // Negative numbers are clamped to 0, and non-numeric text logs the exception
                    // and returns 0.
                    max(value.toInt(), 0)
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    0
                }
            } else {
                0
            }
        }

        fun getString(key: Int): String {
            val value = getValue(key)
            // The literal "-1" is treated like an absent item and gives an empty string.
            return if (!TextUtils.isEmpty(value) && !value.equals("-1", ignoreCase = true)) {
                value
            } else {
                ""
            }
        }

    }

    override fun describeContents() = 0

    /**
     * An empty or non-numeric item 7 fails toIntOrNull and gives 300, "60" gives 60, and "-5"
     * passes through as -5.
     */
    internal fun getStreamStopTime() = getConfigExt()?.getString(7)?.toIntOrNull() ?: 300


}
