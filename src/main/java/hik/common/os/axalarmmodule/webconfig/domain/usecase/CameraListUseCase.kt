/*
 * Reorders a camera list so that all cameras of one device sit next to each other, with each
 * device's cameras in rising channel number order.
 */
package hik.common.os.axalarmmodule.webconfig.domain.usecase

import hik.common.os.axalarmmodule.api.model.HCCameraInfo

object CameraListUseCase {
    fun generateSortedCameras(
        list: List<HCCameraInfo>,
    ): List<HCCameraInfo> {
        val result = mutableListOf<HCCameraInfo>()
        val deviceCameraMap = mutableMapOf<String, MutableList<HCCameraInfo>>()
        list.forEach { cameraInfo ->
            val deviceCameras = deviceCameraMap[cameraInfo.deviceId] ?: mutableListOf()
            deviceCameraMap[cameraInfo.deviceId] = deviceCameras
            deviceCameras.add(cameraInfo)
        }

        // Cameras stay grouped by device, in first-seen device order; each group is sorted on its own
        deviceCameraMap.values.forEach { deviceCameras ->
            deviceCameras.sortedBy { it.channelNo }.forEach { cameraInfo ->
                result.add(cameraInfo)
            }
        }
        // sortedBy is stable, so cameras with equal channel numbers keep their input order; an
        // empty input gives an empty result.
        return result
    }
}
