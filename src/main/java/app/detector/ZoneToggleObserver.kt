/*
 * Handles the result of a bypass request (mode 0) or a clear-bypass request (any other mode). Both
 * expect a BaseResponseStatusResp. Bypassing sets bypassStatus and marks the item "on". It then
 * redraws the list and posts BooleanHolder(true) on the EventBus. Clearing is delegated to the
 * activity's clearBypass. finally_ hides the waiting dialog in every mode.
 */
package app.detector

import ezpm.device7.BooleanHolder
import ezpm.subscriber.BaseISAPISubscriber
import app.text.SettingItem
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import org.greenrobot.eventbus.EventBus

/**
 * 旁路或清除旁路请求的结果回调。
 */
class ZoneToggleObserver(
    private val presenter: DefendZoneSettingListPresenter,
    private val item: SettingItem,
    view: DetectorContract,
    private val mode: Int
)
: BaseISAPISubscriber<Any>(view) {

    override fun onNext(data: Any) {
        when (mode) {
            0 -> {
                data as BaseResponseStatusResp
                (presenter.view as DefendZoneSettingListActivity).apply {
                    bypassStatus = true
                    // 更新旁路状态并刷新列表。
                    item.value = "on"
                    // The adapter is notified after item.value changes, so the row shows "on".
                    adapter?.notifyDataSetChanged()
                    EventBus.getDefault().post(BooleanHolder(true))
                }
            }
            else -> {
                data as BaseResponseStatusResp
                (presenter.view as DefendZoneSettingListActivity).clearBypass(item)
            }
        }

    }

    override fun finally_() {
        when (mode) {
            0 -> {
                (presenter.view as BaseActivity).dismissWaitingDialog()
            }
            else -> {
                (presenter.view as BaseActivity).dismissWaitingDialog()
            }
        }
    }
}
