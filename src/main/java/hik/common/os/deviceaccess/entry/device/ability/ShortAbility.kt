/*
 * Reads ability values from a '|'-separated string by 1-based position through getValue, which
 * returns "" when the string is null or the position is out of range. getInt turns bad or negative
 * numbers into 0; getString and getIntList treat "-1" as absent.
 */
package hik.common.os.deviceaccess.entry.device.ability

import android.text.TextUtils
import kotlin.math.max

/**
 * 索引从 1 开始，取值时 -1
 * */
class ShortAbility(private val ability: String?) {

    private val values: List<String>? by lazy {
        splitValues(this)
    }

    private fun getValue(index: Int): String {
        values?.let {
            // For "7|-1", index 2 gives "-1", while index 0 or 3 gives "".
            if (index in 1..it.size) {
                return values!![index - 1]
            }
        }
        return ""
    }

    fun getInt(index: Int): Int {
        val value = getValue(index)
        if (!TextUtils.isEmpty(value)) {
            try {
                // With "5|-3|x", indexes 1 to 3 give 5, 0 and 0; "x" also prints its stack trace.
                var intValue = Integer.parseInt(value)
                // 索引 50 的 -1 视为 2
                if (index == 50 && (intValue == -1)) {
                    intValue = 2
                }
                // 负值按 0 处理
                return max(intValue, 0)
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

        }
        return 0
    }

    fun getIntList(index: Int): List<Int> {
        val value = getString(index)
        // Built on getString, so "-1" gives an empty list and "1,a,3" gives [1, 3].
        return if (value.isEmpty()) listOf() else value.split(",").mapNotNull {
            try {
                Integer.parseInt(it)
            } catch (e: Exception) {
                null
            }
        }
    }

    fun getString(index: Int): String {
        val value = getValue(index)
        return if (TextUtils.isEmpty(value) || value.equals("-1", ignoreCase = true)) {
            ""
        } else value
    }

    companion object {
        internal fun splitValues(ability: ShortAbility): List<String>? {
            return ability.ability?.split('|')
        }
    }
}
