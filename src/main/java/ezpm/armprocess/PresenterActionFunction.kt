/*
 * Adapts the presenter to a one-argument function whose behaviour is fixed by opType. For 0 it
 * reads the argument as a Boolean, requests every remote-control config for the device and
 * subscribes an ArmCallbackObserver. For 1 it builds a user-permission request from
 * DeviceConfigCache and returns it. Any other opType hands the argument to the presenter as a
 * Disposable.
 */
package ezpm.armprocess

import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.GetUserPermissionReq
import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter
import app.util4.DeviceConfigCache

/**
 * Presenter callback; [opType] selects the action that [invoke] runs.
 */
class PresenterActionFunction(
    val presenter: AXProMainPresenter,
    val opType: Int
) : Function1<Any?, Any?> {

    /**
     * Only opType 1 returns a real value, the result of getUserPermissionByName; the other
     * branches return Unit.
     */
    override fun invoke(p1: Any?): Any? = when (opType) {
        0 -> {
            val checkParams = p1 as Boolean
            val allRemoteCtrlConfig = Axiom2HttpUtil.getAllRemoteCtrlConfig(presenter.deviceId)
            presenter.subscribeAsync(allRemoteCtrlConfig, ArmCallbackObserver(2, presenter, presenter.view, checkParams))
            Unit
        }
        1 -> {
            // The argument must be a Pair, or this cast throws.
            p1 as Pair<*, *>
            val getUserPermissionReq = GetUserPermissionReq()
            getUserPermissionReq.getUserPermissionByUserName = GetUserPermissionReq.GetUserPermissionByUserName()
            getUserPermissionReq.getUserPermissionByUserName?.userName = DeviceConfigCache.getInstance().deviceNameOrEmpty
            getUserPermissionReq.getUserPermissionByUserName?.userType = DeviceConfigCache.getInstance().deviceModel
            Axiom2HttpUtil.getUserPermissionByName(presenter.deviceId, getUserPermissionReq)
        }
        else -> {
            // Any opType other than 0 or 1 lands here, so the argument must be a Disposable.
            presenter.addDisposable(p1 as io.reactivex.disposables.Disposable)
            Unit
        }
    }

}
