/*
 * Gathers the several responses of one zone settings load and applies them to the screen when the
 * stream completes. onNext routes each response by its type. Capability, item config, zone status,
 * subsystem list and host capability are stored on the presenter, the shared zoneRef or the config
 * cache. Every other response goes to presenter.handleResult. onComplete reads those stored
 * values: it optionally syncs bypass status from zoneRef, then rebuilds and redraws the option
 * list from presenter.zoneConfigResp. onError swaps the content for the error view.
 */
package app.detector

import android.view.View
import ezpm.device7.ItemSpec
import ezpm.subscriber.BaseISAPISubscriber
import app.util4.DeviceConfigCache
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.constant.ExtDevType
import com.hikvision.hikconnect.axiom2.constant.WiredDeviceTypeEnum
import com.hikvision.hikconnect.axiom2.http.bean.AlarmHostStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.SubsysConfigResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneCapResp
import com.hikvision.hikconnect.axiom2.http.bean.ZoneItemConfigInfo
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusResp
import com.hikvision.hikconnect.axiom2.main.model.DeviceInfo
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListPresenter
import org.greenrobot.eventbus.EventBus
import kotlin.jvm.internal.Ref

/**
 * 监听防区配置信息。
 */
class ZoneConfigLoadObserver(
    private val presenter: DefendZoneSettingListPresenter,
    private val wired: Boolean,
    private val zoneRef: Ref.ObjectRef<Any?>,
    private val syncStatus: Boolean,
    view: DetectorContract
) : BaseISAPISubscriber<Any>(view) {

    override fun onNext(data: Any) {
        if (data is ZoneCapResp) {
            // wired selects WiredZonesCap, otherwise ZonesCap is used.
            presenter.zoneCapInfo = if (wired) data.WiredZonesCap else data.ZonesCap
            return
        }

        if (data is ZoneItemConfigInfo) {
            presenter.zoneConfigResp = data.Zone
            // The flag is cleared before posting, so each time it is set yields a single ItemSpec
            // event. The event carries zoneNo and the extendZoneNo just stored.
            if (presenter.pendingZoneEvent) {
                presenter.pendingZoneEvent = false
                EventBus.getDefault().post(ItemSpec(null, WiredDeviceTypeEnum.ZONE.type, presenter.zoneNo, false, presenter.zoneConfigResp?.extendZoneNo))
            }
            return
        }

        // 获取防区状态。
        if (data is AlarmHostStatusResp) {
            // Only the first zone in the status list is kept. A null anywhere in the chain leaves
            // null in zoneRef.
            zoneRef.element = data.alarmHostStatus?.zoneList?.get(0)?.Zone
            return
        }

        // 子系统配置。
        if (data is SubsysConfigResp) {
            // The list goes to the DeviceConfigCache singleton rather than the presenter, so other
            // readers of that cache see it.
            DeviceConfigCache.getInstance().subsysList = data.List
            return
        }

        // 主机配置能力级。
        if (data is HostConfigCapResp) {
            presenter.hostConfigCapResp = data
            return
        }

        // Any response type not matched above falls through to the presenter's general handler.
        presenter.handleResult(data)
    }

    override fun onComplete() {
        (presenter.view as BaseActivity).dismissWaitingDialog()
        // 同步防区状态信息。
        if (syncStatus) {
            (presenter.view as DefendZoneSettingListActivity).apply {
                // zoneRef holds whatever the AlarmHostStatusResp branch stored. The cast expects a
                // ZoneStatusResp or null.
                val zoneStatus = zoneRef.element as ZoneStatusResp?
                bypassStatus = zoneStatus?.bypassed
                // With no status the DeviceInfo gets id 0 and a null name. When status is present,
                // it is also filled by copyFromZone.
                val deviceInfo = DeviceInfo(
                    ExtDevType.Detector,
                    zoneStatus?.id ?: 0,
                    zoneStatus?.name
                )
                zoneStatus?.let {
                    deviceInfo.copyFromZone(it)
                }
            }
        }

        // 所有请求完成后刷新选项列表。
        (presenter.view as DefendZoneSettingListActivity).populateOptionList(presenter.zoneConfigResp)
        // Custom options are added after populateOptionList, so they land in the freshly built
        // list before the adapter is notified.
        presenter.addCustomOptions((presenter.view as DefendZoneSettingListActivity).optionList)

        (presenter.view as DefendZoneSettingListActivity).adapter?.notifyDataSetChanged()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        (presenter.view as BaseActivity).dismissWaitingDialog()
        (presenter.view as DefendZoneSettingListActivity).binding.apply {
            // The error view replaces the content view.
            errorLayout.errorView.visibility = View.VISIBLE
            contentView.visibility = View.GONE
        }
    }

}
