/*
 * Declares a shared string constant that names the device launch task.
 */
package hik.common.os.videoplayer.analytics.steptimer

const val DEVICE_LAUNCH_TASK: String = "device_launch_task";
