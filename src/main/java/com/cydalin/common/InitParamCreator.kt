package com.cydalin.common

import com.cydalin.param.CameraParam
import com.cydalin.param.DeviceParam
import com.cydalin.stream.source.internal.DeviceCameraSource
import com.cydalin.utils.Utils
import com.ez.stream.InitParam
import kotlin.math.max
import kotlin.math.min

/**
 * Builds the stream SDK's InitParam of a stream (live play, local download, talk, preconnect),
 * written from its callers (LivePlayCore, LocalDownloadCore, IntercomCore, PreconnectCore) and its
 * log messages (the Create*Log classes beside it). The SDK's route fields and codes (server
 * addresses and ports, stream source, session key, operation code, ECDH and TLS types) are in no
 * file: only the fields that the project's code shows are filled, and a preconnect, which is
 * nothing but that route, is not made (null, which PreconnectCore logs and skips).
 */
internal object InitParamCreator {

    private const val TAG = "PlayerMW_Stream"

    /** The param of a stream from a camera of a device (live play, local download). */
    fun createDeviceCamera(source: DeviceCameraSource): InitParam {
        val device = source.device
        val camera = source.camera
        LogHelper.d(TAG, CreateDeviceCameraBeginLog(device, camera))
        val initParam = InitParam()
        initParam.szDevSerial = device.deviceSerial
        initParam.iChannelNumber = camera.channelNo
        // Main stream 1 or sub stream 2, the range LivePlayCore's updateVideoLevel keeps it in.
        initParam.iStreamType = min(max(camera.streamType, 1), 2)
        initParam.iVideoLevel = Utils.convertVideoLevel(camera.videoLevel)
        // The route of each branch (local address, forced VTDU relay) is in no file; only the
        // branch is logged.
        if (device.isLocal) {
            LogHelper.d(TAG, CreateDeviceCameraLocalLog(device, camera))
        } else if (device.isForceStreamTypeVtdu || camera.isForceStreamTypeVtdu) {
            LogHelper.d(TAG, CreateDeviceCameraForceVtduLog(device, camera))
        }
        // The TLS media type token and the VTM TLS port are in no file: TLS stays off (0).
        LogHelper.d(TAG, CreateDeviceCameraTlsLog(device, camera, initParam))
        LogHelper.d(TAG, CreateDeviceCameraFinishLog(initParam, device, camera))
        return initParam
    }

    /** The param of a talk with a device, or with a camera channel of it. */
    fun createIntercom(source: DeviceCameraSource): InitParam {
        val device = source.device
        val camera: CameraParam? = source.camera
        LogHelper.d(TAG, CreateIntercomBeginLog(device, camera))
        val initParam = InitParam()
        initParam.szDevSerial = device.deviceSerial
        initParam.iChannelNumber = camera?.channelNo ?: 0
        // The local route is in no file; only the branch is logged.
        if (device.isLocal) {
            LogHelper.d(TAG, CreateIntercomLocalLog(device, camera))
        }
        LogHelper.d(TAG, CreateIntercomFinishLog(initParam, device, camera))
        return initParam
    }

    /**
     * The param of a preconnect of [device] ([camera]: the channel flagged for it on a
     * multi-channel device). Its P2P route values are in no file, so no preconnect is made: null.
     */
    fun createPreconnect(device: DeviceParam, camera: CameraParam?): InitParam? {
        LogHelper.d(TAG, CreatePreconnectBeginLog(device))
        return null
    }

    /**
     * The param of an EZ-Link device's download, made from its device-camera param. The EZ-Link
     * fields of the stream SDK are in no file: the device-camera param goes as it is.
     */
    fun createEZLinkParam(initParam: InitParam): InitParam {
        return initParam
    }
}
