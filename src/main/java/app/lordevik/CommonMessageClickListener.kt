/*
 * Routes click events on the custom message screen to one behaviour, chosen by an integer action
 * code fixed at construction. Send builds a message body from the presenter's current response and
 * the trimmed text field. It then shows a waiting dialog and submits the body through the
 * presenter, with ApiSubscriber handling the result. Retry swaps the error layout for the loading
 * view before asking the presenter to reload.
 */
package app.lordevik

import android.view.View
import app.axiom2.setting.options.ApiSubscriber
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.CustomMessageResp
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonMessageActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonMessagePresenter

class CommonMessageClickListener(activity: CommonMessageActivity, val action: Int) : View.OnClickListener {
    val activity: CommonMessageActivity
    override fun onClick(v: View?) {
        when (action) {
            ACTION_BACK -> {
                activity.onBackPressed()
            }
            ACTION_SEND -> {
                val presenter: CommonMessagePresenter = activity.mPresenter
                // When the presenter has no message response loaded yet, a fresh empty
                // CustomMessageResp is used, so sending still works on first setup.
                val customMessageResp: CustomMessageResp = presenter.messageResp?.copy() ?: CustomMessageResp()
                // Leading and trailing whitespace is dropped before sending, so a field of only
                // spaces is sent as empty content.
                customMessageResp.setCustomMessageContent(activity.binding.messageContent.getText().toString().trim())
                val activityView: BaseActivity = presenter.activityView
                activityView.showWaitingDialog()
                presenter.subscribeAsync(
                    Axiom2HttpUtil.setCustomMessageConfig(
                        presenter.deviceId,
                        customMessageResp
                    ), ApiSubscriber(presenter, customMessageResp, activityView, 1)
                )
            }
            ACTION_RETRY -> {
                // The loading view replaces the error layout before loadData runs, so progress is
                // visible during the request.
                activity.binding.loadError.rootLayout.setVisibility(View.GONE)
                activity.binding.loadingView.setVisibility(View.VISIBLE)
                activity.mPresenter.loadData()
            }
            else -> {
                // Any action code other than 0, 1 or 2 falls through to clearing the text field,
                // for example the delete icon's code.
                activity.binding.messageContent.setText("")
            }
        }
    }

    companion object {
        const val ACTION_BACK = 0
        const val ACTION_SEND = 1
        const val ACTION_RETRY = 2
    }

    init {
        this.activity = activity
    }
}
