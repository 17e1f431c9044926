package hik.business.os.convergence.entry

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.template.IProvider
import ezpm.handler.ResultHandler
import ezpm.listener.ResultListener
import ezpm.request.RequestCallback

/**
 * Most page openers need a FragmentActivity. openLoginPage accepts any Activity, and openWebPage
 * and openTaskListPage accept a plain Context.
 */
interface IHPCEntry : IProvider {
    fun refreshData()

    fun openHomePage(activity: FragmentActivity)

    fun openSettingsPage(activity: FragmentActivity)

    fun openMessagePage(activity: FragmentActivity)

    fun setDebugMode(debug: Boolean)

    fun openAlarmPage(activity: FragmentActivity)

    fun openDeviceListPage(activity: FragmentActivity)

    fun openSiteListPage(activity: FragmentActivity)

    fun openAccountPage(activity: FragmentActivity)

    /**
     * Takes a plain Activity, unlike the FragmentActivity used by the other openers.
     */
    fun openLoginPage(activity: Activity)

    fun openVideoPage(
        activity: FragmentActivity,
        fullScreen: Boolean,
    )

    fun updateBadge(count: Int, visible: Boolean)

    fun openWebPage(
        context: Context,
        url: String,
        title: String,
    )

    /**
     * Pairs with removeResultListener, which takes the same listener instance.
     */
    fun addResultListener(listener: ResultListener)

    fun openDetailPage(
        activity: FragmentActivity,
        id: String,
        editable: Boolean,
        showTitle: Boolean,
    )

    fun openAboutPage(activity: FragmentActivity)

    fun openFeedbackPage(activity: FragmentActivity)

    fun sendRequest(params: Map<*, *>, callback: RequestCallback)

    /**
     * Params arrive as one String here, whereas the other openers take maps.
     */
    fun openPageByRoute(
        route: String,
        activity: FragmentActivity,
        params: String,
    )

    fun openHelpPage(activity: FragmentActivity)

    fun clearCache()

    fun openLanguagePage(activity: FragmentActivity)

    fun openSecurityPage(activity: FragmentActivity)

    fun openScanPage(
        activity: FragmentActivity,
        flag: Boolean,
    )

    fun openSiteDetailPage(
        activity: FragmentActivity,
        siteId: String,
    )

    fun openNotificationPage(activity: FragmentActivity)

    fun openTaskPage(
        activity: FragmentActivity,
        params: HashMap<*, *>,
    )

    fun logout()

    fun openLogPage(activity: FragmentActivity)

    fun setLanguage(language: String)

    fun openTaskDetailPage(
        activity: FragmentActivity,
        params: HashMap<*, *>,
    )

    /**
     * Accepts a Context, so it can be called from outside an activity.
     */
    fun openTaskListPage(
        context: Context,
        params: HashMap<*, *>,
    )

    fun release()

    fun openTaskProcessPage(
        activity: FragmentActivity,
        params: Map<*, *>,
    )

    fun updateConfig(config: Map<*, *>)

    fun queryById(id: String, handler: ResultHandler)

    fun updateProgress(current: Int, total: Int)

    fun openTaskHistoryPage(
        activity: FragmentActivity,
        params: Map<*, *>,
    )

    fun openUpgradePage(activity: FragmentActivity)

    fun openSharePage(activity: FragmentActivity)

    /**
     * The any and withinOne arguments are passed through unchanged and keep these names.
     */
    fun showTaskHistory(
        activity: FragmentActivity,
        any: Boolean,
        withinOne: String,
    )

    fun openPrivacyPage(activity: FragmentActivity)

    fun getUrlTabList(
        activity: FragmentActivity,
        optionMap: HashMap<*, *>,
    )

    fun openLicensePage(activity: FragmentActivity)

    /**
     * Identifies the task by order_id as a String.
     */
    fun showTaskDetail(
        activity: FragmentActivity,
        order_id: String,
    )

    fun putInEz(status: String)

    fun openStoragePage(activity: FragmentActivity)

    fun setLoginState(loggedIn: Boolean)

    /**
     * The key is passed as ky and used as given.
     */
    fun initTaskList(
        activity: FragmentActivity,
        ky: String,
    )

    fun openMaintenancePage(activity: FragmentActivity)

    fun removeResultListener(listener: ResultListener)

    /**
     * Route is a plain path String with no params, unlike openPageByRoute.
     */
    fun pathCall(
        activity: FragmentActivity,
        path: String,
    )

    fun showHpcHome()

    fun openRecordPage(activity: FragmentActivity)

    fun updateDeviceInfo(info: Map<*, *>)

    fun updateSiteInfo(info: Map<*, *>)

    /**
     * The source is an Int code and comes before the activity, the reverse of openPageByRoute's
     * argument order.
     */
    fun openPageFrom(
        from: Int,
        activity: FragmentActivity,
    )

    fun isInitialized(): Boolean
}
