/*
 * Handles the reply to a subsystem configuration save and applies the saved value to the screen,
 * the shared config cache and event listeners. The constructor captures the edited item and the
 * optional new name. onNext treats any reply as success and picks one of three outcomes from what
 * the item carries. onError only closes the waiting dialog after the base error handling.
 */
package ezpm.subsystem

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigItem
import com.hikvision.hikconnect.axiom2.setting.subsystem.TalviToActivity
import com.hikvision.hikconnect.axiom2.setting.subsystem.TalviToPresenter
import ezpm.device7.DevTypeCodes
import ezpm.device7.PlaceholderModelR
import org.greenrobot.eventbus.EventBus
import ezpm.subscriber.BaseISAPISubscriber
import app.util4.DeviceConfigCache

/**
 * 保存联动分区的订阅者
 */
class LinkedZoneSaveSubscriber(
    val presenter: TalviToPresenter,
    val item: SubsysConfigItem,
    val name: String?,
    activity: TalviToActivity
) : BaseISAPISubscriber<Any>(activity) {

    /**
     * After a successful save, this posts PlaceholderModelR through d.getDefault(), then applies whatever
     * the item carried: linked zones, else the name, else the enabled state.
     */
    override fun onNext(t: Any) {
        // The cast throws ClassCastException for any other reply type; the reply's content is
        // never read, only its arrival.
        t as BaseResponseStatusResp
        val talviToActivity = presenter.mView
        talviToActivity.dismissWaitingDialog()
        EventBus.getDefault().post(PlaceholderModelR())

        // The `!!` throws if the item has no subSys, so callers must always fill it; a non-null
        // linkageZones list, even an empty one, takes this branch.
        if (item.subSys!!.linkageZones != null) {

            // 联动分区：更新消息List，更新UI
            EventBus.getDefault().post(PlaceholderModelR())
            // The activity's list is replaced by the saved list itself, and the cache below is set
            // to the same reference.
            talviToActivity.mLinkedArea = item.subSys!!.linkageZones!!

            // 更新UI
            talviToActivity.updateLinkedAreaText()

            // 更新缓存
            (DeviceConfigCache.getInstance().subsysList as List<SubsysConfigItem?>?)?.forEach { configItem ->
                if (configItem?.subSys?.id == presenter.subsysId) {
                    // Each cached entry whose subsystem id equals presenter.subsysId gets the
                    // saved list, so later cache reads agree with the screen.
                    configItem?.subSys?.linkageZones = talviToActivity.mLinkedArea
                }
            }
            // 如果联动分区等于总分区数了，就显示all
            val num =
                talviToActivity.subsysCap?.linkageZones?.let { (it.max ?: 0) - (it.min ?: 0) + 1 } ?: 0
            // num counts the ids in the inclusive capability range, e.g. min 1 and max 32 give 32;
            // if min or max is missing, 0 is used for it. This text is set after
            // updateLinkedAreaText, so it overrides that text when every zone is linked.
            if (talviToActivity.mLinkedArea.size == num) {
                talviToActivity.binding.associateAreaTv.text = talviToActivity.getString(R.string.all)
            }
        } else {
            // A non-null name means a rename was saved; otherwise only the enabled flag is left to
            // apply.
            if (name != null) {
                talviToActivity.binding.subsystemNameTv.text = name
                EventBus.getDefault().post(PlaceholderModelR())
                // The second event carries the subsystem id in status and the new name in text,
                // for listeners elsewhere.
                val eventType = DevTypeCodes(2004)
                eventType.status = talviToActivity.subsystemId
                eventType.text = name
                EventBus.getDefault().post(eventType)
            } else {
                // 分区使能状态已修改，更新UI
                talviToActivity.refreshSubsystemState(item.subSys!!.enabled!!)
            }

        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.mView.dismissWaitingDialog()
    }
}
