package com.cydalin.stream.core

import com.cydalin.common.GlobalHolder
import com.cydalin.common.NetworkHelper
import com.cydalin.log.sdk.AppVideoDownloadMasterEvent
import com.cydalin.stream.source.internal.CloudDownloadSource
import com.cydalin.utils.Utils

/**
 * The core of a cloud-file download (CloudDownloadController), written from its controller and
 * its sibling LocalDownloadCore: the same checks before a download (privacy and network 9004,
 * account 9001, target directory 9003). Its download fails because the stream SDK's cloud
 * download parameters (the cloud server, ticket and file fields and the downloader that takes
 * them) are in no file: after the checks it stops with 9001, the code the cores stop with when
 * the SDK object cannot be made, which the listeners receive as the stop cause.
 */
class CloudDownloadCore(override val source: CloudDownloadSource) : StreamCore(source) {

    /**
     * Null when isOpen, as for the local download.
     */
    override val masterEvent = if (isOpen) null else AppVideoDownloadMasterEvent()

    override suspend fun startInternal() {
        if (!GlobalHolder.hasPrivacyAuth || !NetworkHelper.instance.isAvailable()) {
            stop(9004)
            return
        }
        if (accountHandler == null) {
            stop(9001)
            return
        }
        if (isStop) return
        if (!Utils.createParentDirectory(source.filePath)) {
            stop(9003)
            return
        }
        super.startInternal()
        if (isStop) return
        // The stream SDK's cloud download parameters are in no file: the download cannot be made.
        stop(9001)
    }
}
