/*
 * Carries one sub-device's details for kotlinx serialization; every property defaults to null, so
 * keys missing from the input decode as null.
 */
package hik.common.os.alarm.transparent.usecase.dto

import kotlinx.serialization.Serializable

/**
 * The properties are var, so callers can change a decoded instance in place.
 */
@Serializable
data class SubDeviceItemDto(
    var deviceSerial: String? = null,
    var childDevId: String? = null,
    var deviceName: String? = null,
    var status: Int? = null,
    var model: String? = null,
    var modelType: String? = null,
    var customType: String? = null,
    var version: String? = null,
    var firmwareCode: String? = null,
    var tags: Map<String, String>? = null,
    var isNeedUpgrade: Int? = null,
)
