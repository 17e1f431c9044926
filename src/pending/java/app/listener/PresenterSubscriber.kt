/*
 * Records whether a time-setting request succeeded in a shared BooleanRef. When finally_ runs, it
 * dismisses the waiting dialog and posts an ActionRunnable carrying that flag to the view's
 * handler.
 */
package app.listener

import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import com.hikvision.hikconnect.axiom2.setting.system.timeSetting.DevTimeSettingPresenter

import app.dispatch3.ActionRunnable

import ezpm.subscriber.BaseISAPISubscriber

import kotlin.jvm.internal.Ref

class PresenterSubscriber(
    val view: DevTimeSettingPresenter, val bool: Ref.BooleanRef, callback: TimeSettingCallback
) : BaseISAPISubscriber<Any>(callback) {
    override fun finally_() {
        view.view.run {
            dismissWaitingDialog()
            handler.post(ActionRunnable(bool.element, this))
        }
    }

    override fun onNext(result: Any) = view.view.run {
        dismissWaitingDialog()
        // Only a ResponseStatus with status code 1 leaves the flag unchanged. Any other result
        // clears it.
        if (result is ResponseStatus && result.statusCode == 1) return@run
        bool.element = false
    }

    override fun onError(e: Throwable) = view.view.run {
        super.onError(e)
        // Errors also clear the flag, so a later finally_ posts false.
        bool.element = false
        dismissWaitingDialog()
    }
}
