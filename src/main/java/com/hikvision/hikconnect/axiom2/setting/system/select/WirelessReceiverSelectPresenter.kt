/*
 * Turns receiver data reported by the device into the selection lists owned by
 * WirelessReceiverSelectActivity and redraws them. refreshRecvModuleSelection fills groupList with
 * module groups, and refreshRecvInfoSelection fills recvInfoList with radio addresses followed by
 * wired ones. Both clear their target list first, check its first entry and notify the matching
 * adapter. When nothing is left, both switch the activity to its empty layout, titled with
 * titleResId.
 */
package com.hikvision.hikconnect.axiom2.setting.system.select

import android.view.View
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.bean.TotalRecvModuleInfoResp
import com.hikvision.hikconnect.axiom2.setting.system.model.WirelessRecvInfo
import com.hikvision.hikconnect.axiom2.setting.system.model.WirelessRecvModuleInfo
import com.hikvision.hikconnect.axiom2.setting.system.model.WirelessRecvModuleItemInfo
import app.util4.DeviceConfigCache

class WirelessReceiverSelectPresenter(view: WirelessReceiverSelectActivity) : BasePresenter(view), WirelessReceiverSelectContract.Presenter {

    /**
     * Read once at construction from DeviceConfigCache, so later changes to the cache are not
     * picked up.
     */
    internal val mDeviceId = DeviceConfigCache.getInstance().currentKeyOrEmpty
    internal val activity: WirelessReceiverSelectActivity = view


    fun refreshRecvModuleSelection(radioRecvModuleIDList: List<Number>?,
                                   wiredRecvModuleIDList: List<Number>?,
                                   list: List<TotalRecvModuleInfoResp>?) {
        val radioRecvModulesOfDevice = radioRecvModuleIDList?.map {
            WirelessRecvModuleItemInfo().apply {
                type = 2
                address = it.toInt()
            }
        }
        val wiredRecvModulesOfDevice = wiredRecvModuleIDList?.map {
            WirelessRecvModuleItemInfo().apply {
                type = 1
                address = it.toInt()
            }
        }
        // A null response list gives null here, which leaves groupList empty and shows the empty
        // layout.
        val listItem = list?.map {
            WirelessRecvModuleInfo().apply {
                recvModuleType = it.recvModuleType
                deviceType = it.deviceType.opt
                // Only moduleID and moduleName are carried over from each module in the response.
                recvModuleItemInfo = it.recvModuleInfoList.map { item ->
                    WirelessRecvModuleItemInfo().apply {
                            moduleID = item.moduleID
                        moduleName = item.moduleName
                    }
                }
            }
        }
        val mList = activity.groupList
        mList.clear()
        if (listItem != null) {
            // A group is kept only if it has modules and either the activity has no deviceModel or
            // the group's deviceType contains that model. When a model is set, a group with a null
            // deviceType is dropped, because null == true is false.
            mList.addAll(listItem.filter { !it.recvModuleItemInfo.isNullOrEmpty() && (activity.deviceModel.isNullOrEmpty() || it.deviceType?.contains(activity.deviceModel) == true) })
        }
        if (mList.isNotEmpty()) {
            // Index 0 exists because the filter only keeps groups with at least one module. This
            // checks the first module of the first group.
            mList[0].recvModuleItemInfo?.get(0)?.checked = true
        }
        activity.groupAdapter.notifyDataSetChanged()
        if (mList.isEmpty()) {
            activity.binding.emptyLayout.visibility = View.VISIBLE
            activity.binding.emptyTextView.setText(activity.titleResId)
            activity.binding.contentView.visibility = View.INVISIBLE
        }
    }

    fun refreshRecvInfoSelection(radioRecvModuleIDList: List<Number>?,
                                 wiredRecvModuleIDList: List<Number>?) {
        // Radio IDs become type 2 and wired IDs become type 1. toInt() drops any fractional part
        // of each Number.
        val radioRecvModulesOfDevice = radioRecvModuleIDList?.map {
            WirelessRecvInfo().apply {
                type = 2
                address = it.toInt()
            }
        }
        val wiredRecvModulesOfDevice = wiredRecvModuleIDList?.map {
            WirelessRecvInfo().apply {
                type = 1
                address = it.toInt()
            }
        }
        val mList = activity.recvInfoList
        mList.clear()
        // Radio receivers are listed before wired ones. For example, radio [3, 5] and wired [1]
        // give (2,3), (2,5), (1,1), and (2,3) is then checked.
        if (radioRecvModulesOfDevice != null) {
            mList.addAll(radioRecvModulesOfDevice)
        }
        if (wiredRecvModulesOfDevice != null) {
            mList.addAll(wiredRecvModulesOfDevice)
        }
        if (mList.isNotEmpty()) {
            mList[0].checked = true
        }
        activity.adapter.notifyDataSetChanged()
        // Visibility changes here only in the empty case.
        if (mList.isEmpty()) {
            activity.binding.emptyLayout.visibility = View.VISIBLE
            activity.binding.emptyTextView.setText(activity.titleResId)
            activity.binding.contentView.visibility = View.INVISIBLE
        }
    }
}
