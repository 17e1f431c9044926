package com.cydalin.stream.source.internal

import com.cydalin.param.model.PlayAccountInfo

/**
 * A playback of cloud records of a camera: the passwords of encrypted records are asked of
 * [getCloudPassword] and, once one opens a record, handed to [saveCloudPassword].
 */
abstract class CloudPlaybackSource(
    override val deviceSerial: String,
    override val channelNo: Int,
    val getCloudPassword: ((checksum: String) -> String?)?,
    val saveCloudPassword: ((checksum: String, password: String) -> Unit)?,
    override val accountInfo: PlayAccountInfo? = null
) : PlaybackSource(), AccountRelatedSource
