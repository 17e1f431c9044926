/*
 * Backs the linked-more page with two helpers. describePartitionIds turns partition ids into
 * display text. buildExDevLinkage turns the device rows of one type into a subsystem linkage item.
 * Both the alarm host key and its capability are read from shared caches when the presenter is
 * built, not on each call.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem.linkedmore

import app.enums.LinkExtDevTypeLookup
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.LinkExtDevTypeEnum
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostCap
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.setting.subsystem.LinkExtDeviceInfo

import app.util4.DeviceConfigCache
import app.model.DeviceCapStore

/**
 * Presenter of the linked more device page
 * @property view Axiom2LinkedMoreActivity
 * @property mDeviceId String: the alarm host serial
 */
class Axiom2LinkedMorePresenter(context: Axiom2LinkedMoreActivity, internal val view: Axiom2LinkedMoreActivity) :
    BasePresenter(view), Axiom2LinkedMoreContract.ILinkedMorePresenter {

    /**
     *  alarm host serial
     **/
    internal val mDeviceId = DeviceConfigCache.getInstance().getCurrentKeyOrEmpty()

    /**
     * Null when no AlarmHostCap is cached, in which case describePartitionIds always lists names.
     */
    val alarmHostCap = DeviceCapStore.capsByClassName[AlarmHostCap::class.java.name] as AlarmHostCap?

    /**
     * Describe the selected subsystem/partition
     *
     * @param partitionIds Selected partition ID, for example:(list: [1,3])
     * @return Selected partition name, for example: (string: "subsystem 1, subsystem 3")
     */
    fun describePartitionIds(partitionIds: List<Int>): String {
        // Compares only the count with partitionNum, not the ids themselves: with partitionNum 4,
        // the ids [1,2,3,4] give the all-partitions text.
        return if (partitionIds.size == alarmHostCap?.securityCPCap?.partitionNum) {
            view.getString(R.string.axiom_AllPartition) ?: ""
        } else {
            val stringBuilder = StringBuilder()
            partitionIds.forEach {
                val name = DeviceConfigCache.getInstance().findSubsysName(it)
                // Ids with no cached name are skipped, so [1,2,3] with no name for 2 gives "name1,
                // name3".
                if (name.isNullOrEmpty()) {
                    return@forEach
                }
                // A separator goes before every name except the first, so there is no leading or
                // trailing comma.
                if (stringBuilder.isNotEmpty()) {
                    stringBuilder.append(", ")
                }
                stringBuilder.append(name)
            }

            // An empty list gives "" unless partitionNum is 0.
            stringBuilder.toString()
        }
    }

    companion object {
        /**
         * Convert [ExtDevType] and checked/selected [LinkExtDeviceInfo] to [SubsysConfigItem.ExDevLinkage]
         */
        @JvmStatic
        fun buildExDevLinkage(
            extDeviceInfoList: ArrayList<LinkExtDeviceInfo>,
            extDevType: ExtDevType
        ): SubsysConfigItem.ExDevLinkage {
            val linkExtDeviceInfoList: MutableList<LinkExtDeviceInfo> = mutableListOf()
            extDeviceInfoList.forEach {
                // Keeps only rows of the requested type that have a deviceId, which is why the !!
                // below holds.
                if (it.devType == extDevType) {
                    if (it.deviceId != null) {
                        linkExtDeviceInfoList.add(it)
                    }
                }
            }
            // Row order is kept: rows (A,2), (B,5), (A,null), (A,7) with type A give [2,7].
            val deviceIdList: List<Int> = linkExtDeviceInfoList.map { it.deviceId!! }

            val exDevLinkage = SubsysConfigItem.ExDevLinkage().apply {
                // The ExtDevType is mapped through LinkExtDevTypeLookup to the linkage type value
                // stored in the item.
                this.linkageExDevType = LinkExtDevTypeLookup.fromDevType(extDevType).type
                // A fresh list is created, so no match yields an empty id list rather than null.
                this.linkageExDevID = arrayListOf()
                this.linkageExDevID?.addAll(deviceIdList)
            }
            return exDevLinkage
        }
    }
}
