/*
 * Receives ISAPI responses for the remote control settings presenter, in one of two modes fixed at
 * construction. In mode 0, several responses arrive through onNext and are stored on the presenter
 * by type. onComplete then builds the user list and refreshes the view once the stream ends. In
 * any other mode, each response is treated as a configuration whose subsystem list goes straight
 * to the view. finally_ clears the waiting dialog, but in mode 0 only when the presenter is no
 * longer loading.
 */
package ezpm.extdev

import ezpm.dialog9.NamedValue
import ezpm.subscriber.BaseISAPISubscriber
import com.hikvision.hikconnect.axiom2.extdev.RemoteCtrlSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.RemoteCtrlSettingPresenter
import com.hikvision.hikconnect.axiom2.http.bean.CloudUserManageListResp
import com.hikvision.hikconnect.axiom2.http.bean.ConfigRemoteCtrlInfo
import com.hikvision.hikconnect.axiom2.http.bean.RemoteCtrlCapResp

class RemoteCtrlSettingSubscriber(private val presenter: RemoteCtrlSettingPresenter, activity: RemoteCtrlSettingActivity, private val mode: Int) : BaseISAPISubscriber<Any>(activity) {
    override fun onNext(t: Any) {
        when (mode) {
            0->{
                // In mode 0, response types not matched here are ignored.
                if (t is RemoteCtrlCapResp) {
                    presenter.capResp = t
                } else if (t is ConfigRemoteCtrlInfo) {
                    presenter.remoteCtrlInfo = t.RemoteCtrl
                } else if (t is CloudUserManageListResp) {
                    presenter.cloudUserManageList = t
                }
            }
            else->{
                (t as ConfigRemoteCtrlInfo).apply { 
                    presenter.view.refreshSubSystemList(this.RemoteCtrl)
                }
            }
        }
    }

    override fun onComplete() {
        when (mode) {
            0->{
                // Mode 0 calls finally_ itself and does not pass on to the superclass completion.
                finally_()
                presenter.apply {
                    if (!supported) {
                        cloudUserManageList?.list?.forEach {
                            // Only users whose single keypad flag is false or missing are listed.
                            // Each listed user must have a userName, or the !! throws.
                            if (it.cloudUserManage?.singleKeypadEnable != true) {
                                var name = it.cloudUserManage?.userName!!
                                val phoneNum = it.cloudUserManage?.phoneNum
                                val emailAddress = it.cloudUserManage?.emailAddress
                                val userNickName = it.cloudUserManage?.userNickName
                                // Shown name prefers the nickname, then the phone number, then the e-mail address
                                if (!userNickName.isNullOrEmpty()) {
                                    name = userNickName
                                } else if (!phoneNum.isNullOrEmpty()) {
                                    name = phoneNum
                                } else if (!emailAddress.isNullOrEmpty()) {
                                    name = emailAddress
                                }
                                // Each item shows the chosen display name and keeps userName as
                                // its value. For example, a user with an empty nickname and phone
                                // number but a set e-mail address is shown by the e-mail address.
                                userItems.add(NamedValue(name, it.cloudUserManage?.userName))
                            }
                        }
                    }
                    refreshView()
                }
            }
            else->{
                super.onComplete()
            }
        }
    }
    
    override fun finally_() {
        when (mode) {
            0 ->{
                presenter.apply { 
                    // saving is reset even while loading continues, and in that case the waiting
                    // dialog is left open.
                    presenter.saving = false
                    if (!presenter.loading) {
                        view.dismissWaitingDialog()
                    }
                }
            }
            else->presenter.view.dismissWaitingDialog()
        }
    }
}
