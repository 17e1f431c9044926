/*
 * Tracks a device password reset from polling to its result, with state shared through one
 * instance from getInstance. startResetPolling records the serial, site id and code, then puts a
 * ten-second Rx interval on the device's count model from DeviceResetCountManager. onResetResult
 * cancels the countdown job, calls the model's callback with -1 and drops the model. It also
 * writes an operation log entry when the site device is found, then shows a success or failure
 * prompt on the current FragmentActivity. disposeRequests stops a model's two Rx subscriptions but
 * leaves the model registered.
 */
package app.device.setup

import android.content.DialogInterface
import android.os.Looper

import androidx.fragment.app.FragmentActivity

import ezpm.onehikid.DialogClickDispatcher
import ezpm.onehikid.DialogClickListener
import io.reactivex.Observable
import ezpm.devicesite.SiteDeviceRepository
import app.core.MessageDispatchHandler
import ezpm.hub.ActionHelper
import app.torvarex.AppHelper

import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.widget.dialog.AutoCountdownDialog
import hik.business.os.convergence.feature.device.detail.model.HCArgeeModel
import hik.business.os.convergence.feature.device.sadp.ResetLANDevicePasswordUtil
import hik.business.os.convergence.feature.device.sadp.utils.DeviceResetCountManager
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType

import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * 设备重置辅助类
 * 用于处理设备重置相关的轮询和回调逻辑
 */
class DeviceResetHelper {
    
    /**
     * Fallback site id for onResetResult when siteIdsBySerial has no entry for the serial; each
     * startResetPolling call overwrites it.
     */
    @JvmField var siteId: String = ""
    @JvmField var deviceSerial: String = ""
    @JvmField var deviceCode: String = ""
    /**
     * onResetResult only ever clears this flag; no code here sets it to true.
     */
    @JvmField var resetting: Boolean = false
    /**
     * When non-null, every onResetResult call dismisses its countdown, whether the reset succeeded
     * or not.
     */
    @JvmField var countdownDialog: AutoCountdownDialog? = null
    @JvmField var pendingRequest: Runnable? = null
    @JvmField var retryCount: Int = 0
    @JvmField var handler: MessageDispatchHandler = MessageDispatchHandler(this, Looper.getMainLooper(), 1)
    /**
     * startResetPolling adds a serial's site id here and the first onResetResult for that serial
     * removes it, so a later result for the same serial falls back to the siteId field.
     */
    private val siteIdsBySerial = ConcurrentHashMap<String, String>()
    
    companion object {
        @Volatile
        @JvmField
        var instance: DeviceResetHelper? = null
        
        @JvmStatic
        fun getInstance(): DeviceResetHelper {
            // The outer check skips the lock once the instance exists. The inner check, made under
            // the class lock, stops two callers that both saw null from each building a helper.
            // @Volatile makes the new instance visible to other threads.
            if (instance == null) {
                synchronized(DeviceResetHelper::class.java) {
                    if (instance == null) {
                        instance = DeviceResetHelper()
                    }
                }
            }
            return instance!!
        }
        
        /**
         * 释放全局请求
         * @param deviceSerial 设备序列号
         */
        @JvmStatic
        fun disposeRequests(deviceSerial: String) {
            // With no model for the serial, nothing is stopped and the method simply returns.
            val countModel = DeviceResetCountManager.getCountModel(deviceSerial)
            // 停止重置进度查询
            if (countModel != null && countModel.backgroundRequest != null) {
                countModel.backgroundRequest?.dispose()
            }
            // 停止重置请求
            if (countModel != null && countModel.mHcDevicePwdRequestDisposable != null && !countModel.mHcDevicePwdRequestDisposable!!.isDisposed) {
                // The reset request is disposed only if it is not already disposed, while the
                // polling subscription is disposed whenever it is present.
                countModel.mHcDevicePwdRequestDisposable!!.dispose()
            }
        }
    }

    /**
     * 启动重置轮询
     * @param deviceName 设备名称
     * @param deviceSerial 设备序列号
     * @param siteId 站点ID
     * @param deviceCode 设备认证码
     */
    fun startResetPolling(deviceName: String, deviceSerial: String, siteId: String, deviceCode: String) {
        // These fields are overwritten even when no count model exists and the method returns
        // early. onResetResult reads the siteId recorded for the serial, or this field if none.
        this.siteId = siteId
        this.deviceSerial = deviceSerial
        this.deviceCode = deviceCode
        // Stored before the early return below, so a result for this serial still finds its site
        // id even when polling never starts.
        siteIdsBySerial[deviceSerial] = siteId
        
        // 没有对应的数据模型时不处理
        val countModel = DeviceResetCountManager.getCountModel(deviceSerial) ?: return
        // 数据模型已有重置请求时延时执行
        val delay = if (countModel.mHcDevicePwdRequestDisposable != null) 10L else 0L
        // With a reset request already on the model, the first tick comes at 10 s, then 20 s, 30 s
        // and so on; without one, ticks come at 0 s, 10 s, 20 s. Every tick runs ResetHandler with
        // the values captured here.
        val hcArgeeModel = HCArgeeModel(deviceSerial)
        // 每10秒轮询一次
        countModel.backgroundRequest = Observable.interval(delay, 10L, TimeUnit.SECONDS)
            .doOnNext(ResetHandler(this, countModel, hcArgeeModel, deviceSerial, deviceName, deviceCode, 0))
            .subscribe()
    }
    
    /**
     * 重置结果处理
     * @param deviceSerial 设备序列号
     * @param deviceName 设备名称
     * @param isSuccess 是否重置成功
     */
    fun onResetResult(deviceSerial: String, deviceName: String, isSuccess: Boolean) {
        // Taking the entry out means a second result for the same serial uses the siteId field
        // instead.
        val siteId = siteIdsBySerial.remove(deviceSerial) ?: this.siteId
        // 清理未消费的倒计时任务、回调和数据模型
        val countModel = DeviceResetCountManager.countModels[deviceSerial]
        val countDownjob = DeviceResetCountManager.countDownJobs.getOrDefault(deviceSerial, null)
        // A countdown job that has already finished or been cancelled is left alone.
        if (countDownjob != null && countDownjob.isActive) {
            countDownjob.cancel()
        }
        if (countModel != null) {
            // 执行回调
            val callback = countModel.callback
            // The callback is invoked with -1 before the model is removed from countModels, so it
            // can still see the model registered.
            callback?.invoke(-1)
            // 清理本地缓存的数据
            DeviceResetCountManager.countModels.remove(deviceSerial)
        }
        
        ActionHelper.getInstance()
        // Looked up with the chosen site id, but the log and the site detail use the site id
        // stored on the device info itself.
        val siteDeviceInfo = RepositoryManager.getInstance().getSiteDeviceInfo(siteId, deviceSerial)
        if (siteDeviceInfo != null) {
            // 通过设备siteId获取站点详情
            val siteDetailInfo = RepositoryManager.getInstance().getSiteDataById(siteDeviceInfo.siteId)
            if (siteDetailInfo != null) {
                // The operation log gets type "180" (the device reset, as the other addLog2
                // callers pass their operation codes), and the result as 1 for success or 0 for failure.
                val resetTime = 180
                // The result is passed as 1 on success and 0 on failure, followed by an empty
                // string and null for the last two arguments.
                SiteDeviceRepository.getInstance().addLog2(siteDeviceInfo.siteId, siteDetailInfo.siteName,
                    deviceSerial, resetTime.toString(), if (isSuccess) 1 else 0, "", null)
            }
        }
        
        // 重置成功上报
        if (isSuccess) {
            FlurryReporter.logEvent(FlurryAnalysisEnum.DEVICE_RESET_PASSWORD_SUCCESS)
        }
        
        // 重置重置状态
        if (resetting) {
            resetting = false
        }
        
        // 关闭倒计时弹窗
        countdownDialog?.dismissCountdown()
        
        // 获取站点信息并显示重置结果对话框
        val siteDetailInfo = RepositoryManager.getInstance().getSiteDataById(siteId)
        // A prompt appears only when the site is known or a pending reset model exists; the log,
        // analytics and dialog dismissal above have already run either way.
        if(siteDetailInfo != null || ResetLANDevicePasswordUtil.pendingResetModel != null) {
            val currentActivity = AppHelper.getInstance().getCurrentActivity()
            // A null current activity or one that is not a FragmentActivity shows no prompt.
            if (currentActivity is FragmentActivity) {
                val siteOnwerName = if (siteDetailInfo != null && siteDetailInfo.siteOwnerName != null) {
                    siteDetailInfo.siteOwnerName
                } else {
                    ""
                }
                val siteName = if (siteDetailInfo != null && siteDetailInfo.siteName != null) {
                    siteDetailInfo.siteName
                } else {
                    ""
                }
                // Example: the site is not found but a pending model exists, so both names are
                // empty and every line uses the pending model's site and owner names. If only the
                // owner name is missing, the else branch keeps the site name and takes the owner
                // from the pending model.
                val message = if (ResetLANDevicePasswordUtil.pendingResetModel != null && siteOnwerName.isEmpty() && siteName.isEmpty()) {
                    """${App.instance.getString(R.string.kOSCVGTabSite)}: ${ResetLANDevicePasswordUtil.pendingResetModel!!.siteName}
${App.instance.getString(R.string.kOSCVGSiteOwnerName)}: ${ResetLANDevicePasswordUtil.pendingResetModel!!.siteOwnerName}
${App.instance.getString(R.string.kOSCVGDevice)}: $deviceName"""
                } else {
                    // The trim comparison also treats a whitespace-only owner name as missing, but
                    // the pending model's owner is used only when that model exists.
                    val siteOwnnerName = if (ResetLANDevicePasswordUtil.pendingResetModel != null && (siteOnwerName.isEmpty() || siteOnwerName.trim() == "")) {
                        ResetLANDevicePasswordUtil.pendingResetModel!!.siteOwnerName
                    } else {
                        siteOnwerName
                    }
                    """${App.instance.getString(R.string.kOSCVGTabSite)}: $siteName
${App.instance.getString(R.string.kOSCVGSiteOwnerName)}: $siteOwnnerName
${App.instance.getString(R.string.kOSCVGDevice)}: $deviceName"""
                }
                
                if (isSuccess) {
                    // 重置成功对话框
                    val buttonText = ArrayList<String>()
                    val buttonCallback = ArrayList<DialogInterface.OnClickListener>()
                    buttonText.add(App.instance.getString(R.string.kOSCVGOK))
                    buttonCallback.add(DialogClickDispatcher(14))
                    
                    // The success prompt has one OK button, closes from the top-right control and
                    // cannot be cancelled.
                    PromptDialog.Builder(currentActivity as FragmentActivity)
                        .showDialogWithType(hik.common.os.commonwidget.type.DialogType.SUCCESS,
                            App.instance.getString(R.string.kOSCVGDevicePwdResetSuccess),
                            message, buttonText, buttonCallback)
                        .setDialogDismissType(DialogDismissType.RIGHT_TOP)
                        .setCancelable(false, false).build()
                        .show((currentActivity as FragmentActivity).supportFragmentManager)
                } else {
                    // 重置失败对话框
                    val buttonText = ArrayList<String>()
                    buttonText.add(App.instance.getString(R.string.kOSCVGRetrievePassword))
                    buttonText.add(App.instance.getString(R.string.kOSCVGCancel))
                    
                    val buttonCallback = java.util.ArrayList<DialogInterface.OnClickListener>()
                    // The buttons pair with their callbacks by index: the retrieve-password button
                    // gets a listener holding this helper and the serial, and Cancel gets the
                    // dispatcher.
                    buttonCallback.add(DialogClickListener(7, this, deviceSerial))
                    buttonCallback.add(DialogClickDispatcher(15))
                    
                    // The failure prompt has the same dismiss and non-cancelable settings as the
                    // success prompt, but uses the error type.
                    PromptDialog.Builder(currentActivity as FragmentActivity)
                        .showDialogWithType(DialogType.ERROR,
                            App.instance.getString(R.string.kOSCVGDevicePwdFailed),
                            message, buttonText, buttonCallback)
                        .setDialogDismissType(DialogDismissType.RIGHT_TOP)
                        .setCancelable(false, false).build()
                        .show((currentActivity as FragmentActivity).supportFragmentManager)
                }
            }
        }
    }
}
