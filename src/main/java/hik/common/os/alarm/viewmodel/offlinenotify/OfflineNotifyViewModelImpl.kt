/*
 * Adds no members of its own. It forwards the device ID and the three use cases unchanged, in the
 * same order, to OfflineNotifyViewModel, which does all the work.
 */
package hik.common.os.alarm.viewmodel.offlinenotify

import hik.common.os.alarm.usecase.interactor.GetPlatformDeviceInfoUseCase
import hik.common.os.alarm.usecase.interactor.offlinenotify.GetOfflineNotifyUseCase
import hik.common.os.alarm.usecase.interactor.offlinenotify.SetOfflineNotifyUseCase

class OfflineNotifyViewModelImpl(
    deviceId: String,
    getOfflineNotifyUseCase: GetOfflineNotifyUseCase,
    setOfflineNotifyUseCase: SetOfflineNotifyUseCase,
    getPlatformDeviceInfoUseCase: GetPlatformDeviceInfoUseCase,
) : OfflineNotifyViewModel(
    deviceId,
    getOfflineNotifyUseCase,
    setOfflineNotifyUseCase,
    getPlatformDeviceInfoUseCase
)
