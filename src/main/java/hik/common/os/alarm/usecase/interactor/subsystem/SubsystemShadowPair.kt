package hik.common.os.alarm.usecase.interactor.subsystem

import hik.common.os.alarm.usecase.dto.otap.SingleSubsystemBasicDto
import hik.common.os.alarm.usecase.dto.otap.SingleSubsystemStatusDto

/**
 * Pair of a subsystem's status and basic payloads.
 */
internal data class SubsystemShadowPair(
    val status: SingleSubsystemStatusDto?,
    val basic: SingleSubsystemBasicDto?
)
