/*
 * Sends arm and disarm commands for a device and reports the result to the view. Each command is
 * merged with a fetch of subsystem config, which is stored in the Axiom2DataManager singleton.
 * checkSubsysStatus then compares each enabled subsystem's live arming state with the requested
 * armWay. When the arm response carries the arm-process error code, control passes instead to
 * pollArmStatus, which re-queries system faults through Handler delays and shows either the arm
 * status or a fault list that confirmFault answers. armWay is read with !! later, so armAway or
 * disarm must run before confirmFault or any poll.
 */
package com.hikvision.hikconnect.alarmhost.axiom2.home

import android.content.Context
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BasePresenter
import ezpm.subscriber.BaseISAPISubscriber as RequestObserver
import com.hikvision.hikconnect.axiom2.constant.ErrorHandler
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSystemResp
import com.hikvision.hikconnect.axiom2.http.bean.SubSysListReq
import com.hikvision.hikconnect.axiom2.http.bean.SubSysResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.ArmFaultStatusEnum
import hik.common.os.axalarmmodule.constant.ArmWay
import com.hikvision.hikconnect.axiom2.util.Axiom2DataManager
import io.reactivex.Observable

class DeviceOperatePresenter(val view: DeviceOperateContract.View, private val deviceId: String, val context: Context) : BasePresenter(view), DeviceOperateContract.Presenter {
    /**
     * Counts fault-check requests in one polling run; armAway resets it to 0 before the first
     * poll.
     */
    private var retryCount = 0
    /**
     * True only when the last arm response's errorCode equals SUPPORT_ARM_PROCESS; read once in
     * armAway's onComplete to choose between polling and a direct status check.
     */
    private var armPending = false
    /**
     * Last requested mode; null until armAway or disarm runs.
     */
    private var armWay: ArmWay? = null
    // Fires a new arm status poll when the delayed message arrives
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            pollArmStatus(false)
        }
    }

    override fun armAway() {
        armWay = ArmWay.AWAY
        view.showLoading()

        // merge runs both requests at once, so onNext receives both responses in either order and
        // tells them apart by type; onComplete fires only after both finish.
        val request = Observable.merge(Axiom2HttpUtil.armSubSys(deviceId, "0xffffffff", armWay!!.value),
                Axiom2HttpUtil.getSubsysConfig(deviceId))

        subscribeAsync(request, object : RequestObserver<BaseResponseStatusResp>(view, true) {
            override fun onNext(t: BaseResponseStatusResp) {
                if (t is SubsysConfigResp) {
                    Axiom2DataManager.getInstance().subsysConfigList = t.List
                } else {
                    armPending = t.errorCode == ErrorHandler.ERROR_CODE.SUPPORT_ARM_PROCESS.errorCode
                }

            }

            override fun onError(e: Throwable) {
                view.hideLoading()
                super.onError(e)
                view.finishRequest()
            }

            override fun onComplete() {
                super.onComplete()
                // Without the arm-process code, arming is checked at once; otherwise the device's
                // fault check is polled first.
                if (!armPending) {
                    checkSubsysStatus()
                    return
                }
                retryCount = 0
                pollArmStatus(true)
            }
        })
    }

    override fun disarm() {
        armWay = ArmWay.DISARM
        view.showLoading()

        val request = Observable.merge(Axiom2HttpUtil.disarmSubsys(deviceId, "0xffffffff"),
                Axiom2HttpUtil.getSubsysConfig(deviceId))

        subscribeAsync(request, object : RequestObserver<BaseResponseStatusResp>(view, true) {
            override fun onNext(t: BaseResponseStatusResp) {
                if (t is SubsysConfigResp) {
                    Axiom2DataManager.getInstance().subsysConfigList = t.List
                }
            }

            override fun onComplete() {
                super.onComplete()
                // Loading is hidden here and shown again by checkSubsysStatus.
                view.hideLoading()
                checkSubsysStatus()
            }

            override fun onError(e: Throwable) {
                view.hideLoading()
                super.onError(e)
                view.finishRequest()
            }
        })
    }

    override fun confirmFault(confirm: Boolean) {
        // The flag is inverted before the request is built, so declining the faults passes true.
        val req = SubSysListReq.generateReq(-1, !confirm)
        view.showLoading()

        subscribeAsync(Axiom2HttpUtil.confirmSysFault(deviceId, req), object : RequestObserver<BaseResponseStatusResp>(view, true) {
            override fun onNext(t: BaseResponseStatusResp) {
                view.hideLoading()
                // Only on confirmation is the arm status shown, using the last armWay; either way
                // the request is finished.
                if (confirm) {
                    view.showArmStatus(-1, armWay?.value!!)
                }
                view.finishRequest()
            }

            override fun onError(e: Throwable) {
                view.hideLoading()
                super.onError(e)
                view.finishRequest()
            }
        })
    }

    private fun checkSubsysStatus() {
        view.showLoading()
        subscribeAsync(Axiom2HttpUtil.getSubsysStatus(deviceId), object : RequestObserver<SubSystemResp>(view, true) {
            override fun onNext(t: SubSystemResp) {
                view.hideLoading()
                // Only enabled subsystems are checked
                val subsys = ArrayList<SubSysResp>()
                t.SubSysList.forEach {
                    // Looks up the config stored by the preceding arm or disarm by matching
                    // subsystem id; a subsystem with no match or a null enabled flag is left out.
                    val find = Axiom2DataManager.getInstance().subsysConfigList.find { item -> item.subSys?.id == it.SubSys.id }
                    if (find?.subSys?.enabled == true) {
                        subsys.add(it)
                    }
                }

                // Collects the ids of subsystems whose arming string differs from the requested
                // mode. For example, arming AWAY where subsystems 1 and 3 report another state
                // gives [1, 3].
                val fails = subsys.filter { !TextUtils.equals(it.SubSys.arming, armWay!!.value) }.map { it.SubSys.id }
                if (fails.isEmpty()) {
                    view.showMessage(if (armWay != ArmWay.DISARM) R.string.arm_success else R.string.disarm_success)
                    view.finishRequest()
                    return
                }
                // Strips the brackets from the list's toString, so [1, 3] becomes "1, 3" in the
                // message.
                val failString = fails.toString().substring(1, fails.toString().length - 1)
                if (armWay == ArmWay.DISARM) {
                    view.showError(context.getString(R.string.subsys_disarm_fail_format, failString))
                } else {
                    view.showError(context.getString(R.string.subsys_arm_fail_format, failString))
                }
                view.finishRequest()
            }

            override fun onError(e: Throwable) {
                view.hideLoading()
                view.finishRequest()
                super.onError(e)
            }
        })
    }

    // Polls the arm fault check, retrying every 2 seconds until checked or 8 attempts are used
    private fun pollArmStatus(show: Boolean) {
        // Incremented before the request, so the eighth unchecked response is the last one and
        // stops polling.
        retryCount++
        val req = SubSysListReq.generateReq(-1)
        if (show) {
            view.showWaiting(context.getString(R.string.wait_to_arm))
        }
        subscribeAsync(Axiom2HttpUtil.getSysFault(deviceId, req), object : RequestObserver<SystemFaultResp>(view, true) {
            override fun onNext(t: SystemFaultResp) {
                // Only the checked status ends polling; any other status, including a null
                // ArmFault, falls to the retry branch.
                if (t.ArmFault?.status == ArmFaultStatusEnum.checked) {

                    view.hideLoading()
                    var subFaultCount = 0
                    // Sums fault entries across all subsystems, counting null lists as 0;
                    // subsystems with 2 and 1 faults give 3.
                    t.ArmFault?.SubSysFaultList?.forEach { subFaultCount += it?.SubSysFault?.FaultList?.size ?: (0)}
                    val sysFaultCount = t.ArmFault?.SysFault?.FaultList?.size ?: 0

                    // With no system or subsystem faults, arming is reported directly with no
                    // fault dialog.
                    if (subFaultCount == 0 && sysFaultCount == 0) {
                        view.showArmStatus(-1, armWay?.value!!)
                        view.finishRequest()
                        return
                    }

                    val faultList = ArrayList<String>()
                    // System faults are listed first, then each subsystem's faults in list order.
                    t.ArmFault?.SysFault?.let { faultList.addAll(it.generateFaultInfo(context)) }
                    val subSysFaultList = t.ArmFault?.SubSysFaultList
                    if (subSysFaultList?.size ?: 0 > 0) {
                        subSysFaultList?.forEach {
                            faultList.addAll(it.SubSysFault.generateFaultInfo(context))
                        }
                    }
                    view.hideLoading()
                    // Stays true only if every subsystem fault entry allows arming with a fault;
                    // an empty or null list leaves it true.
                    var allArmWithFault = true
                    t.ArmFault?.SubSysFaultList?.forEach {
                        if (!it.SubSysFault.armWithFault) {
                            allArmWithFault = false
                        }
                    }
                    view.showFaults(faultList, allArmWithFault)

                } else {
                    if (retryCount < 8) {
                        // The handler calls pollArmStatus(false), so the waiting text is not shown
                        // again on retries.
                        handler.sendEmptyMessageDelayed(0, 2000)
                    } else {
                        view.hideLoading()
                        view.showMessage(R.string.arm_fail)
                        view.finishRequest()
                    }
                }
            }

            override fun onError(e: Throwable) {
                view.hideLoading()
                super.onError(e)
                view.finishRequest()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops queued retry messages so no poll fires after the presenter is destroyed.
        handler.removeCallbacksAndMessages(null)
    }
}
