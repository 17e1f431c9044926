/*
 * Looks up a nullable PlatformDeviceInfo by device id, and adds an alarmDeviceType extension on
 * BaseDevice that maps its subCategory to an integer code.
 */
package hik.common.os.alarm.usecase.interactor

import com.domain.constants.SubCategory

import ezpm.device8.BaseDevice

import hik.common.os.alarm.entiies.model.PlatformDeviceInfo

interface GetPlatformDeviceInfoUseCase {
    operator fun invoke(deviceId: String): PlatformDeviceInfo?

    val BaseDevice.alarmDeviceType: Int
        get() {
            // AX_ECO and AX_ENERGY_EFFICIENT share code 1, AX2 gives 2, AX_HYBRID2 gives 3, and
            // every other subcategory yields -1.
            return if (this.subCategory == SubCategory.AX_ECO || this.subCategory == SubCategory.AX_ENERGY_EFFICIENT) {
                1
            } else if (this.subCategory == SubCategory.AX2) {
                2
            } else if (this.subCategory == SubCategory.AX_HYBRID2) {
                3
            } else {
                -1
            }
        }
}
