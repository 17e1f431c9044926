/*
 * Re-fetches a zone's config after a setting change and applies it. onNext keeps the received Zone
 * in zoneRef, and finally_ stores it on the presenter, hides the waiting dialog and reports the
 * item change.
 */
package app.detector

import ezpm.subscriber.BaseISAPISubscriber
import app.text.SettingItem
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneItemConfigInfo
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import kotlin.jvm.internal.Ref

/**
 * 刷新防区配置状态信息。
 *
 * @see ZoneItemConfigObserver.onNext
 */
class ZoneConfigRefreshObserver(
    private val zoneRef: Ref.ObjectRef<ZoneConfigResp>,
    private val presenter: DefendZoneSettingListPresenter,
    private val item: SettingItem?
) : BaseISAPISubscriber<Any>() {

    override fun onNext(data: Any) {
        data as ZoneItemConfigInfo
        zoneRef.element = data.Zone
    }

    override fun finally_() {
        // If onNext never ran, zoneRef still holds the config seeded by the caller, so the
        // presenter receives that value.
        presenter.zoneConfigResp = zoneRef.element
        (presenter.view as BaseActivity).dismissWaitingDialog()
        presenter.onOptionItemChanged(zoneRef.element, item)
    }
}
