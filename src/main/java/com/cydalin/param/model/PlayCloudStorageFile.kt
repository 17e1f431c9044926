package com.cydalin.param.model

/**
 * One cloud-storage record of a camera, as the player SDK's callers fill it from a
 * CloudRecordFile: its time span, stream address, sequence id, storage version, video type,
 * checksum (empty when the record is not encrypted) and cloud type.
 */
class PlayCloudStorageFile : CloudPlaybackFile() {
    var streamUrl: String? = null

    var seqId: Long = 0L

    override var storageVersion: Int = 0

    override var videoType: Int = 0

    override var checksum: String? = null

    override var cloudType: Int = 0

    override val fileId: String?
        get() = seqId.toString()

    override val url: String?
        get() = streamUrl
}
