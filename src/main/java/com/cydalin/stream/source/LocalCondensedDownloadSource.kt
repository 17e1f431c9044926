package com.cydalin.stream.source

import com.cydalin.param.CameraParam
import com.cydalin.param.DeviceParam
import com.cydalin.param.model.PlaybackFile
import com.cydalin.stream.TransFormat

/**
 * The download of a condensed record: the file's record type and frame interval go to the
 * stream.
 */
class LocalCondensedDownloadSource(
    device: DeviceParam,
    camera: CameraParam,
    subDevice: DeviceParam?,
    downloadFile: PlaybackFile,
    filePath: String,
    transFormat: TransFormat
) : LocalDownloadSource(device, camera, subDevice, downloadFile, filePath, transFormat)
