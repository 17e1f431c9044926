/*
 * Formats a throwable's stack frames as newline-separated text, cut short past deep.
 */
package hik.common.os.videoplayer.utils

fun Throwable.stackTrace(deep: Int = 5): String {
    return if (stackTrace.size <= deep) {
        stackTrace.joinToString(separator = "\n")
    } else {
        // Longer traces keep indices 0 through deep, so deep+1 frames.
        var result = "\n"
        stackTrace.forEachIndexed { index, stackTraceElement ->
            if (index <= deep) result += "\n ${stackTraceElement} "
        }
        result
    }
}
