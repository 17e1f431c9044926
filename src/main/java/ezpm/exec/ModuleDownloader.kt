/*
 * Resolves a web module to a local path for the caller. It returns at once a module already
 * auto-downloaded in this run; otherwise it shows a loading indicator and asks
 * CommonResourceUpdateManager to check for updates. ModuleCheckCallback handles the check's result
 * and DispatchLambda its failure. Both share one BooleanRef with finishOnce, so the callback
 * receives a single (success, path, message) result.
 */
package ezpm.exec

import androidx.fragment.app.FragmentActivity
import ezpm.alarm.DispatchLambda
import ezpm.alarm.ui.DeferredCall
import app.callback6.AccountPrefs
import ezpm.mb0.ConvergenceStore
import app.ui.DialogHelper
import ezpm.util6.SystemUtils
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.component.widget.dialog.ResDownloadingDialog
import hik.common.os.commondownload.CommonResourceType
import hik.common.os.commondownload.DownloadException
import hik.common.os.commondownload.PlatformType
import hik.common.os.commonresourceupdate.CommonResourceUpdateManager
import hik.hpc.webview.module.LocalResource
import kotlin.jvm.internal.Ref

object ModuleDownloader {

    // 记录模块已自动下载过的名称，避免重复自动下载
    @JvmField
    val autoDownloaded = linkedMapOf<String, Boolean>()

    /**
     * 下载模块资源
     *
     * @param activity 当前Activity
     * @param moduleName 模块名称
     * @param callback 回调函数，处理下载结果
     */
    @JvmStatic
    fun downloadModule(
            activity: FragmentActivity,
            moduleName: String,
            commonResourceType: CommonResourceType?,
            callback: (Boolean, String?, String?) -> Unit
    ) {
        // The Ref wrapper lets ModuleCheckCallback read the type chosen here. A null type starts
        // as SaasWeb and may become Other below.
        val resourceTypeRef = Ref.ObjectRef<CommonResourceType>().apply { element = commonResourceType
                ?: CommonResourceType.SaasWeb }
        var h5Debug = isH5Debug()
        // 未指定类型且不是内置模块时，按其他资源处理且不启用H5调试
        if (commonResourceType == null && moduleName != LocalResource.OnSite.resName &&
                moduleName != LocalResource.SubDeviceUpgrade.resName &&
                moduleName != LocalResource.NvsChannels.resName) {
            // Example: a null type for a module outside the three LocalResource names gives Other
            // with H5 debug off. A null type for OnSite keeps SaasWeb and the stored debug flag.
            resourceTypeRef.element = CommonResourceType.Other
            h5Debug = false
        }
        // 检查是否已经自动下载过
        val isAutoDownload = autoDownloaded[moduleName] ?: false

        // 获取模块路径
        val currentModulePath = CommonResourceUpdateManager.getModulePath(activity, moduleName)

        // 如果已经自动下载过且模块已存在，直接返回成功
        if (isAutoDownload && currentModulePath != null) {
            // This shortcut bypasses finishOnce and shows no dialog, because no once flag exists
            // yet.
            callback(true, currentModulePath, null)
            return
        }

        // 下载状态控制
        val once = Ref.BooleanRef()

        // 创建下载进度对话框
        val downloadDialog = ResDownloadingDialog()
        downloadDialog.cancelCallback = { DeferredCall(moduleName, 12).invoke() }


        // 检查更新 - 构建模块列表
        val modulesToCheck = listOf(moduleName)

        val helper = DialogHelper(activity)
        helper.showLoading()
        // Only this one module is checked, and the loading shown above is dismissed by
        // ModuleCheckCallback. The !! on the cache URL throws here if it is null, before either
        // callback can run.
        CommonResourceUpdateManager.checkUpdate(
                activity,
                CloudRetrofitClient.getInstance().getCacheUrl()!!,
                SystemUtils.getAppVersionName(),
                PlatformType.HPC,
                modulesToCheck,
                h5Debug,
                resourceTypeRef.element,
                ModuleCheckCallback(
                        helper,
                        resourceTypeRef,
                        currentModulePath,
                        moduleName,
                        downloadDialog,
                        activity,
                        once,
                        callback),
                DispatchLambda(helper, activity, moduleName, once, callback, 5) as (DownloadException) -> Unit
                                               )
    }

    @JvmStatic
    fun finishOnce(
            once: Ref.BooleanRef,
            callback: (Boolean, String?, String?) -> Unit,
            success: Boolean,
            path: String?,
            msg: String?
    ) {
        // Setting the flag before calling back means any later result, including one triggered
        // from inside the callback, is dropped.
        if (once.element) return
        once.element = true
        callback(success, path, msg)
    }

    @JvmStatic
    fun isH5Debug(): Boolean {
        // 优先读取本地Store键，否则读SharedPreferences
        val hpc = AccountPrefs.getInstance()
        val fromStore = ConvergenceStore.getConvergenceKv().decodeBool("PREFERENCE_IS_H5_DEBUG", false)
        // The result is true if either source is true. The store value is used only when it is
        // true; otherwise SharedPreferences decides.
        return if (!fromStore) {
            hpc.prefs.getBoolean("PREFERENCE_IS_H5_DEBUG", false)
        } else {
            fromStore
        }
    }
}
