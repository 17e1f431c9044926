/*
 * Lets a nullable string convert itself through AlarmEnergyMode.fromString, giving null when
 * nothing matches.
 */
package hik.common.os.alarm.entiies.model

fun String?.toAlarmEnergyMode(): AlarmEnergyMode? = AlarmEnergyMode.fromString(this)
