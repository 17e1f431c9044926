/*
 * Holds a millisecond count and prints it as a date and time.
 */
package hik.common.os.videoplayer.analytics.steptimer

import java.text.SimpleDateFormat

class Duration(val milliseconds: Long) {
    override fun toString(): String {
        // Read as epoch milliseconds.
        return simpleDateFormat.format(milliseconds)
    }

    companion object {
        val simpleDateFormat = SimpleDateFormat(
            "dd/MM/yyyy HH:mm:ss"
        )
    }
}
