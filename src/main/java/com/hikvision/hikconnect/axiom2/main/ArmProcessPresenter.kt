/*
 * Builds subsystem-list requests for a device's arm status and runs them asynchronously, passing
 * results to an ArmProcessSubscriber that uses the fragment as its view. Ids come from the
 * fragment's explicit list when it is non-empty, otherwise from DeviceConfigCache, and in both
 * cases ids in excludedSubSysIds are left out. Companion helpers write assumed arm or disarm
 * states into SubsysRegistry and post deduplicated error text to the handler as message 2.
 * onDestroy hides the waiting dialog and clears every queued handler message.
 */
package com.hikvision.hikconnect.axiom2.main

import app.enums.SubStatusLookup

import android.content.Context
import android.os.Message
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.SubSysInfo
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListItem
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq
import com.hikvision.hikconnect.axiom2.main.model.SubsysInfo
import app.util4.DeviceConfigCache
import ezpm.armprocess.ArmMessageHandler
import ezpm.armprocess.ArmProcessSubscriber
import ezpm.cache3.SubsysRegistry

class ArmProcessPresenter(internal val fragment: ArmProcessDialogFragment, val subSysId: Int,
                          internal val context: Context, internal val deviceId: String,
                          internal val flag: Int, internal val operatePwd: String?,
                          internal val subSysIdList: ArrayList<Int>,
                          private val armWay: String?) : BasePresenter(fragment), ArmProcessContract.Presenter {

    private val excludedSubSysIds = ArrayList<Int?>()
    private val resultList = ArrayList<SubsysInfo>()
    internal val tempList = ArrayList<SubsysInfo>()
    /**
     * Read once at construction; it decides which cache list feeds the request when no explicit
     * ids were passed.
     */
    internal val subSysSupported = DeviceConfigCache.getInstance().hasPendingChanges
    internal val cache = HashMap<String, SubsysStatusInfo>()

    private val maxRetry = 3
    internal val handler = ArmMessageHandler(this)
    internal var lastStatus: Int? = null

    fun requestArmStatusForSubSystems(isShowDialog: Boolean) {
        val subSysListReq = SubSysListReq()
        val disabledIds = excludedSubSysIds
        if (subSysIdList.isNotEmpty()) {
            // Example: ids [1, 2, 3] with 2 excluded give a request for ids 1 and 3.
            val enabledIds = subSysIdList.filter { !disabledIds.contains(it) }
            subSysListReq.subSysList = enabledIds.map {
                SubSysListItem().apply { SubSys = SubSysInfo().apply { id = it } }
            }.toMutableList()
        } else {
            // This path keeps only entries whose enabled is exactly true, so a null enabled counts
            // as disabled; an enabled entry with a null id throws at the !! below.
            if (!subSysSupported) {
                subSysListReq.subSysList = DeviceConfigCache.getInstance()
                    .subsysList.filter {
                        !disabledIds.contains(it?.subSys?.id)
                    }.filter {
                        it?.subSys?.enabled == true
                    }.map {
                        SubSysListItem().apply { SubSys = SubSysInfo().apply { id = it?.subSys?.id!! } }
                    }.toMutableList()
            } else {
                // This path filters on exclusion only, with no enabled check.
                subSysListReq.subSysList = DeviceConfigCache.getInstance().subList
                    .filter { !disabledIds.contains(it.id) }
                    .map { SubSysListItem().apply { SubSys = SubSysInfo().apply { id = it.id } } }
                    .toMutableList()
            }
        }
        val viewDelegate = fragment

        if (isShowDialog) {
            viewDelegate.showWaitingDialog()
        }
        val subscribe = Axiom2HttpUtil.getArmStatus(deviceId, subSysListReq)
        subscribeAsync(subscribe, ArmProcessSubscriber(this, viewDelegate, 2))
    }

    fun requestArmStatusForSubSystem(isShowDialog: Boolean) {
        val subSysListReq = SubSysListReq()
        // A single-item request for subSysId, with no exclusion check.
        subSysListReq.subSysList = arrayListOf(SubSysListItem().apply {
            SubSys = SubSysInfo().apply { id = subSysId }
        })
        val viewDelegate = fragment

        if (isShowDialog) {
            viewDelegate.showWaitingDialog()
        }
        val subscribe = Axiom2HttpUtil.getArmStatus(deviceId, subSysListReq)
        subscribeAsync(subscribe, ArmProcessSubscriber(this, viewDelegate, 3))
    }

    override fun onDestroy() {
        super.onDestroy()
        fragment.dismissWaitingDialog()
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        @JvmStatic
        fun updateLocalArmStatus(fg: ArmProcessPresenter, disarm: Boolean) {
            val deviceId = fg.deviceId
            val pendingList = ArrayList<SubsysInfo>()
            fg.subSysIdList.forEach {
                val state = if (disarm) SubStatusEnum.disarm else SubStatusLookup.fromStatus(fg.armWay)
                pendingList.add(SubsysInfo(it, state, null))
            }
            if (pendingList.isNotEmpty()) {
                SubsysRegistry.updateSubsystems(deviceId, pendingList)
                if (!disarm) {
                    SubsysRegistry.reloadSubsystems(deviceId)
                } else if (fg.subSysId == -1) {
                    SubsysRegistry.reloadSubsystems(deviceId)
                } else {
                    SubsysRegistry.removeSubsystems(deviceId)
                }
                SubsysRegistry.clearSubsystems()
            }
        }

        @JvmStatic
        fun sendErrorMessages(fg: ArmProcessPresenter, msgList: List<String>?) {
            val msg = Message()
            msg.what = 2
            val sb = StringBuilder()
            // The check is a substring match on the text built so far: ["Timeout", "Timeout",
            // "Busy"] gives "Timeout\r\nBusy\r\n", and "Time" after "Timeout" would also be
            // dropped. A null list sends an empty string.
            msgList?.forEach {
                if (!sb.contains(it)) {
                    sb.append(it).append("\r\n")
                }
            }
            msg.obj = sb.toString()
            fg.handler.sendMessage(msg)
        }
    }


}
