/*
 * Handles the positive buttons of the voice screen's dialogs. For deletion it cancels the dialog,
 * shows a waiting dialog and sends a delete request carrying only the presenter's current audio
 * ID. CommonVoiceResponseSubscriber with action 0 then updates the screen.
 */
package app.lordevik

import android.content.DialogInterface
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioResp
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonVoiceActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonVoicePresenter

/**
 * Action 0 is the leave prompt's OK (the activity's confirmExit). Any other value deletes the
 * custom audio.
 */
class CommonVoiceDialogListener(activity: CommonVoiceActivity, val action: Int) :
    DialogInterface.OnClickListener {
    val activity: CommonVoiceActivity
    override fun onClick(d: DialogInterface, which: Int) {
        when (action) {
            0 -> activity.confirmExit()
            else -> {
                d.cancel()
                val presenter: CommonVoicePresenter = activity.mPresenter
                // This local shadows the constructor's activity with the presenter's activity,
                // which shows the dialog and receives the result.
                val activity: CommonVoiceActivity = presenter.activity
                activity.showWaitingDialog()
                val customAudioResp = CustomAudioResp()
                // If the presenter has no audio loaded, the safe call yields null and the request
                // is built with a null ID.
                customAudioResp.setCustomAudioID(presenter.customAudioResp?.getCustomAudioID())
                presenter.subscribeAsync(
                    Axiom2HttpUtil.deleteCustomAudioConfig(presenter.deviceId, customAudioResp),
                    CommonVoiceResponseSubscriber(presenter, customAudioResp, activity, 0)
                )
            }
        }
    }

    init {
        this.activity = activity
    }
}
