/*
 * Compares dotted version strings by up to four numeric parts and ignores any further parts.
 */
package hik.common.os.flutterwebviewupdate.utils

object VersionUtil {
    fun compareVersion(v1: String, v2: String): Boolean {
        try {
            // "Beta" is stripped and whitespace trimmed only from v1, so v2 must already be purely
            // numeric.
            val v1Array = v1.replace("Beta", "").trim().split(".")
            val v1Int = if (v1Array.isNotEmpty()) v1Array.first().toInt() else 0
            val v1IntPoint1 = if (v1Array.size >= 2) v1Array[1].toInt() else 0
            val v1IntPoint2 = if (v1Array.size >= 3) v1Array[2].toInt() else 0
            val v1IntPoint3 = if (v1Array.size >= 4) v1Array[3].toInt() else 0
            val v2Array = v2.split(".")
            val v2Int = if (v2Array.isNotEmpty()) v2Array.first().toInt() else 0
            val v2IntPoint1 = if (v2Array.size >= 2) v2Array[1].toInt() else 0
            val v2IntPoint2 = if (v2Array.size >= 3) v2Array[2].toInt() else 0
            val v2IntPoint3 = if (v2Array.size >= 4) v2Array[3].toInt() else 0
            // True when v1 is greater than or equal to v2. "3.2.1Beta" against "3.2.0" gives 3=3,
            // 2=2, 1>0, so true. Equal versions also give true, and missing parts count as 0. Any
            // non-numeric part throws and the method returns false.
            return v1Int > v2Int || v1Int >= v2Int &&
                    (v1IntPoint1 > v2IntPoint1 || v1IntPoint1 >= v2IntPoint1 &&
                            (v1IntPoint2 > v2IntPoint2 || v1IntPoint2 >= v2IntPoint2 && v1IntPoint3 >= v2IntPoint3))
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
