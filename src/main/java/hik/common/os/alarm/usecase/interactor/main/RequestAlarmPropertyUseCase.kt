package hik.common.os.alarm.usecase.interactor.main

import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * Reads the given domain/prop properties of the device with the given id, from the property cache
 * when it holds them all, and returns them as a JSON text.
 */
interface RequestAlarmPropertyUseCase : Interactor<RequestAlarmPropertyUseCase.Param, String> {
    /**
     * [shadow] picks the shadow reply shape ("meta" / "data.result") even for a single property.
     */
    data class Param(
        val deviceId: String,
        val properties: List<Prop>,
        val shadow: Boolean = false,
    )

    data class Prop(
        val domain: String,
        val prop: String,
    )
}
