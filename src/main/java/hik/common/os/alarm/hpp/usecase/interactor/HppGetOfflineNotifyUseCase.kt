package hik.common.os.alarm.hpp.usecase.interactor

import hik.common.os.alarm.usecase.interactor.offlinenotify.GetOfflineNotifyUseCase

/**
 * The HPP version of GetOfflineNotifyUseCase, written from OfflineNotifyViewModel (the page reads
 * the device's offline-notify switch, its interval and the interval choices, the three queries of
 * OblatixPlatformServiceApi). The HPP platform path of these queries is in no file, so the query
 * fails and the view model shows its failure state (handleFailure).
 */
internal class HppGetOfflineNotifyUseCase : GetOfflineNotifyUseCase {

    override suspend fun invoke(params: GetOfflineNotifyUseCase.Param): GetOfflineNotifyUseCase.Result =
        // The HPP platform path of the offline-notify query is in no file.
        throw UnsupportedOperationException("HPP getOfflineNotify path is not known.")
}
