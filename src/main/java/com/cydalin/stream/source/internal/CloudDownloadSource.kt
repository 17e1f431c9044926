package com.cydalin.stream.source.internal

import com.cydalin.param.model.CloudPlaybackFile
import com.cydalin.param.model.PlayAccountInfo
import com.cydalin.stream.TransFormat

/**
 * A download of one cloud file of a camera to [filePath], converted to [transFormat];
 * [interlace] asks for the interlaced stream. Passwords as for a cloud playback.
 */
abstract class CloudDownloadSource(
    override val deviceSerial: String,
    override val channelNo: Int,
    val interlace: Boolean = false,
    val cloudFile: CloudPlaybackFile,
    val filePath: String,
    val transFormat: TransFormat,
    val getCloudPassword: ((checksum: String) -> String?)?,
    val setCloudPassword: ((checksum: String, password: String) -> Unit)?,
    override val accountInfo: PlayAccountInfo? = null
) : Source(), AccountRelatedSource
