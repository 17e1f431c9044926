package hik.common.os.alarm.usecase.dto

import kotlinx.serialization.Serializable

/**
 * One entry of the host status's "ARCStatusList" (the alarm receiving centres' connection states).
 * No caller reads an entry's fields, so none are declared; the alarm JSON settings ignore the
 * unknown keys when an entry is decoded.
 */
@Serializable
class ARCStatusItemDto
