/*
 * Receives the results of custom audio requests, with action 0 for delete and any other code for
 * import. A delete success stores the request body as the presenter's audio state and clears the
 * shown audio. An import counts as a success only when the returned object carries an audio ID.
 * For both codes, finally_ dismisses the waiting dialog.
 */
package app.lordevik

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.CustomAudioResp
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonVoiceActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonVoicePresenter
import ezpm.subscriber.BaseISAPISubscriber

class CommonVoiceResponseSubscriber(
    val presenter: CommonVoicePresenter,
    val response: CustomAudioResp,
    activity: CommonVoiceActivity,
    val action: Int
) : BaseISAPISubscriber<Any>(activity) {
    public override fun onError(e: Throwable) {
        when (action) {
            1 -> {
                // The base error handling runs first, then the import case adds its own failure
                // toast.
                super.onError(e)
                presenter.activity.showToast(R.string.ax2_import_failure)
            }
            else -> super.onError(e)
        }
    }

    public override fun onNext(result: Any) {
        when (action) {
            0 -> {
                val resp: BaseResponseStatusResp = result as BaseResponseStatusResp
                presenter.customAudioResp = response
                val activity: CommonVoiceActivity = presenter.activity
                activity.showToast(R.string.ax2_voice_discard_success)
                activity.showAudioData(null)
            }
            else -> {
                val customAudioResp: CustomAudioResp = result as CustomAudioResp
                val activity: CommonVoiceActivity = presenter.activity
                if (customAudioResp.getCustomAudioID() != null) {
                    // The request body becomes the presenter's state before the ID is copied in,
                    // and both refer to the same object, so the displayed data includes the new
                    // ID.
                    presenter.customAudioResp = response
                    response.setCustomAudioID(customAudioResp.getCustomAudioID())
                    activity.showAudioData(presenter.customAudioResp)
                    activity.showToast(R.string.ax2_import_success)
                } else {
                    // A response without an ID is reported as an import failure even though the
                    // request itself did not error.
                    activity.showToast(R.string.ax2_import_failure)
                }
            }
        }
    }

    public override fun finally_() {
        when (action) {
            0 -> presenter.activity.dismissWaitingDialog()
            else -> presenter.activity.dismissWaitingDialog()
        }
    }
}
