/*
 * Finds devices on the local network through the SADP server, turns them into beans and hands them
 * to the view as JSON through showTips on the main thread. startDiscovery either starts the server
 * with this presenter as listener or asks the running server to refresh. Every add, remove or
 * update callback, and any error from those calls, rebuilds the full list through pushDeviceList.
 * The needsFirstRefresh flag, read and cleared under the presenter's monitor, lets the first
 * non-empty push also ask the view to refresh once.
 */
package hik.business.os.convergence.feature.device.add.manual.contract

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import ezpm.devices.DeviceModelRegistry
import ezpm.devicewebview.WebJsBridge
import app.executors.ContentHelpers
import io.reactivex.Observable
import ezpm.sadp4.DeviceListener
import hik.business.os.convergence.component.mvp.AbsPresenter
import hik.business.os.convergence.feature.device.add.manual.LocalDeviceAddFragment
import hik.business.os.convergence.feature.device.batchconfig.model.SADPDeviceBean
import hik.pm.business.sadp.sdk.SadpServer
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import hik.pm.business.sadp.sdk.model.StartSADPParam
import java.util.ArrayList
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ui.bridge.DispatchRunnable

class LocalDeviceAddPresenter(fragment: LocalDeviceAddFragment) :
    AbsPresenter<ILocalDeviceAddContract.View>(fragment), DeviceListener {
    /**
     * Bound to the main looper, so work sent through postToView and handleJsCall runs on the UI
     * thread whatever thread posted it.
     */
    val handler = Handler(Looper.getMainLooper())

    //保存序列号
    var sequence // sequence
            : String? = null
    /**
     * Callers set this to true to ask for one refresh; the first push that has at least one device
     * reads and clears it in one synchronized step, so only that push triggers onRefreshRequested.
     */
    @Volatile
    var needsFirstRefresh = false
    val tag = "LocalDeviceAddPresenter"

    var webJsBridge: WebJsBridge? = null

    fun postToView(content: String, callbackName: String) {
        handler.post {
            // Casts the view, so the attached view must implement ILocalDeviceAddContract.View; if
            // the view is gone when the runnable runs, the message is dropped.
            view?.let { (it as ILocalDeviceAddContract.View).showTips(content, callbackName) }
        }
    }

    fun pushDeviceList() {
        // Rebuilds the whole list from the server's current devices on every call instead of
        // applying one change; the copy gives the loop a fixed snapshot to iterate.
        val sadpDeviceModels = CopyOnWriteArrayList(
            SadpServer.getInstance().getDevices()
        )
        val sadpDeviceBeans: MutableList<SADPDeviceBean> = ArrayList()
        for (sadpDeviceModel in sadpDeviceModels) {
            // OBLATIX devices are never included in the pushed list.
            if (sadpDeviceModel.isOBLATIXDevice) {
                continue
            }
            val sadp = SADPDeviceBean()
            sadp.setDeviceType(sadpDeviceModel.deviceType)
            sadp.setSerialNo(sadpDeviceModel.serialNo)
            sadp.setIpv4Address(sadpDeviceModel.iPV4Address)
            sadp.setIpv4Gateway(sadpDeviceModel.iPV4GateWay)
            sadp.setIpv4SubnetMask(sadpDeviceModel.iPV4SubnetMask)
            sadp.setMacAddress(sadpDeviceModel.macAddress)
            sadp.setPort(sadpDeviceModel.port)
            sadp.setHttpPort(sadpDeviceModel.httpPort)
            sadp.setActived(sadpDeviceModel.isActivated)
            // Enum type and subtype are both resolved from the numeric dwDeviceType together with
            // the string deviceType.
            sadp.setDeviceEnumType(
                DeviceModelRegistry.resolveDeviceType(
                    sadpDeviceModel.dwDeviceType,
                    sadpDeviceModel.deviceType
                )
            )
            sadp.setDeviceSubType(
                DeviceModelRegistry.resolveSubType(
                    sadpDeviceModel.dwDeviceType,
                    sadpDeviceModel.deviceType
                )
            )
            sadp.setDHCPEnable(sadpDeviceModel.dHCPEnable)
            sadpDeviceBeans.add(sadp)
        }
        // An empty result, including one where every device is OBLATIX, sends nothing, so the view
        // keeps its last list and the refresh flag stays set.
        if (sadpDeviceBeans.isNotEmpty()) {
            if (synchronized(this) { needsFirstRefresh.also { needsFirstRefresh = false } }) {
                view?.let {
                    // The view is checked now, but the posted lambda reads it again with a safe
                    // cast, so a view detached in between receives nothing.
                    handler.post { (view as? ILocalDeviceAddContract.View)?.onRefreshRequested() }
                }
            }
            // Gson yields a JSON array string, which is parsed back into a JSONArray so it nests
            // under "data" as an array rather than a quoted string.
            val json: String = Gson().toJson(sadpDeviceBeans)
            val `object`: JSONObject
            try {
                `object` = JSONObject().apply {
                    put("data", JSONArray(json))
                    // While sequence is still null, JSONObject.put with a null value removes the
                    // key, so the pushed object then has no "sequence" field.
                    put("sequence", sequence)
                }
                // Delivered through postToView, so the view is called on the main thread.
                postToView(`object`.toString(), "startSadpCallback")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Success results are ignored because device callbacks drive the pushes; on an error, whatever
     * devices the server already holds are pushed anyway.
     */
    fun startDiscovery() {
        if (!SadpServer.started) {
            val param = StartSADPParam(0, 15, this)
            ContentHelpers.applyIoMain(
                Observable.just(param).flatMap { s: StartSADPParam? -> SadpServer.getInstance().start(s!!.listener, s.filterRule) }
            )
                .subscribe({ aBoolean: Boolean? ->
                }) { throwable: Throwable? -> pushDeviceList() }
        } else {
            ContentHelpers.applyIoMain(SadpServer.getInstance().refreshSadp(this@LocalDeviceAddPresenter))
                .subscribe({ aBoolean: Boolean? ->
                }) { throwable: Throwable? -> pushDeviceList() }
        }
    }

    /**
     * All three listener callbacks ignore the given model and rebuild the full list.
     */
    override fun onDeviceAdd(deviceModel: SADPDeviceModel) {
        pushDeviceList()
    }

    override fun onDeviceRemove(deviceModel: SADPDeviceModel) {
        pushDeviceList()
    }

    override fun onDeviceUpdate(deviceModel: SADPDeviceModel) {
        pushDeviceList()
    }

    companion object {
        /**
         * Called by the page's JS bridge off the main thread; the call is handled on the
         * presenter's main-thread handler (DispatchRunnable kind 18 picks the handler by method).
         */
        @JvmStatic
        fun handleJsCall(presenter: LocalDeviceAddPresenter, method: String, jsonStr: String) {
            presenter.handler.post(DispatchRunnable(18, method, presenter, jsonStr))
        }
    }
}
