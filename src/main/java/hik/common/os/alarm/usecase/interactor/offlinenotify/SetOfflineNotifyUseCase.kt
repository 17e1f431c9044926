/*
 * Declares the contract for writing offline-notify settings by device serial. When omitted,
 * intervalTime defaults to 5 and onlyInterval defaults to false.
 */
package hik.common.os.alarm.usecase.interactor.offlinenotify

import hik.common.os.alarm.usecase.interactor.Interactor

interface SetOfflineNotifyUseCase : Interactor<SetOfflineNotifyUseCase.Param, Unit> {
    data class Param(
        val deviceSerial: String,
        val notify: Int,
        val intervalTime: Int = 5,
        val onlyInterval: Boolean = false,
    )
}
