/*
 * Extracts dotted version numbers and compares them field by field.
 */
package hik.common.os.axalarmmodule.utils

object VersionUtil {
    /**
     * 从版本字符串里提取出V3.0.0的格式
     */
    fun extractVersion(versionString: String): String {
        // Only the first match counts and the "V" is dropped: "fw V3.0.12 b" gives "3.0.12"; no
        // match gives "".
        val regex = "V(\\d+\\.\\d+\\.\\d+)".toRegex()
        return regex.find(versionString)?.groups?.get(1)?.value ?: ""
    }

    /**
     * 检查语音对讲是否低版本
     * @param currentVersion 语音对讲当前版本
     * @param requiredVersion 支持的版本
     * @return 是否低版本语音对讲
     */
    fun isLowerVersion(currentVersion: String, requiredVersion: String): Boolean {
        // Every part must parse as an Int, so "" or "3.0a" throws NumberFormatException.
        val currentParts = currentVersion.split(".").map { it.toInt() }
        val requiredParts = requiredVersion.split(".").map { it.toInt() }

        val maxLength = maxOf(currentParts.size, requiredParts.size)
        for (i in 0 until maxLength) {
            // Missing fields count as 0, so "3.0" against "3.0.1" compares 0 with 1 and returns
            // true.
            val current = currentParts.getOrElse(i) { 0 }
            val required = requiredParts.getOrElse(i) { 0 }
            if (current < required) return true
            if (current > required) return false
        }
        // Equal versions are not lower.
        return false
    }

    /**
     * 判断当前版本是否不低于所需版本
     */
    fun isVersionAtLeast(currentVersion: String, requiredVersion: String): Boolean {
        // For the same valid inputs this always returns the opposite of isLowerVersion.
        val currentParts = currentVersion.split(".").map { it.toInt() }
        val requiredParts = requiredVersion.split(".").map { it.toInt() }

        val maxLength = maxOf(currentParts.size, requiredParts.size)
        for (i in 0 until maxLength) {
            val current = currentParts.getOrElse(i) { 0 }
            val required = requiredParts.getOrElse(i) { 0 }
            if (current < required) return false
            if (current > required) return true
        }
        // Equal versions pass, e.g. "3.0" and "3.0.0".
        return true
    }
}
