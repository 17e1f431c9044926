/*
 * Handles the response to a subsystem configuration request. On success it schedules a main-screen
 * refresh and, if the item carries a subsystem, opens Axiom2SubSettingActivity for it, passing the
 * linked zones, an enabled flag, the given name and the subsystem id. finally_ closes the waiting
 * dialog. The presenter's view must be an Axiom2MainActivity for the casts to succeed.
 */
package ezpm.armprocess

import android.content.Intent
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.main.AXProMainPresenter
import com.hikvision.hikconnect.axiom2.main.Axiom2MainActivity
import com.hikvision.hikconnect.axiom2.setting.subsystem.activity.Axiom2SubSettingActivity
import ezpm.subscriber.BaseISAPISubscriber

class SubsysSettingObserver(
    val presenter: AXProMainPresenter,
    val item: SubsysConfigItem,
    val subsysName: String,
    hostView: Axiom2MainView
) : BaseISAPISubscriber<Any>(
    hostView
) {

    override fun onNext(response: Any) {
        response as BaseResponseStatusResp
        (presenter.view as Axiom2MainActivity).startRefresh(2002)
        val targetSub = item.subSys
        // A null subSys skips navigation, while the refresh above still runs.
        if (targetSub != null) {
            val intent = Intent(presenter.view as Axiom2MainActivity, Axiom2SubSettingActivity::class.java)
            // Casting to ArrayList lets the zones go into the intent as a Serializable extra.
            intent.putExtra(
                "intent_sub_linked_area",
                targetSub.linkageZones as ArrayList
            )
            intent.putExtra("intent_sub_system_enable", true)
            intent.putExtra("intent_sub_system_name", subsysName)
            intent.putExtra("intent_sub_system_id", targetSub.id)
            (presenter.view as Axiom2MainActivity).startActivity(intent)
        }
    }


    /**
     * The only place this observer closes the waiting dialog.
     */
    override fun finally_() {
        (presenter.view as BaseActivity).dismissWaitingDialog()
    }
}
