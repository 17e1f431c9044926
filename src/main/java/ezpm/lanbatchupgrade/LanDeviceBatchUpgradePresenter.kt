/*
 * Connects a web page hosted in LanDeviceBatchUpgradeActivity to SADP device discovery and to
 * RalmeNoHelper device upgrades. The page calls dispatchMethod with a method name and JSON params.
 * "startSadp" stores the request's sequence and starts or refreshes discovery, with this presenter
 * as the DeviceListener. "upgrade" and "upgradeWithFile" turn device credentials and an upgrade
 * URL into a tagUPGRADE_INFO struct and start an upgrade. Discovery events resend the device list,
 * and upgrade status changes become numeric codes tagged with the sequence saved for that serial;
 * both reach the page through JsCallbackTask on the UI thread, and only while mView is non-null.
 */
package ezpm.lanbatchupgrade

import android.text.TextUtils

import com.google.gson.Gson

import app.ui.BasePresenter2
import app.textfield.DispatchAdapter
import app.widget.MultiCallbackAdapter
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import ezpm.sadp4.DeviceListener
import ezpm.devices.DeviceModelRegistry

import hik.business.os.convergence.feature.device.batchconfig.model.SADPDeviceBean
import hik.business.os.convergence.feature.device.batchupgrade.LanDeviceBatchUpgradeActivity
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoHelper
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoParam
import hik.business.os.convergence.feature.device.ralmeno.device.RalmeNoStatusChange
import hik.business.os.convergence.feature.device.ralmeno.device.jna.tagUPGRADE_INFO
import hik.business.os.convergence.feature.device.play.SadpDevicePortHelper
import hik.business.os.convergence.feature.site.detail.model.DetectInfosViewModel
import hik.business.os.convergence.feature.site.detail.model.LanDeviceUpdateState
import hik.pm.business.hppfoundation.error.ErrorType
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import hik.pm.business.sadp.sdk.model.StartSADPParam

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class LanDeviceBatchUpgradePresenter : DeviceListener, BasePresenter2<UpgradeView?>() {

    val logTag = "LanDeviceBatchUpgradePresenter sadp"
    /**
     * Sequence of the latest startSadp request, echoed in every device list callback; each
     * startSadp overwrites it, so later list pushes carry the newest sequence.
     */
    private var sequence: String? = null
    /**
     * Upgrade request sequence keyed by device serial; a second upgrade of the same serial
     * replaces the entry, so its status callbacks carry the newer sequence.
     */
    private val sequenceBySerial: MutableMap<String, String> = HashMap()

    /**
     * Method names not listed below are ignored. A JSONException from startUpgrade, such as a
     * missing required key, is only printed, so the page gets no callback for that request.
     */
    fun dispatchMethod(methodName: String, params: String) {
        when (methodName) {
            "upgradeWithFile", "upgrade" -> try {
                startUpgrade(params)
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            "startSadp" -> {
                // Defaults to true, so the cached list is not sent early when data or "restart" is
                // absent or the params fail to parse.
                var forceRestart = true
                try {
                    val json = JSONObject(params)
                    // Example: {"sequence":"7","data":{"restart":false}} stores "7", pushes the
                    // current list tagged "7" at once, then starts or refreshes discovery.
                    sequence = json.optString("sequence", "")
                    val data = json.optJSONObject("data")
                    if (data != null) forceRestart = data.optBoolean("restart", true)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                if (!forceRestart) sendSadpDeviceList()
                // the instance is obtained before its static started flag is read
                SadpServer.getInstance()
                // A first call starts discovery with StartSADPParam carrying this listener; later
                // calls only refresh it. Both chains run on the io scheduler and are disposed with
                // the activity through bindAutoDispose.
                if (!SadpServer.started) {
                    Observable.just(StartSADPParam(0, 15, this))
                        .flatMap(DispatchAdapter(this) as io.reactivex.functions.Function<StartSADPParam, io.reactivex.ObservableSource<Any>>)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .`as`((mView as LanDeviceBatchUpgradeActivity).bindAutoDispose())
                        .subscribe(MultiCallbackAdapter(ResultConsumer(this, 0), 20),
                            MultiCallbackAdapter(ResultConsumer(this, 1), 21))
                } else {
                    SadpServer.getInstance().refreshSadp(this)
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .`as`((mView as LanDeviceBatchUpgradeActivity).bindAutoDispose())
                        .subscribe(MultiCallbackAdapter(ResultConsumer(this, 2), 22),
                            MultiCallbackAdapter(ResultConsumer(this, 3), 23))
                }
            }
            else -> {
            }
        }
    }

    /**
     * Rebuilds and sends the whole filtered list on every call rather than a change set; the page
     * receives {"data":[...],"sequence":...}.
     */
    fun sendSadpDeviceList() {
        val models = SadpServer.getInstance().getDevices()
        val devList: MutableList<SADPDeviceBean> = ArrayList()
        for (model in models) {
            // Models flagged isOBLATIXDevice are left out of the list.
            if (model.isOBLATIXDevice) continue
            val sadpDevice = SADPDeviceBean()
            sadpDevice.deviceType = model.deviceType
            sadpDevice.serialNo = model.serialNo
            sadpDevice.ipv4Address = model.iPV4Address
            sadpDevice.ipv4Gateway = model.iPV4GateWay
            sadpDevice.ipv4SubnetMask = model.iPV4SubnetMask
            sadpDevice.macAddress = model.macAddress
            sadpDevice.port = model.port
            sadpDevice.httpPort = model.httpPort
            sadpDevice.setActived(model.isActivated)
            // Both the enum type and the subtype are resolved from the numeric dwDeviceType
            // together with the string deviceType.
            sadpDevice.deviceEnumType = DeviceModelRegistry.resolveDeviceType(model.dwDeviceType,
                model.deviceType)
            sadpDevice.deviceSubType = DeviceModelRegistry.resolveSubType(model.dwDeviceType,
                model.deviceType)
            sadpDevice.softwareVersion = model.softwareVersion
            sadpDevice.setDHCPEnable(model.dHCPEnable)
            devList.add(sadpDevice)
        }
        // Gson serializes the beans, and the result is reparsed into a JSONArray so it can sit in
        // a JSONObject beside the sequence.
        val list = Gson().toJson(devList)
        try {
            val array = JSONArray(list)
            val resultJson = JSONObject()
            resultJson.put("data", array)
            // If no startSadp has set a sequence yet, putting null leaves the key out of the JSON.
            resultJson.put("sequence", sequence)
            if (mView != null) {
                val json = resultJson.toString()
                (mView as LanDeviceBatchUpgradeActivity).runOnUiThread(
                    JsCallbackTask(mView as LanDeviceBatchUpgradeActivity, "startSadpCallback", json))
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }

    /**
     * Add, update and remove all resend the full list; the changed model itself is not read.
     */
    override fun onDeviceAdd(sadpModel: SADPDeviceModel) {
        sendSadpDeviceList()
    }

    override fun onDeviceUpdate(sadpModel: SADPDeviceModel) {
        sendSadpDeviceList()
    }

    override fun onDeviceRemove(sadpModel: SADPDeviceModel) {
        sendSadpDeviceList()
    }

    /**
     * Returns silently when "data" is missing. serialNo, ip, port, userName, password and url are
     * required, because getString and getInt throw JSONException for absent keys; only "model" is
     * optional.
     */
    fun startUpgrade(param: String?) {
        val json = JSONObject(param)
        val seq = json.optString("sequence", "")
        val data = json.optJSONObject("data") ?: return
        val serialNo = data.getString("serialNo")
        val deviceInfo = DetectInfosViewModel(serialNo)
        deviceInfo.sadpDeviceIPV4Address = data.getString("ip")
        deviceInfo.sadpDeviceHttpPort = data.getInt("port")
        deviceInfo.username = data.getString("userName")
        deviceInfo.password = data.getString("password")
        try {
            deviceInfo.deviceModel = data.getString("model")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val upgradeAddress = data.getString("url")
        val upgradeInfo = tagUPGRADE_INFO()
        // Each string is encoded as GB2312 and copied into its fixed-size field, cut to the
        // field's length. For example, a 40-byte name copied into a 32-byte field keeps only its
        // first 32 bytes. Empty strings are skipped and leave the field as allocated.
        if (!TextUtils.isEmpty(deviceInfo.sadpDeviceIPV4Address)) {
            val size = upgradeInfo.byDeviceAddress.size.coerceAtMost(
                deviceInfo.sadpDeviceIPV4Address.toByteArray(charset("GB2312")).size)
            System.arraycopy(deviceInfo.sadpDeviceIPV4Address.toByteArray(charset("GB2312")),
                0, upgradeInfo.byDeviceAddress, 0, size)
        }
        if (!TextUtils.isEmpty(deviceInfo.password)) {
            val size = upgradeInfo.byPassword.size.coerceAtMost(
                deviceInfo.password.toByteArray(charset("GB2312")).size)
            System.arraycopy(deviceInfo.password.toByteArray(charset("GB2312")),
                0, upgradeInfo.byPassword, 0, size)
        }
        if (!TextUtils.isEmpty(upgradeAddress)) {
            val size = upgradeInfo.byUpgradeAddress.size.coerceAtMost(
                upgradeAddress.toByteArray(charset("GB2312")).size)
            System.arraycopy(upgradeAddress.toByteArray(charset("GB2312")),
                0, upgradeInfo.byUpgradeAddress, 0, size)
        }
        if (!TextUtils.isEmpty(deviceInfo.username)) {
            val size = upgradeInfo.byUserName.size.coerceAtMost(
                deviceInfo.username.toByteArray(charset("GB2312")).size)
            System.arraycopy(deviceInfo.username.toByteArray(charset("GB2312")),
                0, upgradeInfo.byUserName, 0, size)
        }
        // The port is narrowed to a 16-bit short, so values above 32767 keep their bits but read
        // as negative, e.g. 40000 becomes -25536.
        upgradeInfo.wPort = deviceInfo.sadpDeviceHttpPort.toShort()
        // Recorded before the upgrade starts so reportStatusChange can tag every status report for
        // this serial.
        sequenceBySerial[deviceInfo.deviceSerial] = seq
        // The web port and the https choice given to RalmeNoParam come from the discovered SADP
        // model for this serial, not from the page's "port", which only reaches the struct's
        // wPort.
        val sadpModel = SadpServer.getInstance().findDevice(deviceInfo.deviceSerial)
        val httpPort = SadpDevicePortHelper.getWebPortForPreview(sadpModel)
        val supportsSsl = SadpDevicePortHelper.useHttpsForPreview(sadpModel)
        val upgradeParam = RalmeNoParam(deviceInfo.deviceSerial, deviceInfo.sadpDeviceIPV4Address,
            httpPort, deviceInfo.username, deviceInfo.password, supportsSsl)
        RalmeNoHelper.upgradeDevice(upgradeParam, upgradeInfo, null,
            UpgradeProgressCallback(deviceInfo, this, seq))
    }

    /**
     * Several native states share one page code: Downloaded and Uncompressing map to 3,
     * Uncompressed and Upgrading to 4, and all four failure states to 7. Unlisted states map to -1
     * and are not reported. For example, Upgraded sends updateStatus 5 together with
     * singleProgress.
     */
    fun reportStatusChange(change: RalmeNoStatusChange) {
        val progress = change.singleProgress
        val errorCode = change.originalErrorCode
        var status = when (change.status) {
            LanDeviceUpdateState.Downloading.getValue() -> 2
            LanDeviceUpdateState.Downloaded.getValue() -> 3
            LanDeviceUpdateState.Uncompressing.getValue() -> 3
            LanDeviceUpdateState.Uncompressed.getValue() -> 4
            LanDeviceUpdateState.Upgrading.getValue() -> 4
            LanDeviceUpdateState.Upgraded.getValue() -> 5
            LanDeviceUpdateState.RebootSucc.getValue() -> 6
            LanDeviceUpdateState.DownloadFailed.getValue() -> 7
            LanDeviceUpdateState.UncompressFailed.getValue() -> 7
            LanDeviceUpdateState.UpgradeFail.getValue() -> 7
            LanDeviceUpdateState.RebootFail.getValue() -> 7
            else -> -1
        }
        if (status > -1) {
            val json = JSONObject()
            // The sequence is included only when this serial went through startUpgrade here;
            // otherwise the key is left out.
            if (sequenceBySerial.containsKey(change.getDeviceSerial())) {
                json.put("sequence", sequenceBySerial[change.getDeviceSerial()])
            }
            json.put("errorCode", errorCode)
            // errorMode is fixed at 3 for status reports, whatever the state.
            json.put("errorMode", 3)
            json.put("deviceSerial", change.getDeviceSerial())
            json.put("model", change.model)
            json.put("updateStatus", status)
            json.put("updateProgress", progress)
            if (mView != null) {
                val param = json.toString()
                (mView as LanDeviceBatchUpgradeActivity).runOnUiThread(JsCallbackTask(mView as LanDeviceBatchUpgradeActivity, "upgradeCallback", param))
            }
        }
    }

    companion object {
        @JvmStatic
        fun postUpgradeError(activity: LanDeviceBatchUpgradePresenter, sequence: String, status: Int, errorType: String?) {
            val resultJson = JSONObject()
            try {
                resultJson.put("errorMode", status)
                var errorCode = -1
                if (!TextUtils.isEmpty(errorType)) {
                    var errorCodeStr = errorType
                    if (errorCodeStr!!.startsWith(ErrorType.NETSDK.getPrefixName())) {
                        errorCodeStr = errorCodeStr.substring(ErrorType.NETSDK.getPrefixName().length)
                    } else if (errorCodeStr.startsWith(ErrorType.LAN.getPrefixName())) {
                        resultJson.put("errorMode", 3)
                        errorCodeStr = errorCodeStr.substring(ErrorType.LAN.getPrefixName().length)
                    } else if (errorCodeStr.startsWith(ErrorType.APP.getPrefixName())) {
                        resultJson.put("errorMode", 3)
                        errorCodeStr = errorCodeStr.substring(ErrorType.APP.getPrefixName().length)
                    } else if (errorCodeStr.startsWith(ErrorType.SADP.getPrefixName())) {
                        resultJson.put("errorMode", 3)
                        errorCodeStr = errorCodeStr.substring(ErrorType.SADP.getPrefixName().length)
                    }
                    // A string with no known prefix is tested as it stands, so "17" still gives
                    // errorCode 17.
                    errorCode = if (TextUtils.isDigitsOnly(errorCodeStr)) errorCodeStr!!.toInt() else -1
                }
                // Zero counts as a valid code; only -1 from a null, empty or non-numeric errorType
                // takes the fallback branch.
                if (errorCode > -1) {
                    resultJson.put("errorCode", errorCode)
                } else {
                    resultJson.put("errorMode", 4)
                    resultJson.put("errorCode", errorType)
                }
                resultJson.put("sequence", sequence)
                // Results are dropped once the presenter has no view attached.
                val view = activity.mView
                if (view != null) {
                    val result = resultJson.toString()
                    (view as LanDeviceBatchUpgradeActivity).runOnUiThread(JsCallbackTask(view, "upgradeCallback", result))
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }
}
