/*
 * Holds JVM heap figures in megabytes, as filled by AppUtils.getMemory.
 */
package hik.common.os.usersubmitlog.util

data class AppMemory(
    val maxMemory: Float, val totalMemory: Float, val freeMemory: Float,
    val usingMemory: Float
)
