package hik.common.os.alarm.usecase.interactor.main

import hik.common.os.alarm.usecase.interactor.Interactor

/**
 * Sets the property [Param.identifier] of the domain [Param.domainId] on the device [Param.id].
 */
interface SetPropertyUseCase : Interactor<SetPropertyUseCase.Param, Unit> {
    data class Param(
        val id: String,
        val domainId: String,
        val identifier: String,
        val value: Any?,
        val resourceCategory: String,
        val localIndex: String,
    )
}
