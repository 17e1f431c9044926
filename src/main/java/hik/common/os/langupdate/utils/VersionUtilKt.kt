/*
 * Compares dotted numeric versions part by part as integers, so "1.10" is greater than "1.9".
 */
@file:JvmName("VersionUtilKt")

package hik.common.os.langupdate.utils

fun String.compareVersion(version: String): Int {
    if (this == version) {
        return 0
    } else {
        val thisItems = this.split(".")
        val verItems = version.split(".")
        // Only the shared prefix is compared, so "1.2" and "1.2.3" count as equal. A non-numeric
        // part makes its side the smaller one, and this side is checked first.
        val count = Math.min(thisItems.size, verItems.size)

        for (i in 0 until count) {
            val thisIdx = try {
                Integer.parseInt(thisItems[i])
            } catch (e: NumberFormatException) {
                return -1
            }

            val verIdx = try {
                Integer.parseInt(verItems[i])
            } catch (e: NumberFormatException) {
                return 1
            }

            if (thisIdx > verIdx) {
                return 1
            } else if (thisIdx < verIdx) {
                return -1
            }
        }

        return 0
    }
}
