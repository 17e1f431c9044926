/*
 * Groups the HPC feature's operations behind one provider. It offers many page openers that take
 * an activity, sometimes with a site id, device serial, JSON string or parameter map, plus state
 * setters, refresh and close calls and a few queries. isHpcShowing is the only member with a
 * return value. Every other member returns Unit, so data comes back solely through OnceResult,
 * DispatchFunction or ResponseCallback arguments.
 */
package hik.business.os.convergence.entry

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import app.flutter.bridge.OnceResult
import app.jsbridge.ResponseCallback
import app.video.quality.DispatchFunction
import com.alibaba.android.arouter.facade.template.IProvider

/**
 * The HPC entry that the Flutter channels call (MethodCallTask, NativeChannelHandler,
 * PointServiceChannelHandler, TimeZoneChannelHandler); HPCEntryImpl implements it. Most page
 * openers need a FragmentActivity.
 */
interface IHPCEntry : IProvider {
    fun showHpcHome()

    fun openHpcMain(context: FragmentActivity)

    fun openHpcList(activity: FragmentActivity)

    fun openHpcDetail(activity: FragmentActivity)

    fun setHpcEnabled(enabled: Boolean)

    fun openHpcSettings(context: FragmentActivity)

    fun openHpcAlarm(context: FragmentActivity)

    fun openHpcRecord(context: FragmentActivity)

    fun openHpcTask(context: FragmentActivity)

    /**
     * Takes a plain Activity, unlike the FragmentActivity openers around it.
     */
    fun openHpcFromActivity(context: Activity)

    fun openHpcWithFlag(context: FragmentActivity, flag: Boolean)

    fun setHpcState(key: Int, value: Boolean)

    fun openAiHomePage(context: Context, action: String?, data: String?)

    fun setHpcCallback(result: OnceResult)

    fun openHpcPage(context: FragmentActivity, siteId: String, flag1: Boolean, flag2: Boolean)

    fun openHpcDevice(activity: FragmentActivity)

    fun openHpcArea(context: FragmentActivity)

    fun queryHpcData(map: MutableMap<String, Any>, result: DispatchFunction)

    /**
     * Parameter order differs from the other openers: siteId comes first and the activity second.
     */
    fun openHpcByUrl(siteId: String, activity: FragmentActivity, deviceSerial: String)

    fun openHpcStatistics(context: FragmentActivity)

    fun closeHpc()

    fun openHpcAbout(activity: FragmentActivity)

    fun openHpcHelp(context: FragmentActivity)

    fun openHpcLogin(context: FragmentActivity, subscribeStatusKey: Boolean)

    fun openHpcFile(context: FragmentActivity, beanJson: String)

    fun openHpcPreview(context: FragmentActivity)

    fun openHpcEdit(activity: FragmentActivity, map: HashMap<String, Any>)

    fun alertAuthState()

    fun openHpcSearch(context: FragmentActivity)

    fun setHpcTitle(from: String)

    fun openHpcFilter(context: FragmentActivity, map: HashMap<String, Any>?)

    /**
     * Accepts any Context and a nullable map with nullable values.
     */
    fun openHpcSetting(context: Context, map: HashMap<String, Any?>?)

    fun refreshHpc()

    fun openHpcBind(context: FragmentActivity, map: Map<String, Any?>?)

    fun setHpcParams(map: MutableMap<String, Any?>)

    /**
     * Replies through callback for the given deviceSerial; nothing is returned.
     */
    fun getHealthPackages(deviceSerial: String, callback: ResponseCallback)

    /**
     * Both parameters are plain Ints; callback2 is not a callback object.
     */
    fun setHpcSize(size: Int, callback2: Int)

    fun openHpcSelect(context: FragmentActivity, map: MutableMap<String, Any?>)

    fun openHpcRecent(context: FragmentActivity)

    fun openHpcHistory(context: FragmentActivity)

    fun openHpcConfirm(context: FragmentActivity, flag: Boolean, file: String?)

    fun openHpcNotice(context: FragmentActivity)

    fun openHpcReport(context: FragmentActivity, map: HashMap<String, Any>?)

    fun openHpcMenu(context: FragmentActivity)

    fun openHpcUser(context: FragmentActivity, phoneNumber: String)

    fun deleteHpc(siteDate: String?)

    fun openHpcSync(context: FragmentActivity)

    fun setHpcVisible(visible: Boolean)

    /**
     * map is a nullable String here, not a map type.
     */
    fun openHpcShare(activity: FragmentActivity, map: String?)

    fun openHpcMore(context: FragmentActivity)

    /**
     * The time zone arrives only through result.
     */
    fun fetchHCBTimeZone(result: OnceResult)

    fun openHpcDownload(activity: FragmentActivity, key: String)

    fun dismissHpc()

    fun openHpcDefault(context: FragmentActivity)

    fun setHpcExtras(map: MutableMap<String, Any?>)

    fun updateHpc(map: MutableMap<String, Any?>)

    /**
     * Takes the index before the activity, the reverse of the other openers.
     */
    fun openHpcAtIndex(index: Int, context: FragmentActivity)

    fun isHpcShowing() : Boolean
}
