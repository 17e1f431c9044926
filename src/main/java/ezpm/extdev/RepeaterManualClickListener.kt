package ezpm.extdev

import android.view.View
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.extdev.RepeaterManualMatchActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterManualForwardResp
import com.hikvision.hikconnect.axiom2.http.bean.SetRepeaterManualForwardReq
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dispatch12.CallbackDispatcher

/**
 * viewId 0 opens the device type sheet; any other value submits the selected modules as the
 * repeater's manual forward list.
 */
class RepeaterManualClickListener(
        val activity: RepeaterManualMatchActivity,
        val viewId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(viewId) {
            0 -> {
                if (activity.presenterContract == null) {
                    // The type sheet is built once and kept on the activity, so later clicks reuse
                    // it. A picked type filters the device rows (CallbackDispatcher's repeater
                    // branch).
                    activity.presenterContract = ActionSheetListDialog2(activity, activity.typeList, CallbackDispatcher(activity, 29))
                }
                activity.presenterContract?.show()
            }
            else -> {
                val presenter = activity.presenter
                val view = presenter.hostView
                val req = SetRepeaterManualForwardReq()
                req.repeaterID = activity.deviceId
                req.list = ArrayList()
                // Only the selected rows (isOnline is a row's selected flag) are sent; if none is
                // selected, an empty list is sent.
                for (item in presenter.selectedList) {
                    if (item.isOnline) {
                        val moduleItem = RepeaterManualForwardResp.ModuleItem()
                        moduleItem.moduleID = item.deviceId
                        moduleItem.moduleType = item.name
                        req.list?.add(moduleItem)
                    }
                }
                (view as BaseActivity).showWaitingDialog()
                // Type 1 makes the subscriber set RESULT_OK and finish the activity once the
                // request succeeds.
                presenter.subscribeAsync(
                        Axiom2HttpUtil.setRepeaterManualForward(presenter.deviceId, req),
                        RepeaterManualSubscriber(presenter, view, 1))
            }
        }
    }
}
