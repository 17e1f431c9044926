package com.cydalin.stream.source

import com.cydalin.param.CameraParam
import com.cydalin.param.DeviceParam
import com.cydalin.param.model.PlayAccountInfo
import com.cydalin.param.model.PlaybackFile

/**
 * The playback of condensed (compressed or hybrid-cloud) device records, each file keeping its
 * record type.
 */
class LocalCondensedPlaybackSource(
    device: DeviceParam,
    camera: CameraParam,
    subDevice: DeviceParam?,
    accountInfo: PlayAccountInfo?,
    fileList: List<PlaybackFile>
) : LocalPlaybackSource(device, camera, subDevice, accountInfo, fileList)
