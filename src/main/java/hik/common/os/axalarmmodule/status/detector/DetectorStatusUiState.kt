/*
 * Holds everything the detector status screen draws: the device, its ordered status entries,
 * header values and an optional camera connection block.
 */
package hik.common.os.axalarmmodule.status.detector

import hik.common.os.axalarmmodule.constant.DetectorType
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.status.model.ExternalDeviceItemInfo

/**
 * ui 绘制状态
 */
data class DetectorStatusUiState(
    val device: ExtDeviceInfo?,
    val sections: List<ExternalDeviceItemInfo>,
    val title: String?,
    val deviceNo: Int?,
    val faultNum: Int?,
    val cameraConnectState: CameraConnectState? = null
) {
    /**
     * The outer state's cameraConnectState defaults to null when no camera data is supplied.
     */
    data class CameraConnectState(
        val cameraConnect: String?,
        val detectorType: DetectorType?,
        val supportAddCamera: Boolean?
    )
}
