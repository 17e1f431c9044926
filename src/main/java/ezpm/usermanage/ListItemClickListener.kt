/*
 * Handles taps on the user detail page's lists by opening an editor screen for the tapped entry
 * and waiting for its result. Kind 0 reads the presenter's remote-control list and starts
 * RemoteCtrlSettingActivity with request code 1002. Any other kind reads the card list and starts
 * CardSettingActivity with request code 1001. A tap does nothing when the activity has no
 * presenter, or when both the edited user's level and the current user's level are Operator.
 */
package ezpm.usermanage

import android.app.Activity
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hikvision.hikconnect.axiom2.extdev.RemoteCtrlSettingActivity
import com.hikvision.hikconnect.axiom2.http.bean.constant.UserLevelEnum
import com.hikvision.hikconnect.axiom2.setting.usermanage.card.CardSettingActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailActivity
import ezpm.axiom2user.RemoteCtrlCardInfo
import ezpm.recycler.OnItemClickListener

class ListItemClickListener(private val activity: UserDetailActivity, private val kind: Int) : OnItemClickListener {
    @Suppress("NAME_SHADOWING")
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when(kind) {
            0 -> {
                activity.presenter?.let {
                    val presenter = it
                    val userLevel = presenter.userLevel
                    val UserLevelEnum_Operator = UserLevelEnum.Operator
                    // The condition fails only when both levels are Operator: Operator and
                    // Operator ignores the tap, while Operator and any other level opens the
                    // editor.
                    if (userLevel != UserLevelEnum_Operator || presenter.myUserLevel != UserLevelEnum_Operator) {
                        // Position indexes straight into the presenter's list and the item is cast
                        // to RemoteCtrlCardInfo; a position outside the list throws.
                        val remoteCtrlCardInfo = presenter.remoteCtrlItems[position] as RemoteCtrlCardInfo
                        val id = remoteCtrlCardInfo.id
                        val context = presenter.context
                        val remoteCtrlName = remoteCtrlCardInfo.name
                        val remoteCtrlSeq = remoteCtrlCardInfo.seq
                        val intent = Intent(context, RemoteCtrlSettingActivity::class.java)
                        intent.putExtra("remote_ctrl_id_key", id)
                        intent.putExtra("remote_ctrl_name", remoteCtrlName)
                        intent.putExtra("remote_ctrl_seq", remoteCtrlSeq)
                        // The distinct request codes 1002 here and 1001 for cards let the
                        // activity's result handling tell the two editors apart.
                        intent.putExtra("flag_key", 3)
                        (context as Activity).startActivityForResult(intent, 1002)
                    }
                }
            }
            else -> {
                activity.presenter?.let {
                    if (it.userLevel != UserLevelEnum.Operator || it.myUserLevel != UserLevelEnum.Operator) {
                        val presenter = it
                        // The card branch repeats the remote-control steps with the card list and
                        // different extra keys.
                        val remoteCtrlCardInfo = presenter.cardItems[position] as RemoteCtrlCardInfo
                        val context = presenter.context
                        val id = remoteCtrlCardInfo.id
                        // from_flag_key is always 2 from this listener.
                        val operatorType: Int? = 2
                        val remoteCtrlName = remoteCtrlCardInfo.name
                        val remoteCtrlSeq = remoteCtrlCardInfo.seq
                        val cardTypeEnum = remoteCtrlCardInfo.type
                        // card_type carries the enum constant's name, or null when the item has no
                        // type.
                        val string = cardTypeEnum?.name
                        val intent = Intent(context, CardSettingActivity::class.java)
                        intent.putExtra("card_id_key", id)
                        intent.putExtra("from_flag_key", operatorType)
                        intent.putExtra("card_name", remoteCtrlName)
                        // The item's seq value is sent under the card_id key.
                        intent.putExtra("card_id", remoteCtrlSeq)
                        intent.putExtra("card_type", string)
                        (context as Activity).startActivityForResult(intent, 1001)
                    }
                }
            }
        }
    }
}
