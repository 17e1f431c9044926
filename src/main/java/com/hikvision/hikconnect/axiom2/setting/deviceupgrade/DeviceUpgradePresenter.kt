/*
 * Drives a paged device-upgrade screen. restartRefresh resets paging, cancels pending work and
 * sends a new search, and onDeviceListLoaded takes each loaded page and either asks for the next
 * page or shows the list and posts poll or ready-check messages to a main-looper handler.
 * fetchUpgradeStatus queries one device's status, updateReasonText turns low-battery, weak-signal
 * and repeater flags into reason text stored on the device, and upgradeDevice starts an upgrade
 * for one module. Each request adds its subscription to the current CompositeDisposable, which
 * exists only after restartRefresh has run, and onDestroy clears the handler and disposes that
 * set.
 */
package com.hikvision.hikconnect.axiom2.setting.deviceupgrade

import android.app.AlertDialog
import android.os.Looper
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.DeviceUpgradeStatusEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.CommonSearchByPageReq
import com.hikvision.hikconnect.axiom2.http.bean.OnlineUpgradeDeviceResp
import com.hikvision.hikconnect.axiom2.http.bean.UpgradeStatusReq
import app.core.MessageDispatchHandler
import app.deviceupgrade.DeviceUpgradeStatusObserver
import app.deviceupgrade.OnlineUpgradeObserver
import app.deviceupgrade.UpgradeResultCallback
import app.deviceupgrade.UpgradeView
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import ezpm.upgrade.DeviceUpgradeInfo2
import app.util4.DeviceConfigCache
import io.reactivex.disposables.CompositeDisposable
import java.util.UUID

class DeviceUpgradePresenter(view: UpgradeView) : BasePresenter(view), DeviceUpgradeContract.Presenter {


     /**
      * Kept as UpgradeView but cast to BaseActivity or DeviceUpgradeActivity wherever dialogs or
      * the list are shown, so the view must be one of those activities.
      */
     val deviceView: UpgradeView = view
     /**
      * Read once at construction, and every request below goes to this device key.
      */
     val deviceId = DeviceConfigCache.getInstance().getCurrentKeyOrEmpty()
     val pageSize: Int = 10
     /**
      * Zero-based page number; the request offset is pageIndex * pageSize, so page 2 starts at
      * position 20.
      */
     var pageIndex: Int = 0
     /**
      * Regenerated on each restart and reused for every page of that search.
      */
     var searchId: String? = null
     /**
      * Null until restartRefresh runs; while null, doOnSubscribe tracks nothing.
      */
     var disposable: CompositeDisposable? = null
     val pendingDevices = mutableListOf<DeviceUpgradeInfo2>()
     val deviceList = arrayListOf<DeviceUpgradeInfo2>()
     val assignType = "assign"
     /**
      * Controls onDeviceListLoaded: 3 shows the list only after the last page, 4 also alerts when
      * the list is empty, and other values replace and show the list on every page.
      */
     var mode: Int = 1
     var reasonSet = false
     var reasonFlag = 0

     internal val supportedModels = arrayListOf(ExtDeviceModelEnum.DS_PDEBP1_EG2_WE.modelStr,ExtDeviceModelEnum.DS_PDEBP2_EG2_WE.modelStr,ExtDeviceModelEnum.DS_PDEBP1_EG2_WB.modelStr,ExtDeviceModelEnum.DS_PDEBP2_EG2_WB.modelStr)

    private val tickDelayMs = 1000L
    internal val timeoutMs = 5000L
    /**
     * Delay before MSG_CHECK_READY is posted when some device is in the ready state.
     */
    internal val refreshDelayMs = 5000L

    /**
     * Message codes posted to handler; restartRefresh removes the poll and ready-check codes, and
     * onDestroy removes every message.
     */
    internal val MSG_POLL = 1
    internal val MSG_STOP = 2
    internal val MSG_CHECK_READY = 3

    val handler = MessageDispatchHandler(this, Looper.getMainLooper(),   7)

    /**
     * Builds the page request from the current paging state; the network call runs on the io
     * scheduler and OnlineUpgradeObserver receives the result on the main thread.
     */
    private fun requestDeviceUpgradeList() {

        val req = CommonSearchByPageReq().apply {
            this.maxResults = pageSize
            searchID = searchId
            searchResultPosition = pageIndex * pageSize
        }
        Axiom2HttpUtil.getOnlineDeviceUpgrade(deviceId, req)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable?.add(it) }
            .subscribe(OnlineUpgradeObserver(this, deviceView))
    }


    /**
     * Keeps only entries of the given moduleType and keys them by moduleID as an Int; entries with
     * a null moduleID are skipped, and a repeated id overwrites the earlier value but keeps its
     * first position in the LinkedHashMap.
     */
    fun fillModuleMap(
        list: List<OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo>,
        moduleType: String,
        map: LinkedHashMap<Int, OnlineUpgradeDeviceResp.OnlineDeviceUpgradeInfo>
    ) {

        list.filter { it.moduleType == moduleType }
            .forEach { item ->
                item.moduleID?.let { id ->
                    map[id.toInt()] = item
                }
            }
    }

    /**
     * Pending messages and in-flight requests are cancelled before the new search starts, so
     * responses from the old search are not delivered; the waiting dialog appears only when no
     * list has been loaded yet.
     */
    fun restartRefresh(mode: Int) {
        this.mode = mode
        handler.removeMessages(MSG_POLL)
        handler.removeMessages(MSG_CHECK_READY)
        pageIndex = 0
        disposable?.dispose()
        disposable = CompositeDisposable()
        searchId = UUID.randomUUID().toString().replace("-", "")
        if (deviceList.isEmpty()) {
            (deviceView as BaseActivity).showWaitingDialog()
        }
        requestDeviceUpgradeList()
    }

     /**
      * The deviceList parameter hides the field, so this.deviceList always means the stored list.
      */
     fun onDeviceListLoaded(total: Int?, deviceList: List<DeviceUpgradeInfo2>) {
        val handler = this.handler
        val view = deviceView
        // Outside mode 3, each page replaces the stored list and is shown right away.
        if (mode != 3) {
            this.deviceList.clear()
            this.deviceList.addAll(deviceList)
            val activity = view as DeviceUpgradeActivity
            activity.showUpgradeList(this.deviceList)

            if (mode == 4 && this.deviceList.isEmpty()) {
                AlertDialog.Builder(activity)
                    .setMessage(com.hikvision.hikconnect.axiom2.R.string.ax2_no_device_to_upgrade)
                    .setNegativeButton(com.hikvision.hikconnect.axiom2.R.string.scan_torch_off, null)
                    .create()
                    .show()

            }
        }
        // A null total counts as 0 and ends paging; with pageSize 10, a total of 10 moves to page
        // 1 at offset 10, while a total of 7 stops here.
        val totalCount = total ?: 0
        // A full page means there may be more results to fetch
        if (totalCount >= pageSize) {
            pageIndex++
            requestDeviceUpgradeList()
            return
        }
        // In mode 3 the list is replaced and shown only once paging has stopped.
        if (mode == 3) {
            this.deviceList.clear()
            this.deviceList.addAll(deviceList)
            (view as DeviceUpgradeActivity).showUpgradeList(this.deviceList)
        }
        // An upgrading device takes priority: polling starts at once and the ready check is
        // skipped.
        val hasUpgrading =
            this.deviceList.any { it.status == DeviceUpgradeStatusEnum.upgrading.status }
        if (hasUpgrading) {
            handler.sendEmptyMessage(MSG_POLL)
            return
        }
        val hasReady =
            this.deviceList.any { it.status == DeviceUpgradeStatusEnum.ready.status }
        if (hasReady) {
            handler.sendEmptyMessageDelayed(MSG_CHECK_READY, refreshDelayMs)
        }
    }


     /**
      * R3 is poor below 80 and RX below 100; other types or a null signal are never poor, and a
      * version containing "0.0.0" also gives false. Example: R3, signal 75, null version gives
      * true.
      */
     fun isSignalPoor(
        signal: Int?,
        deviceType: String?,
        systemVersion: String?
    ): Boolean {
        val isReadySignalPoor =
            (deviceType == "R3" && signal != null && signal < 80 ||
                    deviceType == "RX" && signal != null && signal < 100)
        return isReadySignalPoor && (systemVersion == null || !systemVersion.contains("0.0.0"))

    }

     /**
      * True when not connected (false or null), netType is not "miss", signal is below 50, and the
      * version does not contain "0.0.0"; for example connected null, netType "wifi", signal 40
      * gives true.
      */
     fun isConnectionPoor(
        connected: Boolean?,
        netType: String?,
        signal: Int?,
        systemVersion: String?
    ): Boolean {

        val isPoor = (connected != true && netType != "miss") && signal != null && signal < 50
        return isPoor && (systemVersion == null || !systemVersion.contains("0.0.0"))
    }


     /**
      * Asks for the status of this one module with a fresh searchId at position 0; silent and the
      * device are passed on to the observer.
      */
     fun fetchUpgradeStatus(
        device: DeviceUpgradeInfo2,
        silent: Boolean
    ) {
        val req = UpgradeStatusReq().apply {
            searchID = UUID.randomUUID().toString().replace("-", "")
            searchResultPosition = 0
            maxResults = 10
            devInfoCond = mutableListOf<UpgradeStatusReq.ExDeviceInfo>()
                .apply {
                    add(
                        UpgradeStatusReq.ExDeviceInfo().apply {
                            moduleID = device.moduleId
                            moduleType = device.moduleType
                        }
                    )
                }
        }
        Axiom2HttpUtil.getDeviceUpgradeStatus(deviceId,req)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable?.add(it) }
            .subscribe(
                DeviceUpgradeStatusObserver(
                    silent,
                    this,
                    device,
                    deviceView
                )
            )
    }

    /**
     * With no flags set the device is marked done and upgradeUrl is left unchanged. Otherwise it
     * is marked not done, and upgradeUrl gets one reason or a numbered list joined by newlines.
     * The signal threshold text is 80 for R3 and 100 otherwise, matching isSignalPoor, and it is
     * empty when deviceType is null or empty.
     */
    fun updateReasonText(
        lowBattery: Boolean,
        weakConnection: Boolean,
        viaRepeater: Boolean,
        device: DeviceUpgradeInfo2,
        deviceType: String?,
    ) {
        val activity = deviceView as BaseActivity
        val lowBatterString =
            activity.getString(com.hikvision.hikconnect.axiom2.R.string.ax2_device_cannot_upgrade_low_power, "50%")
        val weakConnectionString = if (!deviceType.isNullOrEmpty()) {
            val targetValue = if (deviceType == "R3") "80" else "100"
            activity.getString(
                com.hikvision.hikconnect.axiom2.R.string.ax2_device_cannot_upgrade_poor_signal,
                targetValue
            )
        } else {
            ""
        }
        val viaRApeterString =
            activity.getString(com.hikvision.hikconnect.axiom2.R.string.ax2_device_cannot_upgrade_is_via_repeater)
        if (!lowBattery && !weakConnection && !viaRepeater) {
            device.upgradeDone = true
            return
        }
        // The branches cover all seven combinations of the three flags, with two- and three-reason
        // cases checked before the single ones.
        if (lowBattery && weakConnection && viaRepeater) {

            device.upgradeDone = false
            device.upgradeUrl =
                "1. $lowBatterString\n2. $weakConnectionString\n3. ${viaRApeterString }"
        } else if (lowBattery && weakConnection) {
            device.upgradeDone = false
            device.upgradeUrl = "1. $lowBatterString\n2. $weakConnectionString"
        } else if (lowBattery && viaRepeater) {
            device.upgradeDone = false
            device.upgradeUrl = "1. $lowBatterString\n2. $viaRApeterString"
        } else if (weakConnection && viaRepeater) {
            device.upgradeDone = false
            device.upgradeUrl = "1. $weakConnectionString\n2. $viaRApeterString"
        } else if (lowBattery) {
            device.upgradeDone = false
            device.upgradeUrl = lowBatterString
        } else if (weakConnection) {
            device.upgradeDone = false
            device.upgradeUrl = weakConnectionString
        } else if (viaRepeater) {
            device.upgradeDone = false
            device.upgradeUrl = viaRApeterString
        }
    }



    /**
     * Returns quietly, before any dialog is shown, when the module type or id is missing;
     * UpgradeResultCallback handles the result.
     */
    fun upgradeDevice(device: DeviceUpgradeInfo2) {
        val moduleType = device.moduleType
        val moduleId = device.moduleId
        if (moduleType.isNullOrEmpty() || moduleId == null) {
            return
        }
        val activity = deviceView as BaseActivity
        activity.showWaitingDialog()
        subscribeAsync(
            Axiom2HttpUtil.startDeviceUpgrade(deviceId, moduleType, moduleId),
            UpgradeResultCallback(this,device,deviceView)
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending message and callback, so no poll fires after the
        // screen is gone.
        handler.removeCallbacksAndMessages(null)
        disposable?.dispose()
    }



}
