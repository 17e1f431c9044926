/*
 * Inflates one permission row into the given root at construction, and once loadPermission finds
 * the device's permission for this type, fills in the type name, a status text and an action icon.
 * A time-limited permission gets a remaining-time text and a coroutine countdown. When time runs
 * out or the user releases, the row switches to the no-permission state and the shared
 * DevicePermission's status becomes 0. The icon's click listener reads that same object, so later
 * clicks follow these changes. releaseRequest sends the release to the server and, on success,
 * calls releasePermission to update the row and notify the Flutter side.
 */
package hik.business.os.convergence.feature.device.detail.permission

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.lifecycle.lifecycleScope

import app.callback8.DialogDismissListener
import app.navigation.EntryProvider
import app.ui.DialogHelper
import ezpm.devicesite.SiteDeviceRepository
import ezpm.util6.CommonUtils2
import ezpm.util6.DeviceTypeUtils
import ezpm.util6.GsonUtils
import ezpm.util6.createPromptDialog

import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.ItemDevicePermission2Binding
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity
import hik.business.os.convergence.feature.device.permission.contract.DevicePermissionType
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.feature.site.eventrule.model.PermissionValidityType
import hik.business.os.convergence.feature.site.list.model.ShareType
import hik.business.os.convergence.feature.site.list.model.SiteModel
import hik.business.os.convergence.model.bean.DevicePermission
import hik.business.os.convergence.model.bean.device.DeviceCapShowRespContainer
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.videoplayer.utils.getFormatString
import hik.pm.business.hppfoundation.error.ErrorMapper
import hik.pm.business.hppfoundation.rx.awaitFirstObservable

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 权限相关界面的生成、绑定和事件触发。
 * Builds one permission row for a single permission type, adds it to root, and shows its status,
 * remaining time and action icon.
 */
open class PermissionViewGenerator internal constructor(
    root: LinearLayout,
    val activity: DeviceDetailActivity,
    private val permissionType: DevicePermissionType,
    internal val device: SiteDeviceModel,
    private val siteModel: SiteModel,
    private val capShow: DeviceCapShowRespContainer?,
    private val onRefreshCallback: (() -> Unit)?
) {

    protected val binding: ItemDevicePermission2Binding
    /**
     * Null until loadPermission finds a permission. bindView, the countdown, openApplyPage and
     * releasePermission all dereference it with !!, so they need that lookup to have succeeded.
     */
    internal var devicePermission: DevicePermission? = null
    /**
     * Holds the job from the latest startTimeCountDown so releasePermission can stop it; each new
     * start replaces the reference.
     */
    private var countDownJob: Job? = null

    /**
     * The row is inflated with attachToRoot false, so the inflated view itself is returned, added
     * to root, and then bound.
     */
    init {
        val view = LayoutInflater.from(activity)
            .inflate(R.layout.item_device_permission_2, root, false)
        root.addView(view)
        binding = ItemDevicePermission2Binding.bind(view)
    }

    /**
     * When the device has no permission of this type, the row stays as inflated, with no text and
     * no click listener.
     */
    fun loadPermission() {
        devicePermission = device.getPermission(permissionType)

        if (devicePermission != null) {
            bindView()
        }
    }

    open fun bindView() {
        val isAlarmHost =
            DeviceTypeUtils.isAlarmHostCategory(device.deviceCategory)
        binding.permissionTv.text = permissionType.getName(isAlarmHost)
        val statusText = when {
            devicePermission!!.status == 0 -> {
                activity.getString(R.string.kOSCVGNoPermission)
            }

            devicePermission!!.permissionValidityType == PermissionValidityType.FOR_EVER -> {
                activity.getString(R.string.kOSCVGPermissionValidityForever)
            }

            else -> {
                // Times are in milliseconds. Example: agreeTime 1,000,000 plus a validity of
                // 3,600,000 gives endTime 4,600,000. With the cache at 1,600,000, the remaining
                // 3,000,000 ms show as formatDuration(3000) and start the countdown.
                val endTime = devicePermission!!.agreeTime + devicePermission!!.permissionValidityType.time
                val curTime = RepositoryManager.getInstance().saaSDateCache
                if (endTime <= curTime) {
                    // Marking the shared object as unpermitted makes the icon below show the apply
                    // image and makes the click listener open the apply page.
                    devicePermission!!.status = 0
                    activity.getString(R.string.kOSCVGNoPermission)
                }else{
                    //有值的时候就开始执行倒计时
                    val time = endTime - RepositoryManager.getInstance().saaSDateCache
                    var timeText = "${
                        activity.getString(R.string.kOSCVGPermissionRemainingTime)
                    }:${CommonUtils2.formatDuration(time / 1000)}"
                    // Above 86,400,000 ms, whole days are shown by integer division, so
                    // 216,000,000 ms becomes 2 days.
                    if (time > 24 * 60 * 60 * 1000) {
                        timeText = "${
                            activity.getString(R.string.kOSCVGPermissionRemainingTime)
                        }:${
                            activity.getFormatString(
                                R.string.kOSCVGRunningDays,
                                time / 24 / 3600 / 1000
                            )
                        }"
                    }
                    startTimeCountDown(time)
                    timeText
                }
            }
        }
        val binding = binding
        val tvStatus = binding.permissionStatusTv
        val ivAction = binding.apply
        tvStatus.text = statusText
        ivAction.setImageResource(
            if (devicePermission!!.status == 0) {
                R.drawable.apply_permission_ic_common
            } else {
                R.drawable.ic_common_more_nor
            }
        )

        var visible = View.VISIBLE
        //专项协同
        val isSpecialCollaboration = siteModel.isShareCollaboration()
        // In this case the action icon is hidden, so neither the apply menu nor the release menu
        // can be opened.
        if (isSpecialCollaboration && devicePermission!!.type == 1 && devicePermission!!.status != 0) {
            visible = View.GONE
        }
        ivAction.visibility = visible
        // The listener keeps this generator rather than a snapshot, so it sees status changes made
        // later by the countdown or a release.
        val permissionActionClickListener = PermissionActionClickListener(
            this@PermissionViewGenerator
        )
        ivAction.setOnClickListener(permissionActionClickListener)
    }

    // Counts the remaining validity time down once a second, then shows the permission as expired
    private fun startTimeCountDown(time: Long) {
        // Because it is launched on the activity's lifecycleScope, the countdown is cancelled when
        // the activity is destroyed.
        countDownJob = activity.lifecycleScope.launch {
            countDown(time)
        }
    }

    /**
     * After a first one-second wait, subtracts 1000 each second and stops once the remainder
     * reaches 0 or below. Example: 2500 shows 1, then 0 (500/1000), then 0 again for -500 before
     * breaking. A start of 0 or less goes straight to the expired state.
     */
    private suspend fun countDown(remainTime: Long) {
        var remainCurTime = remainTime
        if (remainCurTime > 0) {
            delay(1000)
            // 每秒刷新剩余时间，直到倒计时结束
            while (true) {
                remainCurTime -= 1000
                var timeStr = "${activity.getString(R.string.kOSCVGPermissionRemainingTime)}:${
                    CommonUtils2.formatDuration(
                        remainCurTime / 1000
                    )
                }"
                if (remainTime > 24 * 60 * 60 * 1000) {
                    timeStr =
                        "${activity.getString(R.string.kOSCVGPermissionRemainingTime)}:${
                            activity.getFormatString(
                                R.string.kOSCVGRunningDays, remainTime / 24 /
                                    3600 / 1000
                            )
                        }"
                }
                binding.permissionStatusTv.text = timeStr
                if (remainCurTime <= 0) {
                    break
                }
                delay(1000)
            }
        }
        // Performs the same row reset as releasePermission, but cancels no job and notifies no
        // one.
        binding.permissionStatusTv.text = activity.getString(R.string.kOSCVGNoPermission)
        devicePermission!!.status = 0
        binding.apply.setImageResource(R.drawable.apply_permission_ic_common)
    }

    /**
     * Opens the Flutter apply page with the site, type, admin flag, time type, the device as a
     * one-element JSON list, capShow only when present, and the share type, which falls back to
     * NO_SHARE when the site has no share info.
     */
    fun openApplyPage() {
        val params = buildMap {
            put("groupId", siteModel.groupId)
            put("permission", permissionType.type)
            put("isAdmin", siteModel.isAdmin)
            put("timeType", devicePermission!!.timeType)
            put("deviceEntitys", GsonUtils.GSON.toJson(listOf(device)))
            if (capShow != null) {
                put("capShow", GsonUtils.GSON.toJson(capShow))
            }
            val shareType = siteModel.shareInfo?.shareType ?: ShareType.NO_SHARE
            put("siteShareType", shareType.value)
        }
        EntryProvider.getFrameEntry()
            .openFlutterPage(activity, "device_permission_apply_page", params)
    }

    /**
     * Suspends until the request's first emission; any exception shows the mapped error and leaves
     * the row and devicePermission unchanged.
     */
    suspend fun releaseRequest() {
        val dialog = DialogHelper(activity)
        dialog.showLoading()
        try {
            SiteDeviceRepository.getInstance()
                .requestReleaseDevicePermission(
                    device.deviceSerial,
                    permissionType.type.toString()
                )
                .awaitFirstObservable()
            // Loading is dismissed on both paths; releasePermission runs only after the request
            // succeeds.
            dialog.dismissLoading()
            releasePermission()
        } catch (e: Exception) {
            dialog.dismissLoading()
            dialog.showError(ErrorMapper.toErrorInfo(e))
        }
    }

    /**
     * The release button is wired to a ReleasePermissionClickListener holding this generator, and
     * the cancel button to DialogDismissListener; the dialog is shown with showNow and an empty
     * tag.
     */
    open fun showReleaseDialog() {
        createPromptDialog(
            DialogType.TIP,
            activity.getString(R.string.kOSCVGReleasePermission),
            activity.getString(R.string.kOSCVGReleasePermissionContent),
            listOf(activity.getString(R.string.kOSCVGReleasePermission), activity.getString(R.string.kOSCVGCancel)),
            listOf(ReleasePermissionClickListener(this@PermissionViewGenerator), DialogDismissListener(7)),
            true,
            null,
            true,
            false,
            null,
            null
        ).showNow(activity.supportFragmentManager, "")
    }

    /**
     * Resets the row to no permission, then runs the caller's refresh callback and asks the
     * Flutter side to refresh site details, a second time with refreshPage true for AC switch
     * subtypes.
     */
    open fun releasePermission() {
        //如果正在倒计时，点击释放权限，需要关掉计时
        countDownJob?.cancel(null)
        binding.permissionStatusTv.text =
            activity.getString(R.string.kOSCVGNoPermission)
        devicePermission!!.status = 0
        binding.apply.setImageResource(R.drawable.apply_permission_ic_common)
        onRefreshCallback?.invoke()
        // (notifyDevicePermissionChanged(null), no entry member) the entry's site refresh that takes any payload
        EntryProvider.getNativeToFlutterEntry().refreshSiteDetail(null)

        if (DeviceTypeUtils.isAcSwitch(device.deviceSubType)) {
            // (sendRefreshEvent(map), no entry member) the same refresh, with the page-refresh payload
            EntryProvider.getNativeToFlutterEntry().refreshSiteDetail(mapOf("refreshPage" to true))
       }
    }
}
