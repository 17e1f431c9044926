/*
 * Reacts to a button press in a keypad dialog. Modes 0 and 1 both ask the presenter to unbind the
 * keypad. Any other mode sends an unlock request for the keypad module, shows a waiting dialog and
 * hands the asynchronous response to a KeyPadSettingObserver.
 */
package ezpm.extdev

import android.content.DialogInterface
import com.hikvision.hikconnect.axiom2.extdev.KeyPadSettingActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.UnlockModuleReq

class KeyPadDialogClickListener(private val activity: KeyPadSettingActivity, private val mode:Int):DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(mode){
            0 ->{
                activity.presenter?.unbindKeypad() //解绑键盘
            }
            1->{
                activity.presenter?.unbindKeypad()
            }else ->{ //解锁键盘
                // With no presenter the press does nothing, so no waiting dialog or request is
                // started.
                val presenter = activity.presenter?: return
                val view = presenter.view
                val unlockModuleReq = UnlockModuleReq()
                unlockModuleReq.operType = "unlock"
                unlockModuleReq.list = ArrayList<UnlockModuleReq.ModuleInfoItem>()
                val moduleInfoItem = UnlockModuleReq.ModuleInfoItem()
                moduleInfoItem.moduleInfo = UnlockModuleReq.ModuleInfo()
                // The module id comes from presenter.moduleLock; if that is null, the request is
                // still sent with a null id.
                moduleInfoItem.moduleInfo!!.id = presenter.moduleLock?.id
                moduleInfoItem.moduleInfo!!.type = "keypad"
                unlockModuleReq.list!!.add(moduleInfoItem)
                view.showWaitingDialog()
                presenter.subscribeAsync(Axiom2HttpUtil.unlockModule(presenter.mDeviceId, unlockModuleReq),
                    KeyPadSettingObserver(presenter, view))
            }
        }
    }

}
