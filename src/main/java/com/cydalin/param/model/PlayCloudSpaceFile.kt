package com.cydalin.param.model

/**
 * One file of a cloud space (files saved to the account's cloud rather than recorded by a
 * camera's cloud storage): its id, address, time span, storage version, video type, checksum
 * and cloud type.
 */
class PlayCloudSpaceFile : CloudPlaybackFile() {
    override var fileId: String? = null

    override var url: String? = null

    override var storageVersion: Int = 0

    override var videoType: Int = 0

    override var checksum: String? = null

    override var cloudType: Int = 0
}
