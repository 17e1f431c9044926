/*
 * Subscriber for a user-info modification call that only writes success, or failure with the error
 * message, to the submit log.
 */
package hik.common.os.axalarmmodule.nex

import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

/**
 * 功能描述：修改用户信息
 */
class ModifyUserInfoSubscriber(disposable: String) : AXEcoSubscriber<Unit>(null, false, deviceSerial = disposable) {

    /**
     * Does not call super.onError, so logging is the only error handling here.
     */
    override fun onError(e: Throwable) {
        UserSubmitLog.d(
            "modifyUserInfo", "修改失败:${e.message}"
        )
    }

    override fun onNext(t: Unit) {
        UserSubmitLog.d(
            "modifyUserInfo", "修改成功"
        )
    }

}
