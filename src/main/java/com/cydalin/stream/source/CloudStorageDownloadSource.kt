package com.cydalin.stream.source

import com.cydalin.param.model.PlayAccountInfo
import com.cydalin.param.model.PlayCloudStorageFile
import com.cydalin.stream.TransFormat
import com.cydalin.stream.source.internal.CloudDownloadSource

/**
 * The download of one cloud-storage record of a camera.
 */
class CloudStorageDownloadSource @JvmOverloads constructor(
    deviceSerial: String,
    channelNo: Int,
    interlace: Boolean = false,
    cloudFile: PlayCloudStorageFile,
    filePath: String,
    transFormat: TransFormat,
    getCloudPassword: ((checksum: String) -> String?)?,
    setCloudPassword: ((checksum: String, password: String) -> Unit)?,
    accountInfo: PlayAccountInfo? = null
) : CloudDownloadSource(
    deviceSerial,
    channelNo,
    interlace,
    cloudFile,
    filePath,
    transFormat,
    getCloudPassword,
    setCloudPassword,
    accountInfo
)
