/*
 * Loads, sorts and shows the wired zones and outputs of the current alarm host. Status responses
 * go through onStatusLoaded, which appends to zoneDevices and outputDevices, sorts each list and
 * rebuilds displayList as zones followed by outputs. removeDevice edits the same lists and
 * rebuilds displayList the same way. loadDeviceStatus asks for chosen zone and output numbers.
 * queryDeviceStatus asks for one page of devices mounted on a parent, using pageNo, pageSize,
 * searchId, deviceType and mountingNo set by the caller. view is cast to WiredExtDevActivity or
 * BaseActivity wherever the screen is updated.
 */
package com.hikvision.hikconnect.axiom2.extdev

import android.content.Context
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.WiredDeviceTypeEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusCondInfo
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import ezpm.armprocess.AlarmHostStatusManager
import app.callback5.ListenerDispatcher
import app.model.DeviceCapStore
import app.util4.DeviceConfigCache
import io.reactivex.disposables.CompositeDisposable
import app.dispatch9.DispatchFunction
import ezpm.extdev.SortComparator
import ezpm.extdev.ViewCallback
import ezpm.extdev.WiredExtDevStatusSubscriber2
import app.listeners.PresenterObserver
import io.reactivex.android.schedulers.AndroidSchedulers

class WiredExtDevPresenter(
        internal val view: ViewCallback,
        private val context: Context
) :
        BasePresenter(view), WiredExtDevContract.Presenter {
    internal val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
    /**
     * buildSubSysName compares against this capability's partition count; when it is null, no list
     * counts as all partitions.
     */
    private val alarmHostCap = DeviceCapStore.capsByClassName[AlarmHostCap::class.java.name] as AlarmHostCap?
    internal val displayList = ArrayList<DeviceInfo>()
    /**
     * Zones and outputDevices are the only sources displayList is ever rebuilt from.
     */
    internal val zoneDevices = ArrayList<DeviceInfo>()
    internal val outputDevices = ArrayList<DeviceInfo>()
    /**
     * 1-based page index; queryDeviceStatus turns it into a 1-based start position, so pageNo 3
     * with pageSize 10 starts at 21.
     */
    var pageNo: Int = 1
    internal val pageSize: Int = 10
    var deviceType: String? = null
    var mountingNo: Int = 0
    var searchId: String? = null
    /**
     * Created by queryDeviceStatus on its first call while still null.
     */
    var compositeDisposable: CompositeDisposable? = null


    /**
     * Removes a device from the cached lists and redraws without a new request. For a zone type,
     * both id and subDevId are dropped, so a zone and its sub device go together. A null subDevId
     * matches no device, so only id is removed. For a relay only id is removed. Any other type
     * leaves the lists alone but still rebuilds the display.
     */
    fun removeDevice(type: String?, id: Int, subDevId: Int?) {
        if (type == WiredDeviceTypeEnum.ZONE.type) {
            zoneDevices.filter { it.id != id && it.id != subDevId }.let { result ->
                zoneDevices.clear()
                zoneDevices.addAll(result)
            }
        } else if (type == WiredDeviceTypeEnum.RELAY.type) {
            outputDevices.filter { it.id != id }.let { result ->
                outputDevices.clear()
                outputDevices.addAll(result)
            }
        }
        // displayList is rebuilt from scratch, so zones always come before outputs.
        displayList.clear()
        displayList.addAll(zoneDevices)
        displayList.addAll(outputDevices)
        (view as WiredExtDevActivity).showDevice(displayList)
    }

    companion object {

        /**
         * Adds the zones and outputs of a status response to the presenter's lists and shows them.
         */
        @JvmStatic
        fun onStatusLoaded(presenter: WiredExtDevPresenter, resp: AlarmHostStatusResp) {
            val outputDevices = presenter.outputDevices
            val zoneDevices = presenter.zoneDevices
            val displayList = presenter.displayList
            // Entries are appended, not replaced, so the lists must be cleared before a fresh
            // load; passing the same response twice lists each zone twice.
            resp.alarmHostStatus?.zoneList?.forEach { zoneItem ->
                val device = DeviceInfo(ExtDevType.Detector, zoneItem.Zone?.id ?: 0, zoneItem.Zone.name)
                device.copyFromZone(zoneItem.Zone)
                zoneItem.Zone.linkageSubSystem?.let { subSystems ->
                    device.subSysName = presenter.buildSubSysName(subSystems.toMutableList())
                }
                // The shared manager lists get the device only when ipcZoneIds has no entry with
                // that id, so repeated loads add no duplicates there or in allIds.
                if (AlarmHostStatusManager.ipcZoneIds.firstOrNull { it.id == device.id } == null) {
                    AlarmHostStatusManager.ipcZoneIds.add(device)
                    AlarmHostStatusManager.allIds.add(device)
                }
                zoneDevices.add(device)
            }
            resp.alarmHostStatus?.exDevStatus?.outputList?.forEach { output ->
                val device = DeviceInfo(ExtDevType.Output, output.output?.id ?: 0)
                device.copyFromExtDev(output.output)
                output.output?.subSystemList?.let { subSystems ->
                    device.subSysName = presenter.buildSubSysName(subSystems)
                }
                // Outputs use the same check but keyed on transmitterIds, so a zone and an output
                // sharing an id both reach allIds.
                if (AlarmHostStatusManager.transmitterIds.firstOrNull { it.id == device.id } == null) {
                    AlarmHostStatusManager.transmitterIds.add(device)
                    AlarmHostStatusManager.allIds.add(device)
                }
                outputDevices.add(device)
            }
            // Zones and outputs are sorted separately, each with its own comparator argument,
            // before being joined.
            if (zoneDevices.size > 1) {
                zoneDevices.sortWith(SortComparator(3))
            }
            if (outputDevices.size > 1) {
                outputDevices.sortWith(SortComparator(4))
            }
            displayList.clear()
            displayList.addAll(zoneDevices)
            displayList.addAll(outputDevices)
            (presenter.view as WiredExtDevActivity).showDevice(displayList)
        }

    }

    /**
     * Returns the localized all-partitions label when the list size equals the host's
     * partitionNum, for example 4 numbers against partitionNum 4. Otherwise it joins the names
     * found in DeviceConfigCache with ", " and skips numbers whose name is null or empty. For
     * example, numbers 1, 2 and 3, where 2 has no name, give the names of 1 and 3 with a comma
     * between them.
     */
    fun buildSubSysName(list: List<Number>): String {
        val subSysNo = if ((alarmHostCap?.securityCPCap?.partitionNum?.toInt() == list.size)) {
            context.getString(R.string.axiom_AllPartition)
        } else {
            val name = StringBuilder()
            for (item in list) {
                // Each Number is converted with toInt before the lookup, so a fractional value
                // loses its fraction.
                val strSubName: String? = item.toInt().let { DeviceConfigCache.getInstance().findSubsysName(it) }
                if (!strSubName.isNullOrEmpty()) {
                    if (name.isNotEmpty()) {
                        name.append(", ")
                    }
                    name.append(strSubName)
                }
            }
            name.toString()
        }
        return subSysNo
    }

    /**
     * Requests status for just the given zone and output numbers. A category goes into the request
     * only when its list is non-empty, and its flag is then set to true. When both lists are null
     * or empty, no request is sent and the screen only ends its refresh and redraws the current
     * displayList.
     */
    fun loadDeviceStatus(zoneNos: ArrayList<Int>?, outputNos: ArrayList<Int>?, refreshType: Int) {
        if (!zoneNos.isNullOrEmpty() || !outputNos.isNullOrEmpty()) {
            val statusCondInfo = AlarmHostStatusCondInfo()
            statusCondInfo.alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond()
            if (!zoneNos.isNullOrEmpty()) {
                statusCondInfo.alarmHostStatusCond?.zoneStatus = true
                statusCondInfo.alarmHostStatusCond?.zoneNo = zoneNos
            }
            if (!outputNos.isNullOrEmpty()) {
                statusCondInfo.alarmHostStatusCond?.output = true
                statusCondInfo.alarmHostStatusCond?.outputNo = outputNos
            }
            // refreshType 3 skips the waiting dialog. The type, both number lists and the view all
            // go to WiredExtDevStatusSubscriber2, which handles the result.
            if (refreshType != 3) {
                (view as BaseActivity).showWaitingDialog()
            }
            val observable = Axiom2HttpUtil.getExternalDeviceStatus(deviceId, statusCondInfo)
            subscribeAsync(observable, WiredExtDevStatusSubscriber2(refreshType, this, zoneNos, outputNos, view))
        } else {
            (view as WiredExtDevActivity).apply {
                refreshComplete()
                showDevice(displayList)
            }
        }
    }

    /**
     * Asks for one page of device status, filtered by the parent the devices are mounted on. For
     * example, pageNo 2 with pageSize 10 sends searchResultPosition 11 and maxResults 10.
     */
    fun queryDeviceStatus() {
        val statusCondInfo = AlarmHostStatusCondInfo()
        val mountingTypeList: ArrayList<AlarmHostStatusCondInfo.MountingType> = ArrayList<AlarmHostStatusCondInfo.MountingType>()
        statusCondInfo.alarmHostStatusCond = AlarmHostStatusCondInfo.AlarmHostStatusCond()
        statusCondInfo.alarmHostStatusCond?.pagingQueryCond = AlarmHostStatusCondInfo.PagingQueryCond(
                searchID = searchId,
                searchResultPosition = (pageNo - 1) * pageSize + 1,
                maxResults = pageSize,
                mountingSubjectInfo = mountingTypeList
        )
        // deviceType is tested with contains against each ExtDevType's type in this order. The
        // first match picks the subject name sent with mountingNo; with no match, no mounting
        // entry is added.
        if (ExtDevType.Transmitter.type.contains(deviceType)) {
            mountingTypeList.add(AlarmHostStatusCondInfo.MountingType("transmitter", mutableListOf(mountingNo)))
        } else if (ExtDevType.KeyPad.type.contains(deviceType)) {
            mountingTypeList.add(AlarmHostStatusCondInfo.MountingType("keypad", mutableListOf(mountingNo)))
        } else if (ExtDevType.Detector.type.contains(deviceType)) {
            mountingTypeList.add(AlarmHostStatusCondInfo.MountingType("zone", mutableListOf(mountingNo)))
        } else if (ExtDevType.ExtensionModule.type.contains(deviceType)) {
            mountingTypeList.add(AlarmHostStatusCondInfo.MountingType("extensionModule", mutableListOf(mountingNo)))
        }
        if (compositeDisposable == null) {
            compositeDisposable = CompositeDisposable()
        }
        // This call does not use subscribeAsync. The request runs on the io scheduler, results are
        // observed on the main thread, ListenerDispatcher runs when the subscription starts, and
        // PresenterObserver receives the result.
        Axiom2HttpUtil.getExternalDeviceStatus(deviceId, statusCondInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .doOnSubscribe(ListenerDispatcher(DispatchFunction(this, 4), 17))
                .subscribe(PresenterObserver(this, view, 26))
    }

}
