/*
 * Passes only the first user of a list response to the callback. A missing list, an empty list or
 * a null first entry means no call, and finally_ dismisses the waiting dialog.
 */
package ezpm.usermanage

import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListCondResp
import ezpm.composewrappers.SwitchLambda
import ezpm.subscriber.BaseISAPISubscriber
import ezpm.subscriber.PresenterView

class FirstUserSubscriber(
    view: PresenterView,
    @JvmField val callback: SwitchLambda
) : BaseISAPISubscriber<Any>(view) {
    @JvmField
    val view: PresenterView = view

    override fun finally_() {
        view.dismissWaitingDialog()
    }

    override fun onNext(t: Any) {
        val list = (t as CloudUserManageListCondResp).cloudUserManageList
        if (list != null) {
            val users = list.list
            if (users != null) {
                val first = users.firstOrNull()
                if (first != null) {
                    // The first entry's cloudUserManage may be null and is passed on as it is.
                    callback.invoke(first.cloudUserManage)
                }
            }
        }
    }
}
