package com.cydalin.stream.source

import com.cydalin.param.CameraParam
import com.cydalin.param.DeviceParam
import com.cydalin.param.model.PlaybackFile
import com.cydalin.stream.TransFormat

/**
 * The download of a time-lapse file that the device made, named by its [taskId].
 */
class TimelapseDownloadSource(
    device: DeviceParam,
    camera: CameraParam,
    subDevice: DeviceParam?,
    val taskId: String,
    downloadFile: PlaybackFile,
    filePath: String,
    transFormat: TransFormat
) : LocalDownloadSource(device, camera, subDevice, downloadFile, filePath, transFormat)
