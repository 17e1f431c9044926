/*
 * Runs the app's own upgrade flow as an upgrade delegate. getAppInfo queries the app store with a
 * blocking Retrofit call and caches the first app entry it returns. selectableUpgrade and
 * forceUpgrade then both go through upgrade. With in-app updating and a cached entry,
 * DownloadService saves the APK into the external files directory while a DownloadingDialog shows
 * progress through a static callback; otherwise the address opens in a browser. Because appInfo,
 * appDownloadDialog and appDownloadServiceType carry over between calls, getAppInfo must succeed
 * before an in-app upgrade does anything, and a second request either re-shows the running dialog
 * or replaces the running download.
 */
package hik.business.os.convergence.app.update.distribution

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.torvarex.AppHelper
import app.log.Logger2
import app.upgrade2.AppUpgradeManager
import app.upgrade2.VersionDelegate as UpgradeDelegate
import dialog.manager.DialogTaskManager
import ezpm.dialog10.ClickCallback2
import ezpm.dialog10.DialogButtonActions
import ezpm.util6.CommonUtils2 as FileUtils
import ezpm.util.AppContext
import ezpm.util2.CommonUtils2
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.app.retrofit.BaseRetrofit
import hik.business.os.convergence.app.update.app.DownloadService
import hik.business.os.convergence.app.update.app.DownloadStatus
import hik.business.os.convergence.component.widget.dialog.DownloadingDialog
import hik.business.os.convergence.model.bean.RequestCompanySupportBean
import java.io.File
import retrofit2.Retrofit
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

/**
 * 通过应用商店接口获取安装包信息，下载安装包并展示下载进度弹框；
 * 不支持应用内升级时，跳转浏览器下载。
 */
class HiMobilePlatformForAutoInstallDelegate : UpgradeDelegate {
    /**
     * The XML converter is non-strict, so unknown elements in the store's reply are ignored
     * instead of failing the parse.
     */
    private val api: DistributionApi = Retrofit.Builder()
        .baseUrl("https://appstore.vendor.example/api/1.0/")  // 注意：baseUrl 必须以 / 结尾
        .client(BaseRetrofit.getOriginal())
        .addConverterFactory(SimpleXmlConverterFactory.createNonStrict())
        .build()
        .create(DistributionApi::class.java)

    // 当前下载任务是否为强制升级
    private var appDownloadServiceType = false
    // 下载进度弹框
    internal var appDownloadDialog: DownloadingDialog? = null
    // 安装包详情
    private var appInfo: DistributionXmlAppInfo? = null

    /**
     * Optional upgrade: it always asks for an in-app download, so nothing happens unless
     * getAppInfo has already cached an entry.
     */
    override fun selectableUpgrade(
        context: Context,
        url: String
    ) {
        // 更新操作
        val topActivity = AppHelper.getInstance().currentActivity
        Logger2.debug("PdaUpgradeTrace", "HiMobilePlatformForAutoInstallDelegate.selectableUpgrade: " +
                "context=$context url=$url supportAppUpdate=true supportPda=false " +
                "topActivity=$topActivity")
        this.upgrade(context, url, /* isForce = */false, /* supportAppUpdate = */true)
    }

    /**
     * An empty hikDownloadUrl means the fallback upgradeUrl is opened in a browser; any other
     * value is downloaded in-app.
     */
    override fun forceUpgrade(
        context: Context,
        versionControlBean: RequestCompanySupportBean.VersionControlBean,
        hikDownloadUrl: String
    ) {
        val supportAppUpdate: Boolean
        // 强制升级操作
        val finalDownload: String
        if (TextUtils.isEmpty(hikDownloadUrl)) {
            finalDownload = versionControlBean.upgradeUrl
            supportAppUpdate = false
        } else {
            finalDownload = hikDownloadUrl
            supportAppUpdate = true
        }
        this.upgrade(context, finalDownload, /* isForce = */true, supportAppUpdate)
    }

    /**
     * dismissAllowingStateLoss lets the dialog close even after the activity state is saved, where
     * a plain dismiss would throw; the field is cleared in every case.
     */
    fun closeDownloadDialog() {
        if (appDownloadDialog != null) {
            appDownloadDialog!!.dismissAllowingStateLoss()
        }
        appDownloadDialog = null
    }

    /**
     * Blocking network call, so it must run off the main thread. It returns null on a missing
     * body, a status other than 200, empty params, an empty app list or any exception. On success
     * it also stores the entry that upgrade and the dialog callbacks rely on.
     */
    override fun getAppInfo(): DistributionXmlAppInfo? {
        val call = api.getAppInfo(App.sInstance!!.packageName, 1)
        try {
            val response = call.execute()
            val body = response.body() ?: return null

            if (body.status != 200) {
                Logger2.error(TAG, "getAppInfo: " + body.status)
                return null
            }
            val params = body.params
            if (params.isNullOrEmpty()) return null
            val param = params.first()

            val appInfo = param.appInfos?.firstOrNull() ?: return null
            this.appInfo = appInfo
            return appInfo
        } catch (e: Exception) {
            Logger2.error(TAG, "getAppInfo " + Log.getStackTraceString(e))
            return null
        }
    }

    /**
     * The address is normalised before logging so the browser and the service both receive a URL
     * with a scheme.
     */
    private fun upgrade(context: Context, rawUrl: String, isForce: Boolean, supportAppUpdate: Boolean) {
        val address = processDownloadAppUrl(rawUrl)
        val topActivity = AppHelper.getInstance().currentActivity
        Logger2.debug(
            "PdaUpgradeTrace", "HiMobilePlatformForAutoInstallDelegate.upgrade: " +
                    "context=$context rawUrl=$rawUrl address=$address isForce=$isForce " +
                    "supportAppUpdate=$supportAppUpdate supportPda=false appInfo=$appInfo topActivity=$topActivity"
        )
        if (supportAppUpdate) {
            val currentAppInfo = appInfo
            if (currentAppInfo != null) {
                // The download goes straight to the versioned local file path, so a later install
                // or a failure cleanup finds the same file through getDownloadApkFile.
                val pair = tryFindApk(context, currentAppInfo)
                startDownloadApk(context, address, pair.first.absolutePath, isForce)
            }
        } else {
            gotoBrowserDownload(address)
            // For a forced upgrade done through the browser, the app exits right after launching
            // the browser.
            if (isForce) { // 强制升级时退出app
                AppHelper.getInstance().exitApp()
            }
        }
    }

    /**
     * Nothing happens without a current activity; if startActivity throws, for example when no app
     * can open the URL, the error is only printed.
     */
    private fun gotoBrowserDownload(address: String) {
        val activity = AppHelper.getInstance().currentActivity
        if (activity != null) {
            try {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.data = Uri.parse(address)
                activity.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Names that already end in "apk" are kept as they are, otherwise ".apk" is appended;
     * File(...).name then drops any directory part before the name is placed under the external
     * files directory.
     */
    private fun getDownloadApkFile(appInfo: DistributionXmlAppInfo, context: Context): File {
        val suffixName = if (appInfo.displayName.endsWith("apk")) {
            appInfo.displayName
        } else {
            appInfo.displayName + ".apk"
        }
        return File(context.getExternalFilesDir(null), File(createUniqueApkName(appInfo, suffixName)).name)
    }

    /**
     * Example: versionCode 12, versionName "2.1" and name "Foo.apk" give "12_2.1_Foo.apk", so each
     * version gets its own file.
     */
    private fun createUniqueApkName(appInfo: DistributionXmlAppInfo, name: String): String {
        return String.format("%s_%s_%s", appInfo.versionCode, appInfo.versionName, name)
    }
    /**
     * The flag is true only when the local file's MD5 equals the MD5 reported by the store.
     */
    private fun tryFindApk(context: Context, appInfo: DistributionXmlAppInfo): Pair<File, Boolean> {
        val localFile = getDownloadApkFile(appInfo, context)
        val findOk = FileUtils.getFileMd5(localFile) == appInfo.plugfileMD5
        return Pair(localFile, findOk)
    }

    private fun startDownloadApk(context: Context, address: String, path: String, isForce: Boolean) {
        val topActivity = AppHelper.getInstance().currentActivity
        Logger2.debug(
            "PdaUpgradeTrace", "HiMobilePlatformForAutoInstallDelegate.startDownloadApk: context=" + context +
                    " " +
                    "address=" + address + " path=" + path + " isForce=" + isForce
                    + " upgrading=" + AppUpgradeManager.getInstance().upgrading
                    + " appDownloadServiceType=" + appDownloadServiceType +
                    " dialog=" + appDownloadDialog + " topActivity=" + topActivity
        )
        // A download is already running: if it has the same force mode, the user is shown the
        // existing dialog; otherwise the running service is stopped and a fresh download replaces
        // it.
        if (AppUpgradeManager.getInstance().upgrading) {
            // 判断是否能覆盖旧的下载任务
            if (appDownloadServiceType == isForce) {
                // 打开弹窗，让用户知道有任务在跑
                DownloadService.showNotification = false
                // The dialog is not shown again if it is already attached, visible, being removed
                // or tagged, so the same fragment instance is never added twice.
                if (appDownloadDialog != null && appDownloadDialog!!.isAdded
                    || appDownloadDialog != null && appDownloadDialog!!.isVisible
                    || appDownloadDialog != null && appDownloadDialog!!.isRemoving
                    || appDownloadDialog?.tag != null
                ) {
                    return
                }
                val topActivityForShown = AppHelper.getInstance().currentActivity
                if (topActivityForShown is FragmentActivity) {
                    // When appDownloadDialog is null, for example because no FragmentActivity was
                    // on top when it was created, this shows nothing.
                    appDownloadDialog?.show(topActivityForShown.supportFragmentManager, "")
                }
                return
            } else {
                val showing = DownloadService.showNotification
                CommonUtils2.stopDownloadService(context)
            }
        }
        // 开始执行升级
        AppUpgradeManager.getInstance().upgrading = true
        val downloadingDialog = getDownloadingDialog(
            isForce,
            /* onBgClick = */ {
                // Sending the download to the background switches progress over to the
                // notification and closes the upgrade prompt task.
                DownloadService.showNotification = true
                DialogTaskManager.dismissTask("AppSelectableUpgradeDialogTask")
            },
            /* onCancelClick = */ {
                // Cancel stops the service and closes the upgrade prompt task.
                val showing = DownloadService.showNotification
                CommonUtils2.stopDownloadService(context)
                DialogTaskManager.dismissTask("AppSelectableUpgradeDialogTask")
            },
            /* onRetryClick = */ {
                // Retry reuses the same address and path, and whatever dialog the field holds at
                // the time of the click.
                startDownloadService(context, address, path, appDownloadDialog, isForce)
            },
            /* onCloseAppClick = */ { AppHelper.getInstance().exitApp() },
            /* onReInstallApkClick = */ {
                // 点击安装按钮，安装已下载的apk
                val currentAppInfo = appInfo
                if (currentAppInfo != null) {
                    AppContext.requestInstallApkPermission(context, getDownloadApkFile(currentAppInfo, context), null)
                }
            }
        )
        // The dialog may be null when the top activity is not a FragmentActivity; the download
        // still starts, just without a visible dialog.
        appDownloadDialog = downloadingDialog
        startDownloadService(context, address, path, appDownloadDialog, isForce)
        // The mode is recorded after starting, so the next request can compare against it in the
        // check above.
        appDownloadServiceType = isForce
    }

    /**
     * 处理URL：地址为空时使用默认地址，缺少 http/https 协议头时补上 https://
     */
    private fun processDownloadAppUrl(url: String): String {
        val finalDownload = url.takeUnless { TextUtils.isEmpty(it) } ?: "https://1.1.1.1:80/"
        if (finalDownload.startsWith("http://") || finalDownload.startsWith("https://")) {
            return finalDownload
        }
        return "https://" + finalDownload
    }

    /**
     * 启动下载服务，并通过回调把下载进度和结果更新到下载弹框
     */
    internal fun startDownloadService(
        context: Context,
        address: String,
        path: String,
        appDownloadDialog: DownloadingDialog?,
        isForce: Boolean
    ) {
        // Turning the notification off here also covers retries, which enter through this method
        // directly.
        val showing = DownloadService.showNotification
        DownloadService.showNotification = false
        // progressCallback is a single static slot, so each call replaces the callback of any
        // earlier download. The callback updates the dialog passed in, not the field.
        DownloadService.progressCallback = { progress: Int, downloadStatus: DownloadStatus ->
            Logger2.debug("startPdaDownload:", "downloadStatus=$downloadStatus")
            appDownloadDialog?.run {
                val text = "$progress%"
                // Progress text is posted through the dialog's mainHandler; for example 42 becomes
                // "42%".
                mainHandler.post { updateProgress(progress, text) }
                if (downloadStatus == DownloadStatus.DOWN_LOADED) { // 1、下载完成
                    // A forced upgrade keeps the dialog open after download, with the error icon
                    // shown and the two action buttons set to re-upgrade and close.
                    if (isForce) { // 2、强制升级下载完成
                        waitTipsText?.text = App.sInstance!!.getString(R.string.kOSCVGUpgradeFailed)
                        errorIcon?.visibility = View.VISIBLE
                        progressBar?.visibility = View.GONE
                        virtualButton?.text = App.sInstance!!.getString(R.string.kOSCVGReUpgrade)
                        virtualButton?.visibility = View.VISIBLE

                        confirmButton?.text = App.sInstance!!.getString(R.string.kOSCVGClose)
                        confirmButton?.visibility = View.VISIBLE
                    } else { // 3、非强制升级
                        // Only an optional upgrade closes the dialog by itself when the download
                        // finishes.
                        dismissAllowingStateLoss() // 下载完成时自动关闭弹窗
                        // The field is cleared only if it still points at this dialog, so a dialog
                        // created by a newer download is left in place.
                        if (this@HiMobilePlatformForAutoInstallDelegate.appDownloadDialog == this) {
                            this@HiMobilePlatformForAutoInstallDelegate.appDownloadDialog = null
                        }
                    }
                } else if (downloadStatus == DownloadStatus.FAILED) {
                    Logger2.debug("startPdaDownload", "pda下载失败了")
                    waitTipsText?.text = App.sInstance!!.getString(R.string.kOSCVGDownloadFailed)
                    errorIcon?.visibility = View.VISIBLE
                    progressBar?.visibility = View.GONE
                    // Both modes offer a re-download button; the other button closes the app in
                    // forced mode and cancels in optional mode, matching the callbacks wired in
                    // getDownloadingDialog.
                    if (isForce) {
                        virtualButton?.text = App.sInstance!!.getString(R.string.kOSCVGReDownload)
                        virtualButton?.visibility = View.VISIBLE

                        confirmButton?.text = App.sInstance!!.getString(R.string.kOSCVGClose)
                        confirmButton?.visibility = View.VISIBLE
                    } else {
                        virtualButton?.text = App.sInstance!!.getString(R.string.kOSCVGReDownload)
                        virtualButton?.visibility = View.VISIBLE
                        confirmButton?.text = App.sInstance!!.getString(R.string.kOSCVGDownloadOnCancel)
                        confirmButton?.visibility = View.VISIBLE
                    }

                    // 下载失败时删除残留的安装包
                    val currentAppInfo = this@HiMobilePlatformForAutoInstallDelegate.appInfo
                    if (currentAppInfo != null) {
                        // The partial APK is removed so a retry does not find a stale file at the
                        // same path.
                        FileUtils.deleteRecursively(getDownloadApkFile(currentAppInfo, context))
                    }
                }
            }
        }
        // The service receives the target URL and the local save path as the "url" and "path"
        // extras.
        context.startService(Intent(context, DownloadService::class.java)
            .putExtra("url", address)
            .putExtra("path", path))
    }

    /**
     * 顶层页面为 FragmentActivity 时创建并显示app下载进度弹窗，否则返回 null
     * @param isForce 是否是强制升级
     * @param onBgClick 下载中，点击后台
     * @param onCancelClick 下载中，点击取消按钮
     * @param onRetryClick 下载失败后点击重新下载，重新开启服务进行下载
     * @param onCloseAppClick 点击关闭，退出app
     * @param onReInstallApkClick 点击安装，安装已下载的apk
     */
    private fun getDownloadingDialog(
        isForce: Boolean, onBgClick: () -> Unit, onCancelClick: () -> Unit,
        onRetryClick: () -> Unit,
        onCloseAppClick: () -> Unit, onReInstallApkClick: () -> Unit
    ): DownloadingDialog? {
        val topActivity = AppHelper.getInstance().currentActivity
        // Returns null without creating a dialog when the top activity cannot host fragments,
        // which callers must allow for.
        if (topActivity !is FragmentActivity) {
            return null
        }
        return DownloadingDialog().apply {
            downloadState = DialogButtonActions(3).apply {
                // DownloadingClickListener runs content on "in background" and parameters on
                // "cancel".
                content = ClickCallback2(onBgClick)
                parameters = ClickCallback2(onCancelClick)
                positiveAction = ClickCallback2(onRetryClick)
                neutralAction = ClickCallback2(onCloseAppClick)
                negativeAction = ClickCallback2(onReInstallApkClick)
                // The dismissible flag is set to the value of isForce.
                dismissible = isForce
            }
            show(topActivity.supportFragmentManager, "")
        }
    }

    companion object {
        private const val TAG = "HiMobilePlatformForAutoInstallDelegate"
    }
}
