/*
 * Sends the fault check request for one device. checkFault picks the mode string and has
 * buildCheckFaultReq shape a SubSysListReq from the subsystem state held in subsysId, subsysIds
 * and subsysInfoList. It then subscribes a FaultCheckObserver, bound to this presenter and the
 * fragment, to Axiom2HttpUtil.getSysFault. Whether the request lists all subsystems depends on
 * allSubsysMode, which is fixed when the presenter is built.
 */
package com.hikvision.hikconnect.axiom2.main.nex

import android.content.Context
import android.os.Looper

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq
import com.hikvision.hikconnect.axiom2.main.model.SubsysInfo

import app.core.MessageDispatchHandler
import ezpm.axiom.FaultCheckObserver
import app.util4.DeviceConfigCache

class Axiom2FaultCheckPresenter(
    internal val faultCheckFragment: Axiom2FaultCheckFragment,
    internal val deviceId: String,
    internal val context: Context
) : BasePresenter(faultCheckFragment),
    Axiom2FaultCheckContract.Presenter {

    /**
     * Goes up by one on every checkFault call and is never reset here.
     */
    var requestCount = 0
    /**
     * -1 means no single subsystem is selected; in allSubsysMode this value switches the request
     * to the list of all subsystem ids.
     */
    internal var subsysId = -1
    /**
     * Read once at construction, so later changes in the cache do not affect this presenter.
     */
    private val allSubsysMode = DeviceConfigCache.getInstance().hasPendingChanges
    private val subsysIds = ArrayList<Int>()
    internal val subsysInfoList = ArrayList<SubsysInfo>()

    internal val handler = MessageDispatchHandler(this, Looper.getMainLooper(), 8)

    /**
     * Mode 1 sends a null mode string, and any other value sends "disArm". The wait tip appears
     * only for mode 1 started from an active check. For example, checkFault(1, true) shows the
     * tip, while checkFault(0, true) sends "disArm" with no tip.
     */
    fun checkFault(mode: Int, checkFromActive: Boolean) {
        requestCount++
        FaultCheckObserver(this, mode, faultCheckFragment).also { faultCheckObserver ->
            val modeStr = if (mode == 1) null else "disArm"
            buildCheckFaultReq(modeStr).also {
                if (checkFromActive && mode == 1) {
                    val waitTip = context.getString(R.string.wait_to_arm)
                    faultCheckFragment.viewHelper?.showWaitingDialog(waitTip)
                }
                subscribeAsync(
                    Axiom2HttpUtil.getSysFault(
                        deviceId,
                        it
                    ), faultCheckObserver
                )
            }
        }
    }

    /**
     * Uses the single-subsystem form with subsysId and subsysIds unless allSubsysMode is on and
     * subsysId is -1. In that case it sends the ids of subsysInfoList instead; for example, infos
     * with ids 1, 2 and 4 give [1, 2, 4]. An empty list gives an empty id list.
     */
    private fun buildCheckFaultReq(mode: String?): SubSysListReq {
        return if (!allSubsysMode) {
            SubSysListReq.generateReq(subsysId, null, null, mode, subsysIds)
        } else {
            if (subsysId == -1) {
                SubSysListReq.generateReq(
                    subsysInfoList.map { it.id }.toMutableList(),
                    null,
                    null,
                    mode
                )
            } else {
                SubSysListReq.generateReq(
                    subsysId,
                    null,
                    null,
                    mode,
                    subsysIds
                )
            }
        }
    }

}
