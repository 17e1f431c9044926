/*
 * Decides whether to offer an in-app update prompt and shows its dialog. init stores the reminder
 * count and delay days used by checkAppUpdate, and the defaults apply until it is called.
 * checkAppUpdate asks Play Core for update info and filters by availability, staleness,
 * flexible-update support and remaining reminders. It then fetches the store version text off the
 * main thread and passes an AppUpdateInfo to the callback. showUpdateDialog takes that
 * AppUpdateInfo and routes the dialog buttons to the store page and the caller's callbacks.
 */
package hik.common.os.appupdate

import android.app.Activity
import android.app.Application
import android.content.Context
import android.text.Html
import android.text.TextUtils

import com.google.android.play.core.appupdate.AppUpdateInfo as AppUpdateInfo2
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions as PlayUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AppUpdateManager {

    private var initRemindCounts = DEFAULT_REMIND_COUNTS
    private var initRemindDelayDays= DEFAULT_DELAY_DAYS
    private var context: Application? = null

    /**
     * Stores one fewer reminder for this version code, so 1 remaining becomes 0; forced checks
     * skip this so they use up no reminders.
     */
    private fun updateRemindCounts(versionCode: Int, remainCounts: Int, ignoreRemainCounts: Boolean = false) {
        if (!ignoreRemainCounts) {
            AppUpdateUtils.updateRemindCounts(versionCode, remainCounts - 1)
        }
    }

    /**
     * 检查应用更新
     * @param context应用上下文
     * @param applicationId 包名
     * @param ignoreRemainCounts 是否忽略剩余提醒次数，默认为 false
     * @param updateCallback 回调 更新信息 [AppUpdateInfo]
     */
    fun checkAppUpdate(
        context: Context,
        applicationId: String,
        ignoreRemainCounts: Boolean = false,
        updateCallback: (AppUpdateInfo) -> Unit
    ) {
        // The factory keeps one shared update component for the process.
        val appUpdateManager = AppUpdateManagerFactory.create(context.applicationContext ?: context)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo
        // Only a success listener is attached, so a failed info request produces no callback.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo2 ->
            val daysSinceUpdate: Int? = appUpdateInfo.clientVersionStalenessDays()
            // A null staleness passes the check. With the default of 3 days, an update 2 days
            // stale is skipped and one 3 days stale proceeds.
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                (daysSinceUpdate == null || daysSinceUpdate >= initRemindDelayDays)
            ) {
                // The update type is a judgement: the library's documented staleness check pairs
                // with a flexible update, and this prompt can be dismissed.
                if (appUpdateInfo.isUpdateTypeAllowed(PlayUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE))) {
                    val versionCode = appUpdateInfo.availableVersionCode()
                    // Reminders are looked up by the available version code, with initRemindCounts
                    // as the fallback.
                    val remindCounts = AppUpdateUtils.getRemindCounts(versionCode, initRemindCounts)
                    // With the default count of 1, the first check sees 1, stores 0 and calls
                    // back; checks stop here once the stored count reads 0, unless
                    // ignoreRemainCounts is set.
                    if (remindCounts > 0 || ignoreRemainCounts) {
                        // Each qualifying check starts its own scope on Dispatchers.Default, so
                        // updateCallback runs on a background thread and callers must switch to
                        // the main thread for UI work.
                        val scope = CoroutineScope(Dispatchers.Default)
                        scope.launch {
                            val pair = AppUpdateUtils.getPlayStoreAppVersion(applicationId)
                            val latestVersion = pair.first ?: ""
                            val updateDescription = pair.second ?: ""
                            // An empty store version still consumes a reminder and calls back with
                            // a blank name and description.
                            if (!TextUtils.isEmpty(latestVersion)) {
                                updateRemindCounts(versionCode, remindCounts, ignoreRemainCounts)
                                updateCallback(
                                    AppUpdateInfo(
                                        applicationId = applicationId,
                                        versionCode = versionCode,
                                        versionName = latestVersion,
                                        versionDescription = Html.fromHtml(updateDescription).toString()
                                    ))
                            } else {
                                updateRemindCounts(versionCode, remindCounts, ignoreRemainCounts)
                                updateCallback(
                                    AppUpdateInfo(
                                        applicationId = applicationId,
                                        versionCode = versionCode,
                                        versionName = "",
                                        versionDescription = ""
                                    ))
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 初始化
     * @param context 应用上下文
     * @param options 配置选项
     */
    fun init(context: Application, options: AppUpdateOptions?) {
        this.context = context
        // A null options object or null fields fall back to the defaults; only later checks see
        // the new values.
        this.initRemindCounts = options?.remindCounts ?: DEFAULT_REMIND_COUNTS
        this.initRemindDelayDays = options?.remindDelayDays ?: DEFAULT_DELAY_DAYS
        AppUpdateUtils.init(context)
    }

    /**
     * 显示更新对话框
     */
    fun showUpdateDialog(context: Activity, appUpdateInfo: AppUpdateInfo, callback: () -> Unit, learMoreCallback: (() -> Unit)? = null) {
        // Confirm opens the store page and then calls callback, and cancel only calls callback.
        // Learn more calls only learMoreCallback and leaves callback uncalled.
        val dialog = UpdateDialog(context, appUpdateInfo.versionName, appUpdateInfo.versionDescription, object : UpdateDialog.UpdateClickListener {
            override fun learMore() {
                learMoreCallback?.invoke()
            }

            override fun onCancel() {
                callback()
            }

            override fun onConfirm() {
                AppUpdateUtils.gotoPlayStore(context, appUpdateInfo.applicationId)
                callback()
            }
        })
        dialog.show()
    }
}
