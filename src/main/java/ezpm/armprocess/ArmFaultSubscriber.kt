/*
 * Handles the result of a panel fault-status query for either the arm flow (armType 1) or a
 * report-only fault query (any other armType). When ArmFault reports status checked, it counts
 * system and subsystem faults. With none, it either continues arming with the presenter's
 * subSysId, armWay and subSysIdList, or shows a no-error toast and the fault count. With faults,
 * it builds display strings and DeviceFaultCheckItem lists. Any other status posts message armType
 * to presenter.handler after 2000 ms, until presenter.requestCount reaches 8.
 */
package ezpm.armprocess

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.SystemFaultResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.ArmFaultStatusEnum
import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import ezpm.subscriber.BaseISAPISubscriber
import hik.common.os.axalarmmodule.common.model.DeviceFaultCheckItem

/**
 * Handles the panel's fault check result.
 *
 * Once the check has finished: no faults continues arming (or reports that
 * there are none), otherwise the fault list is shown. While the check is still
 * running the query is repeated after a delay, up to a limit.
 */
class ArmFaultSubscriber(
    val armType: Int,
    val presenter: AXProMainPresenter,
    view: Axiom2MainView
) : BaseISAPISubscriber<Any>(view, true) {

    /**
     * Dismisses the waiting dialog before the base error handling runs, then closes the fault
     * check dialog if one exists.
     */
    override fun onError(e: Throwable) {
        (presenter.view as BaseActivity).dismissWaitingDialog()
        super.onError(e)
        (presenter.view as Axiom2MainActivity).faultCheckDialog?.dismissAllowingStateLoss()
    }

    override fun onNext(o: Any) {
        val mainView = presenter.view
        // The cast assumes every emitted item is a SystemFaultResp; any other type throws
        // ClassCastException.
        val resp = o as SystemFaultResp
        val armFault = resp.ArmFault
        // A null ArmFault or any status other than checked takes the retry branch at the end.
        if (armFault?.status == ArmFaultStatusEnum.checked) {
            val context = presenter.context
            (mainView as BaseActivity).dismissWaitingDialog()
            // faultNum sums the FaultList sizes of every subsystem, with null entries or lists
            // counting as 0; subsystems holding 2 and 3 faults give 5.
            var faultNum = 0
            val subFault = armFault?.SubSysFaultList
            if (subFault != null) {
                for (item in subFault) {
                    faultNum += item?.SubSysFault?.FaultList?.size ?: 0
                }
            }
            // current is the system-level fault count, kept apart from the subsystem total.
            val current = armFault?.SysFault?.FaultList?.size ?: 0
            if (faultNum == 0 && current == 0) {
                // armType 1 continues the arm flow; any other value only reports the result.
                if (armType == 1) {
                    val armTarget = presenter.subSysId
                    // presenter.armWay must hold a value here, since armWay is dereferenced with
                    // !! on the next line.
                    val armWay = presenter.armWay?.value
                    (mainView as Axiom2MainActivity).toArmProcess(armTarget, armWay!!, presenter.subSysIdList)
                } else {
                    mainView.showToast(R.string.ax2_no_error_tip)
                    (presenter.view as Axiom2MainActivity).showFaultNum(armFault?.faultNum)
                }
            } else {
                // faults holds display strings and itemFaultList holds structured items; system
                // faults are added first, then subsystem faults in list order.
                val faults = ArrayList<String>()
                val itemFaultList = ArrayList<DeviceFaultCheckItem>()
                armFault?.SysFault?.let {
                    faults.addAll(it.generateFaultInfo(context))
                    itemFaultList.addAll(it.generateFaultInfoList(context))
                }
                if (subFault != null && subFault.size > 0) {
                    subFault.forEach {
                        it?.SubSysFault?.let { sub ->
                            faults.addAll(sub.generateFaultInfo(context))
                            itemFaultList.addAll(sub.generateFaultItemList(context))
                        }
                    }
                }
                (mainView as BaseActivity).dismissWaitingDialog()
                // The flag passed on is true only if every subsystem allows arming with faults; a
                // null entry, null flag or null SubSysFaultList counts as true.
                if (armType == 1) {
                    (mainView as Axiom2MainActivity).showArmFaults(faults, subFault?.all { it?.SubSysFault?.armWithFault ?: true } ?: true, itemFaultList)
                } else {
                    (mainView as Axiom2MainActivity).apply {
                        // The listener call is skipped when faultCheckListener is null, but the
                        // fault count is still shown.
                        faultCheckListener?.onSearchCheckResult(true, itemFaultList)
                        showFaultNum(armFault?.faultNum)
                    }
                }
            }
        } else {
            // This subscriber only reads requestCount and never changes it.
            if (presenter.requestCount < 8) {
                presenter.handler.sendEmptyMessageDelayed(armType, 2000)
            } else {
                (mainView as BaseActivity).dismissWaitingDialog()
                // Once the retries are used up, the arm flow shows arm_fail and calls
                // startRefresh(2001), while the query flow only shows query_camera_fail.
                if (armType == 1) {
                    mainView.showToast(R.string.arm_fail)
                    (mainView as Axiom2MainActivity).startRefresh(2001)
                } else {
                    mainView.showToast(R.string.query_camera_fail)
                }
            }
        }
    }
}
