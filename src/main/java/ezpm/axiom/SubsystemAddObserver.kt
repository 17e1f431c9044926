/*
 * Observes the add-subsystem request. On success it shows a toast and sets the shared succeeded
 * flag. finally_ then dismisses the fragment and its waiting dialog, and, only if the flag is set,
 * opens Axiom2SubSettingActivity with the linked zones, name, id and enabled set to true. The flag
 * is a Ref.BooleanRef, so whoever holds the same ref sees the result.
 */
package ezpm.axiom

import android.content.Intent
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.main.nex.Axiom2AddSubSystemFragment
import com.hikvision.hikconnect.axiom2.main.nex.Axiom2AddSubSystemPresenter
import com.hikvision.hikconnect.axiom2.setting.subsystem.activity.Axiom2SubSettingActivity
import ezpm.subscriber.BaseISAPISubscriber
import kotlin.jvm.internal.Ref

class SubsystemAddObserver(
    val presenter: Axiom2AddSubSystemPresenter,
    val succeeded: Ref.BooleanRef,
    val subSystemName: String?,
    val subsysConfig: SubsysConfigItem,
    fragment: Axiom2AddSubSystemFragment
) : BaseISAPISubscriber<BaseResponseStatusResp>(
    fragment
) {
    override fun onNext(t: BaseResponseStatusResp) {
        presenter.view.showToast(R.string.add_device_adding_succeed)
        // finally_ reads this flag; if onNext never runs, it keeps the value the caller gave it.
        succeeded.element = true
    }

    override fun finally_() {
        presenter.view.run {
            val subSysId = subsysConfig.getSubSys()?.id
            val isSuccess = succeeded.element
            val subNameList = subsysConfig.getSubSys()?.linkageZones
            dismissAllowingStateLoss()
            dismissWaitingDialog()
            if (isSuccess) {
                val intent = Intent(
                    requireContext(), Axiom2SubSettingActivity::class.java
                )
                // The cast makes the list go in as a Serializable extra; a null list passes as
                // null, and a non-ArrayList list throws ClassCastException.
                intent.putExtra(
                    "intent_sub_linked_area", subNameList as ArrayList<*>?
                )
                intent.putExtra(
                    "intent_sub_system_enable", true
                )
                intent.putExtra(
                    "intent_sub_system_name", subSystemName
                )
                intent.putExtra(
                    "intent_sub_system_id", subSysId
                )
                requireContext().startActivity(intent)
            }
        }
    }
}
