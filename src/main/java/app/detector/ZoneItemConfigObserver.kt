/*
 * Handles the result of a zone setting request in one of two modes chosen by constructor overload:
 * presenter-first arguments give mode 0, item-first arguments give mode 1. Mode 0 expects the
 * updated zone config and applies it, falling back to the config passed in. Mode 1 expects only a
 * status response. It then either re-fetches the zone config through ZoneConfigRefreshObserver for
 * certain item counts, or applies the locally held config. Both modes dismiss the waiting dialog
 * on error.
 */
package app.detector

import ezpm.subscriber.BaseISAPISubscriber
import app.text.SettingItem
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneItemConfigInfo
import com.hikvision.hikconnect.axiom2.http.bean.constant.ZoneType
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import kotlin.jvm.internal.Ref

/**
 * 防区配置项修改结果回调。
 */
class ZoneItemConfigObserver private constructor(
    private val mode: Int,
    private val presenter: DefendZoneSettingListPresenter,
    private val item: SettingItem?,
    private val config: ZoneConfigResp,
    view: DetectorContract
) : BaseISAPISubscriber<Any>(view) {

    constructor(
        presenter: DefendZoneSettingListPresenter,
        item: SettingItem?,
        config: ZoneConfigResp,
        view: DetectorContract
    ) : this(
        0,
        presenter,
        item,
        config,
        view
    )

    constructor(
        item: SettingItem?,
        config: ZoneConfigResp,
        presenter: DefendZoneSettingListPresenter,
        view: DetectorContract
    ) : this(
        1,
        presenter,
        item,
        config,
        view
    )

    override fun onNext(data: Any) {
        when (mode) {
            0 -> {
                data as ZoneItemConfigInfo
                presenter.needZoneConfig = false
                item?.apply {
                    value = title.orEmpty()
                }
                (presenter.view as BaseActivity).dismissWaitingDialog()
                // When the response has no Zone, the config that was sent is used for both the
                // stored state and the change notification.
                presenter.zoneConfigResp = data.Zone ?: config

                presenter.onOptionItemChanged(data.Zone ?: config, item)
            }
            else -> {
                data as BaseResponseStatusResp
                item?.apply {
                    value = title.orEmpty()
                }

                // count selects the refresh rule. 70 refreshes only when doubleKnockEnabled is
                // true, and 22 only for zone types that ZoneType.isNeedRefreshType accepts. 72 and
                // 25 always refresh. For example, count 70 with doubleKnockEnabled false takes the
                // else branch. A null item gives a null count, which never refreshes.
                val count = item?.count
                // 这些配置项修改后需要重新获取防区配置。
                if ((count == 70 && config.doubleKnockEnabled == true)
                    || (count == 22 && ZoneType.isNeedRefreshType(config.zoneType))
                    || count == 72
                    || count == 25
                ) {
                    val refreshConfig = Ref.ObjectRef<ZoneConfigResp>()
                    // Seeding the ref with the local config gives ZoneConfigRefreshObserver a
                    // value even if the fetch delivers none.
                    refreshConfig.element = config
                    (presenter.view as BaseActivity).showWaitingDialog()
                    // The waiting dialog shown above stays up until the refresh observer's
                    // finally_ dismisses it.
                    presenter.subscribeAsync(
                        Axiom2HttpUtil.getZoneConfigById(
                            presenter.deviceSerial,
                            presenter.zoneNo
                        ), ZoneConfigRefreshObserver(
                            refreshConfig, presenter,
                            item
                        )
                    )
                } else {
                    // With no refresh needed, the config that was sent becomes the new stored
                    // state.
                    presenter.zoneConfigResp = config
                    presenter.onOptionItemChanged(config, item)
                }
            }
        }
    }

    /**
     * Both modes react the same way: base error handling, then dismissing the waiting dialog.
     */
    override fun onError(e: Throwable) {
        when (mode) {
            0 -> {
                super.onError(e)
                (presenter.view as BaseActivity).dismissWaitingDialog()
            }
            else -> {
                super.onError(e)
                (presenter.view as BaseActivity).dismissWaitingDialog()
            }
        }
    }
}
