package ezpm.extdev

import android.view.View
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.extdev.RepeaterManualMatchActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.RepeaterManualForwardResp
import com.hikvision.hikconnect.axiom2.http.bean.SetRepeaterManualForwardReq
import ezpm.dialog9.ActionSheetListDialog2

/**
 * viewId 0 opens the add menu; any other value submits the checked modules as the repeater's
 * manual forward list.
 */
class RepeaterManualClickListener(
        val activity: RepeaterManualMatchActivity,
        val viewId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(viewId) {
            0 -> {
                if (activity.presenterContract == null) {
                    // The action sheet is built once and kept on the activity, so later clicks
                    // reuse it.
                    activity.presenterContract = ActionSheetListDialog2(activity, activity.typeList) { type, _, _ ->
                        when (type) {
                            RepeaterManualMatchActivity.CALLBACK_ADD_SINGLE -> {
                                activity.gotoSearchDevice(RepeaterManualMatchActivity.defaultType)
                            }
                            RepeaterManualMatchActivity.CALLBACK_ADD_ALL -> {
                                activity.presenter.setForward()
                            }
                        }
                    }
                }
                activity.presenterContract?.show()
            }
            else -> {
                val presenter = activity.presenter
                val view = presenter.activityView
                val req = SetRepeaterManualForwardReq()
                req.repeaterID = activity.deviceId
                req.list = ArrayList()
                // Only checked modules are sent; if none is checked, an empty list is sent.
                for (item in presenter.moduleList) {
                    if (item.checked) {
                        val moduleItem = RepeaterManualForwardResp.ModuleItem()
                        moduleItem.moduleID = item.moduleId
                        moduleItem.moduleType = item.moduleType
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
