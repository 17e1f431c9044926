/*
 * Lists the four arm states that toAlarmSubsystemArmState returns for the raw strings below.
 */
package hik.common.os.alarm.entiies.model

import kotlinx.serialization.Serializable

/**
 * 布撤防状态。
 *
 * - "stay"：在家布防（StayArmed）
 * - "away"：离家布防（AwayArmed）
 * - "disarm"：撤防（Disarmed）
 * - "arming"：布防中（Arming）
 */
@Serializable
enum class AlarmSubsystemArmState {
    StayArmed,
    AwayArmed,
    Disarmed,
    Arming,
}
