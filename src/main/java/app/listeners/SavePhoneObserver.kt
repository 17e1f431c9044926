/*
 * Receives the device's reply to the phone save started by AddPhoneClickListener. On success it
 * returns the full number to the calling screen and closes the page. On failure it puts the shared
 * DeviceConfigCache entry back to its earlier value. finally_ closes the waiting dialog that was
 * opened before the request.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import app.event.PhoneNoUpdatedEvent
import ezpm.subscriber.BaseISAPISubscriber
import app.util4.DeviceConfigCache
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.AddPhoneActivity

class SavePhoneObserver(
    private val activity: AddPhoneActivity,
    private val phoneNum: String
) :
    BaseISAPISubscriber<BaseResponseStatusResp>(activity) {

    override fun onNext(t: BaseResponseStatusResp) {
        activity.run {
            // A non-null phoneNo means an existing entry was edited. In that case a
            // PhoneNoUpdatedEvent is posted and a "saved" toast is shown. For a new entry only an
            // "added" toast is shown.
            activity.phoneNo?.run {
                org.greenrobot.eventbus.EventBus.getDefault().post(PhoneNoUpdatedEvent())
                showToast(R.string.save_success)
                val intent = Intent()
                // The result carries the same "+code+number" string that was written into the
                // cache before sending.
                intent.putExtra("com.hikvision.hikconnect.EXTRA_PHONE_NO", "+$phoneCode$phoneNum")
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            ?: run {
                showToast(R.string.add_device_adding_succeed)
                val intent = Intent()
                intent.putExtra("com.hikvision.hikconnect.EXTRA_PHONE_NO", "+$phoneCode$phoneNum")
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

    override fun onError(e: Throwable) {
        // The base handling runs first, and then the cache is rolled back.
        super.onError(e)
        // On failure the cache is rolled back. An edited entry gets its previous number back,
        // and a new one is cleared.
        activity.phoneNo?.run {
            DeviceConfigCache.getInstance().phoneAdvanced.numbers = this
        }
        ?: run {
            DeviceConfigCache.getInstance().phoneAdvanced.numbers = null
        }
    }

    override fun finally_() {
        activity.dismissWaitingDialog()
    }

}
