package ezpm.devicesite

import android.net.wifi.WifiInfo
import androidx.fragment.app.FragmentActivity
import app.torvarex.AppHelper
import app.log.Logger2
import app.strings.logPair
import app.text2.Helpers.logLong
import io.reactivex.functions.BiConsumer
import io.reactivex.functions.Function
import ezpm.util6.CommonUtils2
import hik.business.os.convergence.feature.manager.view.ApConnectFailureAction
import hik.business.os.convergence.component.utils.wifi.WiFiConnecter.ActionListener
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.device.config.ui.APPasswordDialog
import hik.business.os.convergence.feature.device.config.ui.wireless.model.WifiInfoModel
import hik.business.os.convergence.feature.site.eventrule.model.SourceType
import hik.business.os.convergence.model.bean.param.CopyDevicesParam
import hik.business.os.convergence.feature.manager.view.BusinessViewManager

/**
 * The three fields change meaning by entry point. onFailure reads them as an input-error flag, an
 * SSID and the device serial for ApConnectFailureAction. accept reads them as a collection factory, a value
 * mapper and a key mapper. apply reads them as source types, subtypes and category.
 */
class WifiConnectHandler(@JvmField val primary: Any?, @JvmField val secondary: Any?, @JvmField val tertiary: Any?): Function<Any?, Any?>, ActionListener, BiConsumer<Any?, Any?> {
    // The (coroutine key, Function3) constructor with a sentinel third value: kotlinx.coroutines' own, merged here by R8; nothing in the program builds it.

    /**
     * wifi组网失败时，若当前ssid在wifi列表中则弹出密码框
     */
    override fun onFailure(errorCode: Int) {
        val activity = AppHelper.getInstance().currentActivity ?: return
        val passwordDialog = BusinessViewManager.currentPasswordDialog
        // An already-showing password dialog suppresses a second one. That early return also skips
        // the log below.
        if (passwordDialog != null) {
            val dialog = passwordDialog.dialog
            if (dialog != null && dialog.isShowing) {
                return
            }
        }
        if (activity is FragmentActivity) {
            val list = CommonUtils2.getWifiScanList()
            val currentSSId = secondary as String?
            if (list.any { (it as WifiInfoModel).ssid == currentSSId }) {
                // The entered password retries the AP connection as a verified attempt (ApConnectFailureAction)
                val dialog = APPasswordDialog(ApConnectFailureAction(activity, tertiary as String))
                dialog.inputError = primary as Boolean?
                val fm = activity.supportFragmentManager
                dialog.showSafely(fm)
                // Kept so that the next failure sees this dialog as showing.
                BusinessViewManager.currentPasswordDialog = dialog
            }
        }
        logLong(errorCode.toLong(), "onFailure() called with: errorCode = ", "BusinessViewManager")
    }

    /**
     * 按key分组收集到map中
     */
    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?, u: Any?) {
        val map = t as MutableMap<Any?, MutableCollection<Any?>>
        val key = (tertiary as Function<Any?, Any?>).apply(u!!)
        // The factory runs once per new key, and later values with that key are added to the same
        // collection. For example, keys a, b, a give two collections, with a holding two values.
        val collection = map.getOrPut(key) {
            (primary as Function<Any?, Any?>).apply(key!!) as MutableCollection<Any?>
        }
        collection.add((secondary as Function<Any?, Any?>).apply(u!!))
    }

    /**
     * 设置筛选参数并请求设备列表
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(t: Any): Any? {
        (t as CopyDevicesParam).let {
            val cameraSourceTypes = primary as ArrayList<Int?>
            it.cameraSourceType = cameraSourceTypes
            it.subTypes = secondary as ArrayList<Int>?
            it.deviceCategory = tertiary as Int?
            it.setCheckDevice(false)
            for (type in cameraSourceTypes) {
                if (type != null && type == SourceType.DEVICE.type) {
                    it.setCheckDevice(true)
                    break
                }
            }
            return CloudRetrofitClient.getInstance().getApi().getFilterDevices(it)
        }
    }

    override fun onStarted(ssid: String?) {
        logPair("onStarted() called with: ssid = ", ssid.toString(), "BusinessViewManager")
    }

    override fun onSuccess(info: WifiInfo) {
        Logger2.d("BusinessViewManager", "onSuccess() called with: info = $info")
        BusinessViewManager.openGatewayAddressPage()
    }
}
