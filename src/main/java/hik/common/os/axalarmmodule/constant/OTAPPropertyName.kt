/*
 * String keys for device properties; each constant's text equals its own name, so renaming a
 * constant can leave its value out of step.
 */
package hik.common.os.axalarmmodule.constant

object OTAPPropertyName {
    const val maxTryTimes = "maxTryTimes"
    const val lockTime = "lockTime"
    const val name = "name"
    const val deactivationMode = "deactivationMode"

    const val zoneName = "zoneName"

    const val alarmDuration = "alarmDuration"
    const val soundPromptParam = "soundPromptParam"

    const val volume = "volume"

    const val singleFunction = "singleFunction"
}
