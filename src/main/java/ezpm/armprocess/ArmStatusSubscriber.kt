/*
 * Handles the result of an arm or disarm request that the presenter sent, and reads and updates
 * the presenter's shared state: subSysId, subSysIdList, subSysList and armWay. On error it picks a
 * password toast, the delayed-arm screen or the default handling. A success without the
 * arm-process code writes the new status into the targeted subsystems, then syncs, shows and saves
 * them and posts a SwitchRunnable. A success with that code opens the arm-process screen, shows
 * the fault list or sends the arm request again. Each path ends by reporting a button event.
 */
package ezpm.armprocess

import android.os.Handler
import android.os.Looper
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ErrorHandler
import com.hikvision.hikconnect.axiom2.http.bean.ArmAndDisarmFaultResp
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import hik.common.os.axalarmmodule.common.model.DeviceFaultCheckItem
import ezpm.cache3.SubsysRegistry
import app.enums.SubStatusLookup
import ezpm.onehikid.SwitchRunnable
import ezpm.subscriber.BaseISAPISubscriber

/**
 * The view is cast to Axiom2MainActivity or BaseActivity at several points, so it must be that
 * activity for those branches to run.
 */
class ArmStatusSubscriber(activity: AXProMainPresenter, v: Axiom2MainView)
    : BaseISAPISubscriber<BaseResponseStatusResp>(v) {
    val presenter = activity
    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        // The same error code picks the branch below and is passed to the report at the end.
        val error = presenter.axiom2Service.getISAPIError(e)
        // A bad-parameter error shows the password toast only on a tablet; on other devices it
        // falls through to the default handling.
        if (error == ErrorHandler.ERROR_CODE.BAD_PARAM.errorCode && presenter.axiom2Service.isTablet) {
            (presenter.view as BaseActivity).showToast(R.string.common_passwd_error)
        } else if (error == ErrorHandler.ERROR_CODE.ARM_DELAY.errorCode) {
            (presenter.view as Axiom2MainActivity).toDelayArm(presenter.subSysId, presenter.subSysIdList)
        } else {
            super.onError(e)
        }
        // This report runs after every branch, including super.onError, and uses status value 0.
        AXProMainPresenter.reportBtnEvent(AXProMainPresenter.getArmErrorCode(presenter), presenter.deviceId, presenter.mVersion, 0, AXProMainPresenter.getTargetSubSysIds(presenter), error)
    }

    override fun onNext(res: BaseResponseStatusResp) {
        // Every report sent from onNext carries 0 as its error code, whatever the response held.
        val errCode: Int? = 0
        val v = presenter.view
        val subsysList = presenter.subSysIdList
        // A null code or any code other than SUPPORT_ARM_PROCESS takes this branch, so ARM_DELAY
        // is handled here too.
        if (res.errorCode == null || res.errorCode != ErrorHandler.ERROR_CODE.SUPPORT_ARM_PROCESS.errorCode) {
            presenter.forceBypassSyn()
            val ret = presenter.subSysList
            // ARM_DELAY opens the delayed-arm screen and reports with value 3; any other code
            // reports with value 1. The status update below runs in both cases.
            if (res.errorCode != null && res.errorCode == ErrorHandler.ERROR_CODE.ARM_DELAY.errorCode) {
                v.dismissWaitingDialog()
                (v as Axiom2MainActivity).toDelayArm(presenter.subSysId, subsysList)
                AXProMainPresenter.reportBtnEvent(AXProMainPresenter.getArmErrorCode(presenter), presenter.deviceId, presenter.mVersion, 3, AXProMainPresenter.getTargetSubSysIds(presenter), errCode)
            } else {
                AXProMainPresenter.reportBtnEvent(AXProMainPresenter.getArmErrorCode(presenter), presenter.deviceId, presenter.mVersion, 1, AXProMainPresenter.getTargetSubSysIds(presenter), errCode)
            }
            // subSysId selects the targets: a value of 0 or more picks that one id, -1 picks every
            // subsystem, and -2 picks the ids listed below. Any other negative value changes no
            // status, but the list is still synced, shown and saved.
            if (presenter.subSysId >= 0) {
                for (subsys in ret) {
                    if (subsys.id == presenter.subSysId) {
                        // If armWay or its value is null, the status stays as it was.
                        presenter.armWay?.value?.let { subsys.status = SubStatusLookup.fromStatus(it) }
                    }
                }
            } else if (presenter.subSysId == -1) {
                for (subsys in ret) {
                    presenter.armWay?.value?.let { subsys.status = SubStatusLookup.fromStatus(it) }
                }
            } else if (presenter.subSysId == -2) {
                // Without a fault response the requested subsystem ids are used
                var faultSubsysIdList: List<Int> = subsysList
                if (res is ArmAndDisarmFaultResp) {
                    // A fault response whose subSysList is null updates no subsystem.
                    faultSubsysIdList = res.subSysList ?: emptyList()
                }
                for (subsys in ret) {
                    if (faultSubsysIdList.contains(subsys.id)) {
                        presenter.armWay?.value?.let { subsys.status = SubStatusLookup.fromStatus(it) }
                    }
                }
            }
            // The elements of ret were changed in place, so the registry, the screen and local
            // storage all receive the updated statuses.
            SubsysRegistry.syncSubsystems(presenter.deviceId, ret)
            (v as Axiom2MainActivity).showSubsys(ret)
            presenter.saveSubsysToLocal()
            v.dismissWaitingDialog()
            Handler(Looper.getMainLooper()).postDelayed(SwitchRunnable(presenter, 19), 250)
        } else {
            val context = presenter.context
            v.dismissWaitingDialog()
            if (res is ArmAndDisarmFaultResp) {
                // Adds up the fault counts. For example, subsystems with 2 and 1 faults plus 3
                // system faults give 6, and any null level counts as 0.
                val faultSize = (res.armFault?.SubSysFaultList?.sumOf {
                    it?.SubSysFault?.FaultList?.size ?: 0
                } ?: 0) + (res.armFault?.SysFault?.FaultList?.size ?: 0)
                if (faultSize == 0) {
                    (v as Axiom2MainActivity).toArmProcess(presenter.subSysId, presenter.armWay?.value!!, subsysList)
                } else {
                    val faultDetailInfoList: MutableList<String> = ArrayList()
                    val faultItemInfoList: MutableList<DeviceFaultCheckItem> = ArrayList()
                    val sysFault = res.armFault?.SysFault
                    if (sysFault != null) {
                        faultDetailInfoList.addAll(sysFault.generateFaultInfo(context))
                        faultItemInfoList.addAll(sysFault.generateFaultInfoList(context))
                    }
                    val subsysFaultList = res.armFault?.SubSysFaultList
                    if (subsysFaultList != null) {
                        for (item in subsysFaultList) {
                            // Null entries, and entries without a SubSysFault, are skipped.
                            val sub = item?.SubSysFault ?: continue
                            faultDetailInfoList.addAll(sub.generateFaultInfo(context))
                            faultItemInfoList.addAll(sub.generateFaultItemList(context))
                        }
                    }
                    // The flag stays true unless some subsystem sets armWithFault to false
                    // explicitly. Null entries, null flags and system faults leave it true.
                    var armWithFault = true
                    val list = res.armFault?.SubSysFaultList
                    if (list != null) {
                        for (en in list) {
                            if (en?.SubSysFault?.armWithFault == false) {
                                armWithFault = false
                                break
                            }
                        }
                    }
                    val mainActivity = v as Axiom2MainActivity
                    mainActivity.showArmFaults(faultDetailInfoList, armWithFault, faultItemInfoList)
                }
            } else {
                // A response with the arm-process code that is not a fault response resets
                // requestCount and sends the request again through sendArmRequest(1, true).
                presenter.requestCount = 0
                presenter.sendArmRequest(1, true)
            }
            // Every outcome that carries the arm-process code reports with value 2.
            AXProMainPresenter.reportBtnEvent(AXProMainPresenter.getArmErrorCode(presenter), presenter.deviceId, presenter.mVersion, 2, AXProMainPresenter.getTargetSubSysIds(presenter), errCode)
        }
    }
}
