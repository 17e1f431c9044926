/*
 * Declares the contract for reading offline-notify settings by device serial. Every result field
 * is nullable, and intervalTimes defaults to null.
 */
package hik.common.os.alarm.usecase.interactor.offlinenotify

import hik.common.os.alarm.usecase.interactor.Interactor

interface GetOfflineNotifyUseCase : Interactor<GetOfflineNotifyUseCase.Param, GetOfflineNotifyUseCase.Result> {
    data class Param(
        val deviceSerial: String,
    )

    data class Result(
        val notify: Int?,
        val intervalTime: Int?,
        val intervalTimes: List<Int>? = null
    )
}
