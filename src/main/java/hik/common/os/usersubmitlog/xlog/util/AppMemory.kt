/*
 * Holds JVM heap figures in megabytes: max, total, free and used.
 */
package hik.common.os.usersubmitlog.xlog.util

data class AppMemory(
    val maxMemory: Float, val totalMemory: Float, val freeMemory: Float, val usingMemory: Float
)
