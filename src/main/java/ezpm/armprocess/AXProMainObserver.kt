/*
 * Routes the results of several ISAPI requests started by AXProMainPresenter into presenter state
 * and screen updates, with the integer kind choosing which request is being handled. Each callback
 * switches on kind. onNext casts the response to the type that kind expects, then changes
 * subsystem statuses, pictures or the control capability before refreshing the host activity.
 * onError, for kinds 0, 1, 3, 5 and 6, closes the waiting dialog and chooses between the base
 * error display and a password toast. onComplete and finally_ add follow-up work only for kinds 3
 * and 2. The presenter's view is cast to BaseActivity or Axiom2MainActivity, so it must be that
 * activity when these callbacks run.
 */
package ezpm.armprocess

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ErrorHandler
import com.hikvision.hikconnect.axiom2.constant.SubStatusEnum
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.HostControlCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TestModuleOperateCodeResp
import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.axiom2.room.AreaPicture
import ezpm.cache3.SubsysRegistry
import ezpm.subscriber.BaseISAPISubscriber

/**
 * The kind is fixed at construction and selects the branch in every callback; kinds outside 0 to 6
 * reach the else branches, where a success only refreshes the user list.
 */
class AXProMainObserver : BaseISAPISubscriber<Any> {
    val kind: Int
    val presenter: AXProMainPresenter

    // Kind 2 does not show the default error message
    constructor(kind: Int, presenter: AXProMainPresenter, hostView: Axiom2MainView) : super(hostView, kind != 2) {
        this.kind = kind
        this.presenter = presenter
    }

    /**
     * Lets the caller decide whether the base subscriber shows its default error message,
     * independent of kind.
     */
    constructor(kind: Int, presenter: AXProMainPresenter, hostView: Axiom2MainView, showErrorMsg: Boolean) : super(hostView, showErrorMsg) {
        this.kind = kind
        this.presenter = presenter
    }

    public override fun onNext(response: Any) {
        when (kind) {
            // Kind 0 handles a successful disarm: the targeted subsystems are marked disarmed
            // locally and the outcome is reported with success flag 1 and error 0, then the list
            // is synced, shown and saved, and a refresh is scheduled.
            0 -> {
                val baseResponseStatusResp = response as BaseResponseStatusResp
                val error = 0
                AXProMainPresenter.reportArmStatus(presenter)
                val mView = presenter.view
                val selectedSubIds = presenter.subSysIdList
                val subsysInfos = presenter.subSysList
                val subId = presenter.subSysId
                // subSysId -1 marks every subsystem, -2 marks those whose ids are in subSysIdList,
                // and a non-negative value marks the one matching id; any other negative value
                // changes no status and reports nothing, but the sync and refresh below still run.
                if (subId == -1) {
                    for (subsysInfo in subsysInfos) {
                        subsysInfo.status = SubStatusEnum.disarm
                    }
                    AXProMainPresenter.reportBtnEvent(220004, presenter.deviceId, presenter.mVersion, 1, null, error)
                } else if (subId == -2) {
                    for (subsysInfo2 in subsysInfos) {
                        if (selectedSubIds.contains(subsysInfo2.id)) {
                            subsysInfo2.status = SubStatusEnum.disarm
                        }
                    }
                    val uploadSubs: ArrayList<Int>
                    // When the selection is as large as the subsystem list, the report carries the
                    // single marker -1 instead of the ids; for example, 3 subsystems with
                    // selection [1,2,3] upload [-1], while [1,3] uploads [1,3]. An empty selection
                    // is sent as it is, and only the sizes are compared.
                    if (selectedSubIds.isEmpty() || subsysInfos.size != selectedSubIds.size) {
                        uploadSubs = selectedSubIds
                    } else {
                        uploadSubs = arrayListOf()
                        uploadSubs.add(-1)
                    }
                    AXProMainPresenter.reportBtnEvent(220009, presenter.deviceId, presenter.mVersion, 1, uploadSubs, error)
                } else if (subId >= 0) {
                    for (subsysInfo3 in subsysInfos) {
                        if (subsysInfo3.id == presenter.subSysId) {
                            subsysInfo3.status = SubStatusEnum.disarm
                        }
                    }
                    AXProMainPresenter.reportBtnEvent(220006, presenter.deviceId, presenter.mVersion, 1, arrayListOf(presenter.subSysId), error)
                }
                // Runs after every branch above, so the registry, the screen and local storage all
                // receive the statuses just set.
                SubsysRegistry.syncSubsystems(presenter.deviceId, subsysInfos)
                (mView as Axiom2MainActivity).showSubsys(subsysInfos)
                presenter.saveSubsysToLocal()
                (mView as BaseActivity).dismissWaitingDialog()
                mView.startRefresh(2000)
            }
            // Kind 1 shows the silent-alarm toast, closes the waiting dialog, schedules a refresh
            // and reports event 220005 with success flag 1 and no subsystem list.
            1 -> {
                response as BaseResponseStatusResp
                val mView2 = presenter.view
                (mView2 as BaseActivity).showToast(R.string.ax2_silent_alarm_send)
                mView2.dismissWaitingDialog()
                (mView2 as Axiom2MainActivity).startRefresh(2001)
                AXProMainPresenter.reportBtnEvent(220005, presenter.deviceId, presenter.mVersion, 1, null, 0)
            }
            // Kind 2 only checks the response type here; its follow-up work is in finally_.
            2 -> {
                response as BaseResponseStatusResp
            }
            3 -> {
                response as HostControlCapResp
                // Stored on the presenter; for this kind, onComplete then calls
                // operateOrShowPwdDialog.
                presenter.hostControlCap = response
            }
            4 -> {
                val previews = response as List<AreaPicture>
                // For each subsystem, the first preview whose areaId equals the subsystem id
                // supplies the picture. A subsystem with no match gets a null picture, which
                // clears any earlier one; for example, previews for areas 1 and 3 leave subsystem
                // 2 with null.
                for (next in presenter.subSysList) {
                    var areaPicture: AreaPicture? = null
                    val iterator2 = previews.iterator()
                    while (true) {
                        if (!iterator2.hasNext()) {
                            break
                        }
                        val preview = iterator2.next()
                        if (preview.areaId == next.id) {
                            areaPicture = preview
                            break
                        }
                    }
                    next.picture = areaPicture?.picture
                }
                val _presenter = presenter.view
                val list = presenter.subSysList
                (_presenter as Axiom2MainActivity).showSubsys(list)
            }

            // Kind 5 takes the same success steps as kind 1.
            5 -> {
                response as BaseResponseStatusResp
                val mView3 = presenter.view
                (mView3 as BaseActivity).showToast(R.string.ax2_silent_alarm_send)
                mView3.dismissWaitingDialog()
                (mView3 as Axiom2MainActivity).startRefresh(2001)
                AXProMainPresenter.reportBtnEvent(220005, presenter.deviceId, presenter.mVersion, 1, null, 0)
            }

            6 -> {
                response as TestModuleOperateCodeResp
                val mView4 = presenter.view
                val view = presenter.view
                (mView4 as BaseActivity).dismissWaitingDialog()
                // Only a testResult of exactly "success" runs the pending operation. Otherwise
                // failedReason picks the toast, and any unknown reason gives the generic failure
                // message.
                if (response.testResult == "success") {
                    presenter.doOperation()
                } else if (response.failedReason == "codeError") {
                    (view as BaseActivity).showToast(R.string.kErrorApplicationPasswordWrong)
                } else if (response.failedReason == "userLocked") {
                    (view as BaseActivity).showToast(R.string.axiom_LockStatus_Lock)
                } else {
                    (view as BaseActivity).showToast(R.string.hc_public_operational_fail)
                }

            }
            else -> {
                // Any other kind expects a status response and only refreshes the user list.
                response as BaseResponseStatusResp
                val mView5 = presenter.view
                (mView5 as Axiom2MainActivity).refreshUserList()
            }
        }
    }

    public override fun onError(e: Throwable) {
        when (kind) {
            0 -> run {
                val mView = presenter.view
                val selectedSubIds = presenter.subSysIdList
                val mAxiom2Service = presenter.axiom2Service
                (mView as BaseActivity).dismissWaitingDialog()
                val isapiError = mAxiom2Service.getISAPIError(e)
                // The password toast replaces the base error display only when the ISAPI error is
                // BAD_PARAM and the service reports a tablet; every other case goes through the
                // base subscriber.
                if (isapiError != ErrorHandler.ERROR_CODE.BAD_PARAM.errorCode || !mAxiom2Service.isTablet) {
                    super.onError(e)
                } else {
                    (mView as BaseActivity).showToast(R.string.common_passwd_error)
                }
                // The failure is reported with flag 0 and the ISAPI error code, using the same
                // subSysId cases and -1 marker as the success path. Subsystem statuses are left
                // unchanged.
                val subId = presenter.subSysId
                if (subId == -1) {
                    AXProMainPresenter.reportBtnEvent(220004, presenter.deviceId, presenter.mVersion, 0, null, isapiError)
                } else if (subId == -2) {
                    val uploadSubs: ArrayList<Int>
                    if (selectedSubIds.isEmpty() || presenter.subSysList.size != selectedSubIds.size) {
                        uploadSubs = selectedSubIds
                    } else {
                        uploadSubs = arrayListOf()
                        uploadSubs.add(-1)
                    }
                    AXProMainPresenter.reportBtnEvent(220009, presenter.deviceId, presenter.mVersion, 0, uploadSubs, isapiError)
                } else if (subId >= 0) {
                    AXProMainPresenter.reportBtnEvent(220006, presenter.deviceId, presenter.mVersion, 0, arrayListOf(presenter.subSysId), isapiError)
                }
            }

            // Kind 1 gives the same error choice as kind 0 and always reports event 220005 with
            // flag 0 and the error code.
            1 -> {
                val activity = presenter.view
                (activity as BaseActivity).dismissWaitingDialog()
                val axiom2Service = presenter.axiom2Service
                val errorCode = axiom2Service.getISAPIError(e)
                if (errorCode != ErrorHandler.ERROR_CODE.BAD_PARAM.errorCode || !axiom2Service.isTablet) {
                    super.onError(e)
                } else {
                    (activity as BaseActivity).showToast(R.string.common_passwd_error)
                }
                AXProMainPresenter.reportBtnEvent(220005, presenter.deviceId, presenter.mVersion, 0, null, errorCode)
            }

            3 -> {
                super.onError(e)
                (presenter.view as BaseActivity).dismissWaitingDialog()
            }

            5 -> run {
                val activity = presenter.view
                (activity as BaseActivity).dismissWaitingDialog()
                val axiom2Service = presenter.axiom2Service
                val errorCode = axiom2Service.getISAPIError(e)
                if (errorCode != ErrorHandler.ERROR_CODE.BAD_PARAM.errorCode || !axiom2Service.isTablet) {
                    super.onError(e)
                } else {
                    (activity as BaseActivity).showToast(R.string.common_passwd_error)
                }
                AXProMainPresenter.reportBtnEvent(220005, presenter.deviceId, presenter.mVersion, 0, null, errorCode)
            }

            6 -> {
                (presenter.view as BaseActivity).dismissWaitingDialog()
                super.onError(e)
            }
            else -> super.onError(e)
        }
    }

    /**
     * For kind 3, completion closes the waiting dialog and hands control to
     * operateOrShowPwdDialog; other kinds keep the base behavior.
     */
    public override fun onComplete() {
        when (kind) {
            3 -> {
                (presenter.view as BaseActivity).dismissWaitingDialog()
                presenter.operateOrShowPwdDialog()
            }
            else -> super.onComplete()
        }
    }

    /**
     * Only kind 2 does work here: it refreshes the user list on the main activity.
     */
    public override fun finally_() {
        when (kind) {
            2 -> (presenter.view as Axiom2MainActivity).refreshUserList()
            else -> {
            }
        }

    }
}
