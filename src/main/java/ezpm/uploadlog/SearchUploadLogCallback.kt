package ezpm.uploadlog

import ezpm.contract3.ResultCallback
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity
import hik.common.os.usersubmitlog.ui.model.UploadEntity

/**
 * Answer of the device's "LogMgr / SearchUploadLog" open command that DeviceDetailActivity
 * .searchUploadLog posts: the page gets the upload entity on success, or the error otherwise,
 * under the request id the upload was started with (stale ids are dropped by the page).
 */
class SearchUploadLogCallback(
    private val activity: DeviceDetailActivity,
    private val requestId: Long,
    private val entity: UploadEntity?
) : ResultCallback {

    override fun onResult(success: Boolean, state: Any?, error: Throwable?) {
        activity.onLogUploadResult(requestId, if (success) entity else null, error)
    }
}
