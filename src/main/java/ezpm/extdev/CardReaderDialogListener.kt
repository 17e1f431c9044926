/*
 * Carries out the confirming choice of the card reader dialogs through the activity's presenter.
 * Action 1 sends an unlock request for the locked module, while 0 and every other code unbind the
 * card reader.
 */
package ezpm.extdev

import android.content.DialogInterface
import com.hikvision.hikconnect.axiom2.extdev.CardReaderSettingActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.UnlockModuleReq

class CardReaderDialogListener(private val activity: CardReaderSettingActivity, private val action: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.apply { 
            when (action) {
                0 -> presenter?.unbindCardReader()
                1 -> {
                    // Nothing is sent if the presenter is null.
                    val presenter = presenter ?: return
                    val view = presenter.view
                    val req = UnlockModuleReq()
                    req.operType = "unlock"
                    // The request holds exactly one item, with the presenter's locked module id
                    // and type "cardReader". The id is null if moduleLock is null.
                    req.list = arrayListOf<UnlockModuleReq.ModuleInfoItem>()
                    val item = UnlockModuleReq.ModuleInfoItem()
                    item.moduleInfo = UnlockModuleReq.ModuleInfo()
                    item.moduleInfo!!.id = presenter.moduleLock?.id
                    item.moduleInfo!!.type = "cardReader"
                    req.list!!.add(item)
                    // The waiting dialog is shown before subscribing, and the subscriber receives
                    // the same presenter and view.
                    view.showWaitingDialog()
                    presenter.subscribeAsync(Axiom2HttpUtil.unlockModule(presenter.mDeviceId, req), CardReaderUnlockSubscriber(presenter, view))
                }
                else -> presenter?.unbindCardReader()
            }
        }
    }
}
