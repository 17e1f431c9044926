package hik.business.os.convergence.feature.device.detail.permission

import app.ui.DialogHelper
import ezpm.devicesite.SiteDeviceRepository
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.R
import hik.common.os.videoplayer.utils.getFormatString
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.hppfoundation.rx.awaitFirstObservable
import kotlinx.coroutines.delay

/**
 * 权限相关界面的生成、绑定和事件触发。
 */
open class PermissionViewGenerator {

    private suspend fun releaseRequest() {
        val dialog = DialogHelper(activity)
        dialog.showLoading()
        try {
            SiteDeviceRepository.getInstance()
                .requestReleaseDevicePermission(
                    device.deviceSerial,
                    permissionType.type.toString()
                )
                .awaitFirstObservable()
            // Loading is dismissed on both paths; onPermissionReleased runs only after the request
            // succeeds.
            dialog.dismissLoading()
            onPermissionReleased()
        } catch (e: Exception) {
            dialog.dismissLoading()
            dialog.showError(ErrorMapper.getErrorMessage(e))
        }
    }

    private suspend fun startTimeCountDown(remainTime: Long) {
        var remainCurTime = remainTime
        // A zero or negative time skips straight to the no-permission state.
        if (remainCurTime > 0) {
            delay(1000)
            // 每秒刷新剩余时间，直到倒计时结束
            while (true) {
                // The first tick comes after one second, so 3000 ms shows 2, 1, then 0 seconds
                // before resetting.
                remainCurTime -= 1000
                var timeStr = "${activity.getString(R.string.kOSCVGPermissionRemainingTime)}:${
                    CommonUtils2.formatDuration(
                        remainCurTime / 1000
                    )
                }"
                // Uses the starting remainTime, so above one day the text shows whole days from
                // the start and stays fixed, e.g. 90,000,000 ms gives 1.
                if (remainTime > 24 * 60 * 60 * 1000) {
                    timeStr =
                        "${activity.getString(R.string.kOSCVGPermissionRemainingTime)}:${
                            getFormatString(
                                activity, R.string.kOSCVGRunningDays, remainTime / 24 /
                                    3600 / 1000
                            )
                        }"
                }
                binding.tvPermission.text = timeStr
                if (remainCurTime <= 0) {
                    break
                }
                delay(1000)
            }
        }
        binding.tvPermission.text = activity.getString(R.string.kOSCVGNoPermission)
        // Resetting status to 0 makes the next click open the apply flow.
        devicePermission!!.status = 0
        binding.ivApply.setImageResource(R.drawable.apply_permission_ic_common)
    }
}
