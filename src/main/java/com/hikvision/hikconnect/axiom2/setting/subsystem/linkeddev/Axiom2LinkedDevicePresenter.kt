/*
 * Loads the configuration of one subsystem (partition) and turns its external-device linkages into
 * the rows shown by Axiom2LinkedDeviceFragment. loadSubSysConfig starts an asynchronous search,
 * and its reply goes to a ResponseObserver built with this presenter, the subsystem id, the view
 * and the number 6. refreshLinkedDevices matches each linked or supported id against the device
 * lists held in AlarmHostStatusManager and names each device's partitions through updateSubSysName
 * and joinPartitionNames. It then sorts the rows and places sub-devices after their access module.
 * Finally it writes straight into the fragment's pendingDevices and linkedDevices lists and its
 * views.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem.linkeddev

import app.enums.LinkExtDevTypeLookup
import android.content.Context
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.AccessModuleTypeEnum
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.LinkExtDevTypeEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.Id
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigSearchReq
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.setting.subsystem.LinkExtDeviceInfo
import ezpm.armprocess.AlarmHostStatusManager
import ezpm.extdev.SortComparator
import ezpm.subsystem.OutputIdFilter
import app.axiom2.observer.ResponseObserver
import app.model.DeviceCapStore
import app.util4.DeviceConfigCache

/**
 * Passes the fragment to BasePresenter and also keeps it in its own field, because the refresh
 * code reaches into the fragment's lists, binding and adapter.
 */
class Axiom2LinkedDevicePresenter(
    context: Context,
    mView: Axiom2LinkedDeviceFragment
) :
    BasePresenter(mView), Axiom2LinkedDeviceContract.ILinkedDevicePresenter {
    @JvmField
    val mView: Axiom2LinkedDeviceFragment = mView

    /**
     * Read once when the presenter is built, so every later search goes to the device that was
     * current at that moment.
     */
    @JvmField
    val deviceId = DeviceConfigCache.getInstance().getCurrentKeyOrEmpty()

    // 报警主机能力，用于判断是否选中了全部子系统
    @JvmField
    val mAlarmHostCap: AlarmHostCap?

    init {
        // The capability is found by AlarmHostCap's class name; when nothing is stored,
        // mAlarmHostCap stays null and joinPartitionNames never returns the all-partitions text.
        val isapiData: IsapiData? = DeviceCapStore.capsByClassName.get(AlarmHostCap::class.java.getName())
        if (isapiData != null) {
            mAlarmHostCap = isapiData as AlarmHostCap?
        } else {
            mAlarmHostCap = null
        }
    }

    /**
     * Returns the localized all-partitions text when the number of ids equals the host's
     * partitionNum. Only the count is compared, not which ids they are. Otherwise it joins the
     * cached subsystem names: with partitionNum 4, ids [1,2,3,4] give the all-partitions text,
     * while ids [1,3] named "A" and "C" give "A, C". An empty list gives "" unless partitionNum is
     * 0, in which case the sizes match.
     */
    fun joinPartitionNames(idList: List<Int>): String {
        val securityCP = mAlarmHostCap?.securityCPCap
        val partitionNum = (securityCP != null && idList.size == securityCP.partitionNum)
        if (partitionNum) {
            // A fragment with no activity cannot resolve the string resource, so the result is an
            // empty name.
            val partitionName = mView.getActivity() ?: return ""
            return partitionName.getString(R.string.axiom_AllPartition) ?: ""
        } else {
            val b = StringBuilder()
            for (id in idList) {
                val name = DeviceConfigCache.getInstance().findSubsysName(id)
                // Ids with no cached name, or an empty one, are left out of the joined text.
                if (name == null || name.length == 0) {
                    continue
                }
                // A separator is added only after the first kept name, so skipped ids leave no
                // empty gaps such as ", ,".
                if (b.length > 0) {
                    b.append(", ")
                }
                b.append(name)
            }
            return b.toString()
        }
    }

    /**
     * Builds a search request whose subsystem list holds only this one id and subscribes to it
     * through BasePresenter.subscribeAsync.
     */
    fun loadSubSysConfig(subSysId: Int) {
        val req = SubsysConfigSearchReq()
        req.subSysList = ArrayList<Id>()
        val `id` = Id()
        `id`.id = subSysId
        req.subSysList!!.add(`id`)
        subscribeAsync(
            Axiom2HttpUtil.searchSubSysConfig(this.deviceId, req),
            ResponseObserver(
                this,
                subSysId,
                mView,
                6
            )
        )
    }

    /**
     * Builds one row per matched device for every linkage. It sorts the rows and groups
     * sub-devices under their access module. It then publishes all rows to pendingDevices and only
     * the enabled ones to linkedDevices, and switches between the empty view and the list.
     */
    fun refreshLinkedDevices(subSysId: Int, exDevList: ArrayList<SubsysConfigItem.ExDevLinkage>) {
        val linkedDeviceInfos: MutableList<LinkExtDeviceInfo> = ArrayList<LinkExtDeviceInfo>()
        var deviceInfo: LinkExtDeviceInfo
        for (linkage in exDevList) {
            // Merges the ids that are already linked with the ids that could be linked, so both
            // kinds produce rows.
            val allLinkageDevIds: MutableList<Int> = ArrayList<Int>()
            val linkageExDevID = linkage.linkageExDevID
            if (linkageExDevID != null) {
                allLinkageDevIds.addAll(linkageExDevID)
            }

            val supportLinkageExDevID = linkage.supportLinkageExDevID
            if (supportLinkageExDevID != null) {
                allLinkageDevIds.addAll(supportLinkageExDevID)
            }

            // Sorted ascending so that, within one linkage, rows are built in id order before the
            // global sort further down.
            allLinkageDevIds.sort()

            // Linkage types that map to an ExtDevType not handled below fall into the empty else
            // branch and produce no rows.
            val devType = LinkExtDevTypeLookup.fromType(linkage.linkageExDevType)
                .devType
            when (devType) {
                ExtDevType.IPCZone -> {
                    for (id in allLinkageDevIds) {
                        // Every branch repeats one pattern: find the device by id in the matching
                        // AlarmHostStatusManager list, refresh its partition name, and skip ids
                        // that are not found. The flag passed to updateFrom is true only for ids
                        // from linkageExDevID. For example, linked [3] and supported [1] give ids
                        // [1,3], with false for 1 and true for 3.
                        val matchedInfo = AlarmHostStatusManager.ipcZoneIds.firstOrNull { it.id == id }
                        updateSubSysName(matchedInfo)
                        if (matchedInfo != null) {
                            deviceInfo = LinkExtDeviceInfo()
                            deviceInfo.updateFrom(
                                matchedInfo,
                                ExtDevType.IPCZone,
                                linkage.linkageExDevID?.contains(id) == true,
                                subSysId
                            )
                            // Only IPC zone rows get an explicit small image here.
                            deviceInfo.smallImgResId = R.drawable.ax2_device_list_ipc
                            linkedDeviceInfos.add(deviceInfo)
                        }
                    }
                }

                ExtDevType.Detector -> {
                    for (id in allLinkageDevIds) {
                        val matchedInfo = AlarmHostStatusManager.zoneIds.firstOrNull { it.id == id }
                        updateSubSysName(matchedInfo)
                        if (matchedInfo != null) {
                            deviceInfo = LinkExtDeviceInfo()
                            deviceInfo.updateFrom(
                                matchedInfo,
                                ExtDevType.Detector,
                                linkage.linkageExDevID?.contains(id) == true,
                                subSysId
                            )
                            linkedDeviceInfos.add(deviceInfo)
                        }
                    }
                }

                ExtDevType.KeyPad -> {
                    for (id in allLinkageDevIds) {
                        val matchedInfo = AlarmHostStatusManager.keyPadIds.firstOrNull { it.id == id }
                        updateSubSysName(matchedInfo)
                        if (matchedInfo != null) {
                            deviceInfo = LinkExtDeviceInfo()
                            deviceInfo.updateFrom(
                                matchedInfo,
                                ExtDevType.KeyPad,
                                linkage.linkageExDevID?.contains(id) == true,
                                subSysId
                            )
                            linkedDeviceInfos.add(deviceInfo)
                        }
                    }
                }

                ExtDevType.CardReader -> {
                    for (id in allLinkageDevIds) {
                        val matchedInfo = AlarmHostStatusManager.cardReaderIds.firstOrNull { it.id == id }
                        updateSubSysName(matchedInfo)
                        if (matchedInfo != null) {
                            deviceInfo = LinkExtDeviceInfo()
                            deviceInfo.updateFrom(
                                matchedInfo,
                                ExtDevType.CardReader,
                                linkage.linkageExDevID?.contains(id) == true,
                                subSysId
                            )
                            linkedDeviceInfos.add(deviceInfo)
                        }
                    }
                }

                ExtDevType.Siren -> {
                    for (id in allLinkageDevIds) {
                        val matchedInfo = AlarmHostStatusManager.sirenIds.firstOrNull { it.id == id }
                        updateSubSysName(matchedInfo)
                        if (matchedInfo != null) {
                            deviceInfo = LinkExtDeviceInfo()
                            deviceInfo.updateFrom(
                                matchedInfo,
                                ExtDevType.Siren,
                                linkage.linkageExDevID?.contains(id) == true,
                                subSysId
                            )
                            linkedDeviceInfos.add(deviceInfo)
                        }
                    }
                }

                ExtDevType.Transmitter -> {
                    for (id in allLinkageDevIds) {
                        // Transmitter linkages are matched against the repeater list, not a list
                        // named for transmitters.
                        val matchedInfo = AlarmHostStatusManager.repeaterIds.firstOrNull { it.id == id }
                        updateSubSysName(matchedInfo)
                        if (matchedInfo != null) {
                            deviceInfo = LinkExtDeviceInfo()
                            deviceInfo.updateFrom(
                                matchedInfo,
                                ExtDevType.Transmitter,
                                linkage.linkageExDevID?.contains(id) == true,
                                subSysId
                            )
                            linkedDeviceInfos.add(deviceInfo)
                        }
                    }
                }

                ExtDevType.Output -> {
                    for (id in allLinkageDevIds) {
                        val matchedInfo = AlarmHostStatusManager.outputIds.firstOrNull { it.id == id }
                        updateSubSysName(matchedInfo)
                        if (matchedInfo != null) {
                            deviceInfo = LinkExtDeviceInfo()
                            deviceInfo.updateFrom(
                                matchedInfo,
                                ExtDevType.Output,
                                linkage.linkageExDevID?.contains(id) == true,
                                subSysId
                            )
                            linkedDeviceInfos.add(deviceInfo)
                        }
                    }
                }

                ExtDevType.OutputModule -> {
                    for (id in allLinkageDevIds) {
                        // Output modules are looked up in the same outputIds list as plain
                        // outputs.
                        val matchedInfo = AlarmHostStatusManager.outputIds.firstOrNull { it.id == id }
                        updateSubSysName(matchedInfo)
                        if (matchedInfo != null) {
                            deviceInfo = LinkExtDeviceInfo()
                            deviceInfo.updateFrom(
                                matchedInfo,
                                ExtDevType.OutputModule,
                                linkage.linkageExDevID?.contains(id) == true,
                                subSysId
                            )
                            linkedDeviceInfos.add(deviceInfo)

                            // The filter runs over every row built so far, including the row just
                            // added, so which rows remain is decided by OutputIdFilter with
                            // matchedInfo and 1.
                            linkedDeviceInfos.removeAll(
                                OutputIdFilter(matchedInfo, 1)
                            )
                        }
                    }
                }

                else -> {}
            }
        }

        //1. 对列表排序
        if (linkedDeviceInfos.size > 1) {
            // The comparator is created with 18; a single row needs no sorting.
            linkedDeviceInfos.sortWith(SortComparator(18))
        }

        //2. 优先排序 独立设备
        val mainDevices = linkedDeviceInfos
            .filter { it.relatedAccessModuleId == null }
            .toMutableList()

        // 3. 将独立设备列表子系统设备按 relatedAccessModuleId 归组插入（reversed 保持外层顺序不变）
        val subDevices = linkedDeviceInfos.filter { it.relatedAccessModuleId != null }
        // Each sub-device is inserted right after its module, so walking the list in reverse keeps
        // the sorted order. With module M and sub-devices S1 then S2, S2 goes in after M first,
        // then S1 goes in after M, which gives M, S1, S2. A sub-device whose module is not found
        // gets index -1 and is inserted at position 0, and the same reasoning holds there.
        for (subDev in subDevices.reversed()) {
            // The index is searched again for each sub-device, so earlier insertions that shift
            // positions do not break the lookup. A device matches by relatedAccessModuleId
            // together with a Transmitter or Detector type; any other access module type yields
            // -1.
            val insertIndex = when {
                subDev.accessModuleType == AccessModuleTypeEnum.MULTI_TRANSMITTER.type -> // 多通道接入模块的子系统设备，插入同一个模块 ID 的多通道发射模块之后
                    mainDevices.indexOfFirst {
                        it.deviceId == subDev.relatedAccessModuleId &&
                                it.devType?.type == ExtDevType.Transmitter.type
                    }

                subDev.accessModuleType == AccessModuleTypeEnum.INPUT_MAIN_ZONE.type -> // 输入模块的子系统设备，插入同一个模块 ID 的输入模块之后
                    mainDevices.indexOfFirst {
                        it.deviceId == subDev.relatedAccessModuleId &&
                                it.devType?.type == ExtDevType.Detector.type
                    }

                else -> -1
            }
            // One sub-device that is not subsystem-exclusive clears the exclusive flag on its
            // module row, so a module stays exclusive only if none of its sub-devices clear it.
            if (insertIndex != -1 && !subDev.subSysExclusive) {
                mainDevices[insertIndex].subSysExclusive = false
            }
            // 找不到所属模块时插入到列表开头
            mainDevices.add(insertIndex + 1, subDev)
        }

        // 4. 保存全部设备到 pendingDevices
        mView.binding.e.onRefreshComplete()
        // pendingDevices keeps every row, disabled ones included, while linkedDevices below holds
        // only the enabled ones.
        mView.pendingDevices.clear()
        mView.pendingDevices.addAll(mainDevices)

        // 5. 列表只展示已开启的设备到 linkedDevices + adapter
        val enabledDevices = mView.pendingDevices.filter { it.enabled }
        mView.linkedDevices.clear()
        mView.linkedDevices.addAll(enabledDevices)
        // Both branches hide c.b; only the list branch notifies the adapter, and the empty branch
        // shows d.c instead of the list.
        if (mView.linkedDevices.isEmpty()) {
            mView.binding.d.c.setVisibility(View.VISIBLE)
            mView.binding.c.b.setVisibility(View.GONE)
            mView.binding.e.setVisibility(View.GONE)
        } else {
            mView.binding.d.c.setVisibility(View.GONE)
            mView.binding.c.b.setVisibility(View.GONE)
            mView.binding.e.setVisibility(View.VISIBLE)
            mView.adapter?.notifyDataSetChanged()
        }
        mView.noDevices = false
        // Called last, after both lists and noDevices have been updated.
        mView.updateAddButtonVisibility()
    }

    /**
     * matchedInfo is the object stored in AlarmHostStatusManager's list, so setting subSysName
     * here changes that shared entry, not a copy. A null device or null subSysId leaves the name
     * as it was.
     */
    fun updateSubSysName(deviceInfo: DeviceInfo?) {
        if (deviceInfo != null) {
            val subSysId = deviceInfo.subSysId
            if (subSysId != null) {
                deviceInfo.subSysName = joinPartitionNames(subSysId)
            }
        }
    }
}
