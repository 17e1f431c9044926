/*
 * Declares a callable that returns a nullable PlatformUserInfo for a device id.
 */
package hik.common.os.alarm.usecase.interactor

import hik.common.os.alarm.entiies.model.PlatformUserInfo

interface GetPlatformUserInfoUseCase {
    operator fun invoke(deviceId: String): PlatformUserInfo?
}
