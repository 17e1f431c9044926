/*
 * Handles one fault-check response for the presenter's fragment. When ArmFault's status is
 * checked, the host and subsystem fault lists are counted: with no faults a no-error toast is
 * shown, otherwise fault texts and items are collected and passed to the search-check listener
 * together with the fault count. Any other status posts a delayed handler message while
 * requestCount is below 8, and after that shows a failure toast. In mode 1, only the waiting
 * dialog is dismissed and no result is shown.
 */
package ezpm.axiom

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.ArmFaultStatusEnum
import com.hikvision.hikconnect.axiom2.main.nex.Axiom2FaultCheckFragment
import com.hikvision.hikconnect.axiom2.main.nex.Axiom2FaultCheckPresenter
import ezpm.subscriber.BaseISAPISubscriber
import hik.common.os.axalarmmodule.common.model.DeviceFaultCheckItem

class FaultCheckObserver(
    val presenter: Axiom2FaultCheckPresenter, val mode: Int, fragment: Axiom2FaultCheckFragment
) : BaseISAPISubscriber<SystemFaultResp>(fragment, true) {

    /**
     * On error, the waiting dialog, any open fault-check dialog and the fragment itself are
     * dismissed; super.onError is the subscriber's base handling, not a fragment call.
     */
    override fun onError(t: Throwable) {
        presenter.faultCheckFragment.run {
            dismissWaitingDialog()
            super.onError(t)
            faultCheckDialog?.dismissAllowingStateLoss()
            dismissAllowingStateLoss()
        }
    }

    override fun onNext(t: SystemFaultResp) {
        presenter.run {
            val fragment = faultCheckFragment
            val context = this.context
            // === compares enum identity, so a null ArmFault or any other status goes to the
            // polling branch.
            if (t.ArmFault?.status === ArmFaultStatusEnum.checked) {
                fragment.dismissWaitingDialog()
                // Sums the FaultList sizes of every subsystem, counting null entries and null
                // lists as zero; for example, subsystems with 2, null and 3 faults give 5.
                var subSysFaultNum = 0
                val subList = t.ArmFault?.SubSysFaultList
                if (subList != null) {
                    for (faultListItem in subList) {
                        val list = faultListItem?.SubSysFault?.FaultList
                        subSysFaultNum += list?.size ?: 0
                    }
                }
                val hostFaultNum = t.ArmFault?.SysFault?.FaultList?.size ?: 0
                // If both counts are zero, mode 1 shows nothing beyond the waiting dialog already
                // dismissed above.
                if (subSysFaultNum == 0 && hostFaultNum == 0) {
                    if (mode != 1) {
                        fragment.showToast(R.string.ax2_no_error_tip)
                        fragment.showFaultNum(t.ArmFault?.faultNum)
                    }
                } else {
                    val faultInfoList = ArrayList<String>()
                    val faultList: MutableList<DeviceFaultCheckItem> = ArrayList()
                    // Host faults are added first, then each non-null subsystem's faults, so both
                    // lists keep host-then-subsystem order.
                    t.ArmFault?.SysFault?.run {
                        faultInfoList.addAll(generateFaultInfo(context))
                        faultList.addAll(generateFaultInfoList(context))
                    }
                    t.ArmFault?.SubSysFaultList?.also {
                        if (it.size > 0) {
                            it.forEach { item ->
                                item?.SubSysFault?.let { sub ->
                                    faultInfoList.addAll(sub.generateFaultInfo(context))
                                    faultList.addAll(sub.generateFaultItemList(context))
                                }
                            }
                        }
                    }
                    fragment.run {
                        dismissWaitingDialog()
                        t.ArmFault?.SubSysFaultList?.forEach {
                            val armWithFault = it?.SubSysFault?.armWithFault
                        }
                        // Mode 1 returns from onNext here, so the collected lists are never
                        // reported.
                        if (mode == 1) {
                            return
                        }
                        val sb = StringBuilder()
                        for (i in faultInfoList.indices) {
                            val text = sb.toString()
                            if (!text.contains(faultInfoList[i])) {
                                sb.append(faultInfoList[i]).append("\r\n")
                            }
                        }
                        searchCheckResultListener?.onSearchCheckResult(true, faultList)
                        fragment.showFaultNum(t.ArmFault?.faultNum)
                    }
                }
            } else {
                // Poll again after a delay until the retry limit is reached
                if (requestCount < 8) {
                    handler.sendEmptyMessageDelayed(mode, 2000L)
                    return
                }
                fragment.dismissWaitingDialog()
                fragment.showToast(R.string.query_camera_fail)
            }
        }
    }
}
