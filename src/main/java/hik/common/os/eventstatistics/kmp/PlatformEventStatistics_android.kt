/*
 * Converts the shared enums into the agent's enum types of the same names, one constant to one
 * constant.
 */
package hik.common.os.eventstatistics.kmp

import hik.common.os.eventstatistics.EventStatisticType as AndroidEventStatisticType
import hik.common.os.eventstatistics.kmp.param.EZEventType
import hik.common.os.eventstatistics.kmp.param.EventStatisticType
import hik.common.os.eventstatistics.param.EZEventType as AndroidEZEventType

/**
 * The when has no else branch, so a constant added to EZEventType will not compile until it is
 * mapped here.
 */
internal fun EZEventType.toAndroidEZEventType(): AndroidEZEventType = when (this) {
    EZEventType.USER_ACTION -> AndroidEZEventType.USER_ACTION
    EZEventType.TIME_CONSUME -> AndroidEZEventType.TIME_CONSUME
}

/**
 * Same exhaustive mapping as above, covering all three platforms.
 */
internal fun EventStatisticType.toAndroidEventStatisticType(): AndroidEventStatisticType = when (this) {
    EventStatisticType.FIREBASE -> AndroidEventStatisticType.FIREBASE
    EventStatisticType.GROWINGIO -> AndroidEventStatisticType.GROWINGIO
    EventStatisticType.EZVIZLOG -> AndroidEventStatisticType.EZVIZLOG
}
