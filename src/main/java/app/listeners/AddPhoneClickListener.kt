/*
 * Handles taps on the add-phone page, with the action code given at construction picking the
 * behaviour: 0 checks the input and saves the number, 1 clears the number field, and any other
 * value opens area selection. Saving first writes the combined number into the shared
 * phoneAdvanced entry of DeviceConfigCache. It then sends that entry to the device on an IO thread
 * and passes the reply, on the main thread, to SavePhoneObserver, which either closes the page or
 * rolls the cache back.
 */
package app.listeners

import android.content.Intent
import android.view.View
import io.reactivex.schedulers.Schedulers
import app.text2.Helpers
import app.util4.DeviceConfigCache
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedInfo
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.AddPhoneActivity
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.area.AreaSelectActivity

class AddPhoneClickListener(
    private val activity: AddPhoneActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            ACTION_SAVE -> {
                // The area code is checked before the number, so with both missing only the area
                // toast is shown.
                if (activity.phoneCode.isNullOrEmpty()) {
                    activity.showToast(R.string.account_area_choose_toast)
                    return
                }
                val phoneNoStr = activity.binding.phoneEt.text.toString()
                if (phoneNoStr.isEmpty()) {
                    activity.showToast(activity.getString(R.string.register_phone_no_txt))
                    return
                }
                activity.showWaitingDialog()
                // The cache is changed before the request is sent, and SavePhoneObserver.onError
                // undoes this change if the request fails. For example, code "44" and input "7700"
                // store "+447700".
                DeviceConfigCache.getInstance().phoneAdvanced.setNumbers("+${activity.phoneCode}$phoneNoStr")

                val resp = MessageSendPhoneAdvancedInfo().apply {
                    phoneAdvanced = DeviceConfigCache.getInstance().phoneAdvanced
                }

                Axiom2HttpUtil.setMessageSendPhoneAdvancedConfig(
                    DeviceConfigCache.getInstance().currentKeyOrEmpty,
                    resp.phoneAdvanced?.id!!,
                    resp
                )
                    .subscribeOn(Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(SavePhoneObserver(activity, phoneNoStr))
            }

            ACTION_CLEAR_PHONE_NO -> activity.binding.phoneEt.setText(null)

            else -> {
                // The typed number is kept on the activity before leaving, because the field
                // itself is not passed to the area page.
                activity.phoneText = activity.binding.phoneEt.text.toString()
                val intent = Intent(activity, AreaSelectActivity::class.java)
                intent.putExtra("select_phone_key", activity.phoneCode)
                // The current area code goes in as the preselection, and the chosen area comes
                // back to the activity under request code 1.
                activity.startActivityForResult(intent, 1)
            }
        }
    }

    companion object {
        private const val ACTION_SAVE = 0
        private const val ACTION_CLEAR_PHONE_NO = 1
    }
}
