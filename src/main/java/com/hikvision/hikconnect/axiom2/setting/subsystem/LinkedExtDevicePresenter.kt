/*
 * Turns the subsystem's external-device linkage entries into the rows shown on the linked-device
 * screen, and builds a text label from a list of subsystem IDs. loadLinkedDevices shows a waiting
 * dialog. If this device is not yet marked loaded, it binds the view and requests the alarm host
 * status; otherwise it calls buildDeviceList at once. buildDeviceList matches each linked or
 * supported ID against the matching device list in AlarmHostStatusManager and makes one
 * LinkExtDeviceInfo per match. It sorts the rows, moves access-module devices under their parent
 * rows, and writes the result into mView.deviceInfos before asking the view to refresh.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem

import app.enums.LinkExtDevTypeLookup
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.LinkExtDevTypeEnum
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import ezpm.armprocess.AlarmHostStatusManager
import app.callback5.FunctionDispatcher
import app.model.DeviceCapStore
import ezpm.extdev.SortComparator
import ezpm.subsystem.ActionInvoker
import ezpm.subsystem.LinkedExtDevicePresenterCallback
import ezpm.subsystem.OutputIdFilter
import app.util4.DeviceConfigCache

class LinkedExtDevicePresenter(
    internal val mView: LinkedExtDeviceActivity,
    private val mode: Int,
    private val linkExtList: java.util.ArrayList<SubsysConfigItem.ExDevLinkage>
) : BasePresenter(mView), LinkedExtDeviceContract.Presenter {

    /**
     * Read once when the presenter is built, and used as the key into deviceLoadedMap.
     */
    private val deviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
    /**
     * Null when no AlarmHostCap is stored under its class name, and then buildLinkedDeviceNames
     * never returns the all-partition label.
     */
    private val alarmHostCap = DeviceCapStore.capsByClassName[AlarmHostCap::class.java.name] as AlarmHostCap?

    fun buildLinkedDeviceNames(idList: List<Int>): String {
        val securityCPCap = alarmHostCap?.securityCPCap
        if (securityCPCap != null) {
            val capPartitionNum = securityCPCap.partitionNum
            if (capPartitionNum != null && idList.size == capPartitionNum) {
                // 相等  则显示全部
                return mView.getString(R.string.axiom_AllPartition) ?: ""
            }
        }

        val sb = StringBuilder()

        for (subsysInfo in idList) {
            val id = subsysInfo
            val linkedSubsysInfo = DeviceConfigCache.getInstance().findSubsysName(id)

            // IDs with no cached name are skipped, and the separator goes only between names that
            // are kept. Names "A", null, "C" give "A, C".
            if (linkedSubsysInfo.isNullOrEmpty()) continue
            if (sb.isNotEmpty()) sb.append(", ")
            sb.append(linkedSubsysInfo)
        }

        return sb.toString()
    }


    fun loadLinkedDevices() {
        mView.showWaitingDialog()
        // Host status is fetched only until deviceLoadedMap marks this device. After that the
        // cached lists are used directly. Either way buildDeviceList dismisses the dialog shown
        // above.
        if (AlarmHostStatusManager.deviceLoadedMap[deviceId] != true) {
            AlarmHostStatusManager.bindView(mView, LinkedExtDevicePresenterCallback(this))
            AlarmHostStatusManager.requestAlarmHostStatus(
                mView,
                Int.MAX_VALUE,
                FunctionDispatcher(13),
                ActionInvoker(this, 0)
            )
        } else {
            buildDeviceList()
        }
    }


    /**
     * Dismisses the dialog first, so the dialog closes even when no rows come out.
     */
    fun buildDeviceList() {
        mView.dismissWaitingDialog()

        val linkDeviceList: java.util.ArrayList<LinkExtDeviceInfo> = ArrayList()
        // One scratch list is reused for every linkage entry and cleared at the top of each pass.
        val tmpLinkedDeviceIdList = ArrayList<Int>()
        for (linkInfo in linkExtList) {
            tmpLinkedDeviceIdList.clear()
            if (null != linkInfo.linkageExDevID){
                tmpLinkedDeviceIdList.addAll(linkInfo.linkageExDevID)
            }
            // The two ID lists are joined without removing duplicates, so an ID present in both
            // gives two rows.
            if (null != linkInfo.supportLinkageExDevID){
                tmpLinkedDeviceIdList.addAll(linkInfo.supportLinkageExDevID)
            }
            // Within one entry, rows come out in ID order: [5, 2] plus [3] becomes [2, 3, 5]. The
            // global sort below can reorder them again.
            tmpLinkedDeviceIdList.sort() // 从小到大排序
            // Linkage types that map to a device type not listed here fall into else and add no
            // rows.
            when (LinkExtDevTypeLookup.fromType(linkInfo.getLinkageExDevType()).devType) {
                ExtDevType.Detector -> {
                    for (deviceId in tmpLinkedDeviceIdList) {
                        // An ID with no match in the status list is dropped without a row.
                        val zoneInfo: DeviceInfo? = AlarmHostStatusManager.zoneIds.find { deviceId == it.id }
                        zoneInfo?.let {
                            // 如果绑定了多个通道,每个都插入一个item
                            val linkDeviceInfo = LinkExtDeviceInfo()
                            // The third argument is true only for IDs in linkageExDevID; IDs that
                            // come only from supportLinkageExDevID get false.
                            linkDeviceInfo.updateFrom(
                                it,
                                ExtDevType.Detector,
                                linkInfo.getLinkageExDevID()?.contains(deviceId) == true,
                                mode
                            )
                            linkDeviceList.add(linkDeviceInfo)
                        }
                    }
                }
                ExtDevType.IPCZone -> { // IPC--模拟通道/防区关联
                    for (deviceId in tmpLinkedDeviceIdList) {
                        val ipcZoneInfo: DeviceInfo? = AlarmHostStatusManager.ipcZoneIds.find { deviceId == it.id }
                        ipcZoneInfo?.let {
                            // 如果绑定了多个通道,每个都插入一个item
                            val linkDeviceInfo = LinkExtDeviceInfo()
                            linkDeviceInfo.updateFrom(
                                it,
                                ExtDevType.IPCZone,
                                linkInfo.getLinkageExDevID()?.contains(deviceId) == true,
                                mode
                            )
                            // Set after updateFrom, so the IPC image replaces whatever updateFrom
                            // chose.
                            linkDeviceInfo.smallImgResId = R.drawable.ax2_device_list_ipc
                            linkDeviceList.add(linkDeviceInfo)
                        }
                    }
                }
                ExtDevType.Transmitter -> {
                    for (deviceId in tmpLinkedDeviceIdList) {
                        val transmitterInfo: DeviceInfo? = AlarmHostStatusManager.transmitterIds.find { it.id == deviceId }
                        transmitterInfo?.let {
                            // 如果绑定了多个通道,每个都插入一个item
                            val linkDeviceInfo = LinkExtDeviceInfo()
                            linkDeviceInfo.updateFrom(
                                it,
                                ExtDevType.Transmitter,
                                linkInfo.getLinkageExDevID()?.contains(deviceId) == true,
                                mode
                            )
                            linkDeviceList.add(linkDeviceInfo)
                        }
                    }
                }
                ExtDevType.OutputModule -> {
                    for (deviceId in tmpLinkedDeviceIdList) {
                        val outModuleInfo: DeviceInfo? = AlarmHostStatusManager.outputModuleList.find { deviceId == it.id }
                        outModuleInfo?.let {
                            // 如果绑定了多个通道,每个都插入一个item
                            val linkDeviceInfo = LinkExtDeviceInfo()
                            linkDeviceInfo.updateFrom(
                                it,
                                ExtDevType.OutputModule,
                                linkInfo.getLinkageExDevID()?.contains(deviceId) == true,
                                mode
                            )
                            linkDeviceList.add(linkDeviceInfo)

                            // 如果输出模块关联了多路输出,去除关联的单路输出通道
                            val filter = OutputIdFilter(it, 0)
                            // Acts only on rows already collected at this point, including rows
                            // from earlier entries. Output rows added by later entries are not
                            // checked against this module.
                            linkDeviceList.removeAll(filter)
                        }
                    }
                }
                ExtDevType.Output -> {
                    for (deviceId in tmpLinkedDeviceIdList) {
                        // The lookup goes to outputIds, whatever the local name says.
                        val transmitterInfo: DeviceInfo? = AlarmHostStatusManager.outputIds.find { deviceId == it.id }
                        transmitterInfo?.let {
                            // 如果绑定了多个通道,每个都插入一个item
                            val linkDeviceInfo = LinkExtDeviceInfo()
                            linkDeviceInfo.updateFrom(
                                it,
                                ExtDevType.Output,
                                linkInfo.getLinkageExDevID()?.contains(deviceId) == true,
                                mode
                            )
                            linkDeviceList.add(linkDeviceInfo)
                        }
                    }
                }
                ExtDevType.CardReader -> {
                    for (deviceId in tmpLinkedDeviceIdList) {
                        val cardReaderInfo: DeviceInfo? = AlarmHostStatusManager.cardReaderIds.find { deviceId == it.id }
                        cardReaderInfo?.let {
                            // 如果绑定了多个通道,每个都插入一个item
                            val linkDeviceInfo = LinkExtDeviceInfo()
                            linkDeviceInfo.updateFrom(
                                it,
                                ExtDevType.CardReader,
                                linkInfo.getLinkageExDevID()?.contains(deviceId) == true,
                                mode
                            )
                            linkDeviceList.add(linkDeviceInfo)
                        }
                    }
                }
                ExtDevType.KeyPad -> {
                    for (deviceId in tmpLinkedDeviceIdList) {
                        val keypadbInfo: DeviceInfo? = AlarmHostStatusManager.keyPadIds.find { deviceId == it.id }
                        keypadbInfo?.let {
                            // 如果绑定了多个通道,每个都插入一个item
                            val linkDeviceInfo = LinkExtDeviceInfo()
                            linkDeviceInfo.updateFrom(
                                it,
                                ExtDevType.KeyPad,
                                linkInfo.getLinkageExDevID()?.contains(deviceId) == true,
                                mode
                            )
                            linkDeviceList.add(linkDeviceInfo)
                        }
                    }
                }
                ExtDevType.Siren -> {
                    for (deviceId in tmpLinkedDeviceIdList) {
                        // The lookup goes to sirenIds.
                        val repeaterInfo: DeviceInfo? = AlarmHostStatusManager.sirenIds.find { deviceId == it.id }
                        repeaterInfo?.let {
                            // 如果绑定了多个通道,每个都插入一个item
                            val linkDeviceInfo = LinkExtDeviceInfo()
                            linkDeviceInfo.updateFrom(
                                it,
                                ExtDevType.Siren,
                                linkInfo.getLinkageExDevID()?.contains(deviceId) == true,
                                mode
                            )
                            linkDeviceList.add(linkDeviceInfo)
                        }
                    }
                }

                else -> {}
            }
        }
        // Sorting is skipped for zero or one row.
        if (linkDeviceList.size > 1) {
            linkDeviceList.sortWith(SortComparator(6))
        }

        // 填充接入模组
        // 先将非接入模块的装到 sortedList 中
        val sortedList: MutableList<LinkExtDeviceInfo> =
            linkDeviceList.filter { it.relatedAccessModuleId == null }.toMutableList()
        val accessModuleDevices: List<LinkExtDeviceInfo> =
            linkDeviceList.filter { it.relatedAccessModuleId != null }

        // 再将属于接入模块的装到相应接入模块后面
        for (d in accessModuleDevices.reversed()) {
            // The index stays -1 when no parent row matches, or when the module type is neither of
            // the two handled here. Insertion at index + 1 then puts the child at the top of the
            // list.
            var index = -1
            if (AccessModuleTypeEnum.MULTI_TRANSMITTER.type == d.accessModuleType) {
                // 多路无线接入模块 插入在 无线设备的下面
                index = sortedList.indexOfFirst {
                    it.deviceId == d.relatedAccessModuleId && it.devType?.type == ExtDevType.Transmitter.type
                }
            } else if (AccessModuleTypeEnum.INPUT_MAIN_ZONE.type == d.accessModuleType) {
                // 有线防区接入模块插入在 有线防区的下面
                index = sortedList.indexOfFirst {
                    it.deviceId == d.relatedAccessModuleId && it.devType?.type == ExtDevType.Detector.type
                }
            }

            // The parent keeps subSysExclusive only while every one of its children is exclusive.
            // One non-exclusive child clears it.
            if (index != -1 && !d.subSysExclusive) {
                // 将互斥状态修改与接入模块相同
                 sortedList[index].subSysExclusive = false
            }

            sortedList.add(index + 1, d)
        }

        // 更新 UI
        mView.deviceInfos.apply {
            clear()
            addAll(sortedList)
        }
        mView.refreshDisplayList()
    }


}
