/*
 * Formats a KB/s rate and a byte total as two-decimal strings with a binary unit.
 */
package hik.common.os.videoplayer.view.traffic

object OSVPTrafficFormatter {

    // KB/s, MB/s or GB/s
    fun formatRate(rate: Float): String {
        // Example: 1536 KB/s is at least 1024, so it gives "1.50 MB/s".
        return if (rate >= 1024f * 1024f) {
            "%.2f GB/s".format(rate / (1024.0 * 1024f))
        } else if (rate >= 1024) {
            "%.2f MB/s".format(rate / 1024.0)
        } else {
            "%.2f KB/s".format(rate)
        }
    }

    fun formatTotal(total: Long): String {
        // Totals under 1 GiB always show in MB; for example, 524288 bytes gives 0.50 MB.
        return when (total >= 1024L * 1024 * 1024) {
            true -> "%.2f GB".format(total / (1024.0 * 1024 * 1024))
            false -> "%.2f MB ".format(total / (1024.0 * 1024.0));
        }
    }

}
