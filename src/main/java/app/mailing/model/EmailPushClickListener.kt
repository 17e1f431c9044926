/*
 * Routes clicks on the email notification settings screen to the fragment, and picks the action by
 * the viewId given at construction, not by the clicked view. Most branches read and write state
 * held on the fragment, such as its flags, the shared encryption-type dialog and its view binding,
 * so that binding must exist when a click arrives. The test branch builds a request from the
 * fragment and sends it on the IO scheduler. The reply comes back on the main thread to an
 * EmailPushObserver, whose type number decides how it is handled.
 */
package app.mailing.model

import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.IsapiData
import com.hikvision.hikconnect.axiom2.http.bean.NetworkCapResp
import com.hikvision.hikconnect.axiom2.http.bean.TestEmailAsyncReq
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushActivity
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushFragment
import com.hikvision.hikconnect.axiom2.setting.model.EncryptedTypeEnum
import app.wifi.ui.ActivityErrorHandler
import app.login2.TaggedCallback
import app.model.DeviceCapStore
import ezpm.path.PathOps
import ezpm.dialog9.ActionSheetListDialog2
import ezpm.dialog9.NamedValue

/**
 * One instance is made per clickable control. viewId 0 to 3 select fixed actions, and any other
 * value falls through to the backup toggle.
 */
class EmailPushClickListener(fragment: EmailPushFragment, viewId: Int) : View.OnClickListener {

    val fragment: EmailPushFragment = fragment
    val viewId: Int = viewId

    override fun onClick(v: View?) {
        when (viewId) {
            0 -> {
                fragment.updateEnabledState(!fragment.mEnabled)
            }

            1 -> {
                val data = fragment.pendingList
                // The dialog is built once and then reused. pendingList is refilled from every
                // EncryptedTypeEnum value only on that first build, pairing each label string with
                // its key.
                if (fragment.mHelper == null) {
                    data.clear()
                    for (encryptedTypeEnum in EncryptedTypeEnum.values()) {
                        data.add(NamedValue(fragment.getString(encryptedTypeEnum.resId), encryptedTypeEnum.key))
                    }
                    fragment.mHelper = ActionSheetListDialog2(
                        fragment.requireContext(),
                        data,
                        ActivityErrorHandler(fragment, 2)
                    )
                }
                fragment.mHelper?.setTitle(R.string.kSelectEncryptionType)
                // The cancel text is set from the fragment's encryptionTypeKey on every show, so
                // it reflects changes made after the dialog was built.
                fragment.mHelper?.setCancelText(fragment.encryptionTypeKey)
                fragment.mHelper?.show()
            }

            2 -> {
                // Only the local flag and the switch icon change here; no request is sent.
                fragment.mEnabledServerAuth = !fragment.mEnabledServerAuth
                if (fragment.mEnabledServerAuth) {
                    fragment._binding!!.serverAuthSwitch.setImageResource(R.drawable.autologin_on)
                } else {
                    fragment._binding!!.serverAuthSwitch.setImageResource(R.drawable.autologin_off)
                }
            }

            3 -> {
                val binding = fragment._binding
                val deviceSerial = fragment.currentUserId
                // An empty receiver address stops the test before any request is built. The
                // binding is assumed to be non-null.
                if (PathOps.textLength(binding!!.etReceiverAddress) == 0) {
                    fragment.showToast(fragment.getString(R.string.ax2_receiver_address_null))
                } else {
                    // The capability is read from the shared DeviceCapStore cache, keyed by class
                    // name. If it was never stored, or does not report async support, the
                    // synchronous test is used.
                    val netCap = DeviceCapStore.capsByClassName[NetworkCapResp::class.java.name] as IsapiData?
                    // Device supports the asynchronous email test
                    if (netCap != null && (netCap as NetworkCapResp).isSupportTestAsynEmail == true) {
                        fragment.viewHelper?.showWaitingDialog(fragment.getString(R.string.ax2_testing))
                        val reqEnhanced = TestEmailAsyncReq()
                        val req = fragment.buildTestRequest()
                        val enhanceReq = reqEnhanced.convertFromMailingTestReq(req)
                        // Observer type 2 does not show a result; it starts the fragment's delayed
                        // follow-up handling (see EmailPushObserver).
                        Axiom2HttpUtil.testEmailAsync(deviceSerial, enhanceReq)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .doOnSubscribe(TaggedCallback(EmailPushDisposer(fragment, 2), 25))
                            .subscribe(EmailPushObserver(fragment, 2))
                    } else {
                        val req = fragment.buildTestRequest()
                        fragment.showWaitingDialog()
                        // Observer type 1 judges the reply directly and closes the waiting dialog
                        // in finally_.
                        Axiom2HttpUtil.testNotificationEmail(deviceSerial, req)
                            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                            .doOnSubscribe(TaggedCallback(EmailPushDisposer(fragment, 1), 23))
                            .subscribe(EmailPushObserver(fragment, 1))

                    }

                }
            }

            else -> {
                val activity = fragment.activity
                if (activity != null) {
                    // Bean 0 is the first mailing configuration. With a null activity, a null bean
                    // or a disabled configuration, the click does nothing.
                    val dto = (activity as EmailPushActivity).getMailingBean(0)
                    // mIsBackupSwitchOpen != true treats null as off, so a toggle from an unknown
                    // state turns the backup on.
                    if (dto != null && dto.enabled) {
                        // Only allow toggling the backup when the first mailing config is enabled
                        fragment.updateBackupSwitch(fragment.mIsBackupSwitchOpen != true)
                    }
                }
            }
        }
    }
}
