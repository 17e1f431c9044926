/*
 * Defines the lookup of sub-device upgrade state: a device id and a list of serials go in, and a
 * String-keyed map of SubDeviceUpgradeState comes out.
 */
package hik.common.os.alarm.usecase.interactor.upgrade

import androidx.compose.runtime.internal.StabilityInferred
import hik.common.os.alarm.usecase.interactor.Interactor

interface GetSubDeviceUpdateStateUseCase :
    Interactor<GetSubDeviceUpdateStateUseCase.Param, Map<String, GetSubDeviceUpdateStateUseCase.SubDeviceUpgradeState>> {
    @StabilityInferred(parameters = 0)
    data class Param(
        val deviceId: String,
        val deviceSerials: List<String>
    )

    @StabilityInferred(parameters = 1)
    data class SubDeviceUpgradeState(
        val lastestVersion: String? = null,
        val upgradePromptLevel: Int? = null,
        val packageId: Long = 0L,
        val upgradeProductModel: String? = null
    )
}
