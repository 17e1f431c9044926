package hik.common.os.ezdevicemgr

import hik.common.os.playersdk.model.CameraData
import hik.common.os.playersdk.model.DeviceData

/**
 * Told by LocalRepository after it has stored or deleted devices and cameras, with the lists it
 * handled.
 */
interface DataChangeListener {

    fun onDeviceInsertOrUpdate(deviceDatas: List<DeviceData>)

    fun onDeviceDelete(deviceDatas: List<DeviceData>)

    fun onDeviceDeleteBySerial(deviceSerials: List<String>)

    fun onCameraInsertOrUpdate(cameraDatas: List<CameraData>)
}
