/*
 * Builds a task name from a fixed prefix, the current time in milliseconds and a random number.
 */
package hik.common.os.videoplayer.analytics.steptimer

class StepModule {
    companion object {
        private const val deviceLoadTask = "DeviceLoadTask"

        fun getTaskName(type: TaskType): String {
            return when (type) {
                // Gives DeviceLoadTask followed by the milliseconds, then ==, then a value from 0
                // to 999.
                TaskType.DEVICE_LOAD_TASK -> "${deviceLoadTask}${System.currentTimeMillis()}==${(Math.random() * 1000).toInt()}"
            }
        }
    }
}
