/*
 * Runs a given block only when the build's DEBUG flag is set.
 */
package hik.common.os.videoplayer.analytics.steptimer

internal class Logger {
    companion object {
        inline fun debugOnly(crossinline block: () -> Unit) {
            if (BuildConfig.DEBUG) {
                block()
            }
        }
    }
}
