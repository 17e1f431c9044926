package hik.common.os.deviceconfigwebview

import hik.common.os.commondownload.DownloadState
import hik.common.os.commondownload.DownloadType
import hik.common.os.commondownload.ResourceUpdateListener

/**
 * The listener DeviceConfigHelper.checkUpdate registers once with DownloadManager: it keeps each
 * device web resource's last state in DeviceConfigHelper.downloadState, where ResWeb looks it up
 * before loading a page (a page that is open unzips the file itself, through its own listener).
 */
class ResWebListener : ResourceUpdateListener {

    override fun onResUpdateState(
        downloadType: DownloadType,
        resourceType: String,
        downloadState: DownloadState,
        onComplete: () -> Unit
    ) {
        if (downloadType is DownloadType.WebType) {
            DeviceConfigHelper.instance.downloadState[resourceType] = downloadState
        }
    }
}
