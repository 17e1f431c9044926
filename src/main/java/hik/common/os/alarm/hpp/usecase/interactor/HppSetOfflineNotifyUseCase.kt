package hik.common.os.alarm.hpp.usecase.interactor

import hik.common.os.alarm.usecase.interactor.offlinenotify.SetOfflineNotifyUseCase

/**
 * The HPP version of SetOfflineNotifyUseCase, written from OfflineNotifyViewModel (switch on / off
 * and interval changes, OblatixPlatformServiceApi.setOfflineNotify's parameters). The HPP platform
 * path of this request is in no file, so it fails and the view model reverts the switch through
 * handleFailure.
 */
internal class HppSetOfflineNotifyUseCase : SetOfflineNotifyUseCase {

    override suspend fun invoke(params: SetOfflineNotifyUseCase.Param) {
        // The HPP platform path of the offline-notify setting is in no file.
        throw UnsupportedOperationException("HPP setOfflineNotify path is not known.")
    }
}
