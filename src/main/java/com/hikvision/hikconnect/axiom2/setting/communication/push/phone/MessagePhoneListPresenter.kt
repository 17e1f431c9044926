// The page this presenter serves is marked deprecated at error level by its own file; its presenter still names it.
@file:Suppress("DEPRECATION_ERROR")

package com.hikvision.hikconnect.axiom2.setting.communication.push.phone

import com.hikvision.hikconnect.axiom2.base.BasePresenter
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.HostConfigCapResp
import com.hikvision.hikconnect.axiom2.http.bean.MessageSendPhoneAdvancedCap
import com.hikvision.hikconnect.axiom2.http.bean.OptionNumberListResp
import app.listeners.PhoneListObserver
import app.model.DeviceCapStore
import app.util4.DeviceConfigCache
import io.reactivex.Observable

/**
 * Loads the phone settings for the device that is current in DeviceConfigCache. loadData merges
 * several requests, chosen by cached capabilities, into one stream and gives the results to a
 * PhoneListObserver together with the activity.
 */
@Deprecated(message = "")
class MessagePhoneListPresenter(
    mContext: MessagePhoneListActivity,
    mView: MessagePhoneListActivity
) : BasePresenter(mView), MessagePhoneListContract.Presenter {
    /**
     * Read once at construction, so a later change of the cached key does not reach this
     * presenter.
     */
    private val deviceId: String = DeviceConfigCache.getInstance().currentKeyOrEmpty
    internal val activityView: MessagePhoneListActivity = mView
    var optionNumberList: OptionNumberListResp? = null

    fun loadData() {
        activityView.showWaitingDialog()
        DeviceConfigCache.getInstance().selectedChannel = 0
        val obs = ArrayList<Observable<Any>>()
        val hostConfigCapResp =
            DeviceCapStore.capsByClassName[HostConfigCapResp::class.java.name] as HostConfigCapResp?
        val numbersCap = DeviceCapStore.capsByClassName[MessageSendPhoneAdvancedCap::class.java.name]
        // The capability is only requested when it is not cached yet
        if (numbersCap == null) {
            obs.add(Axiom2HttpUtil.getMessageSendPhoneAdvancedCap(deviceId) as Observable<Any>)
        }
        // The configuration itself is requested on every load.
        obs.add(Axiom2HttpUtil.getMessageSendPhoneAdvancedConfig(deviceId) as Observable<Any>)
        // A host capability that is missing, or has a flag that is not true, skips both zone alarm
        // time filter requests.
        if (hostConfigCapResp != null && hostConfigCapResp.HostConfigCap?.isSptzoneAlarmTimeFilter == true) {
            obs.add(Axiom2HttpUtil.getZoneAlarmTimeFilterCap(deviceId) as Observable<Any>)
            obs.add(Axiom2HttpUtil.getZoneAlarmTimeFilterInfo(deviceId) as Observable<Any>)
        }
        // mergeDelayError emits from all two to four sources and holds any error until every
        // source has finished, so one failed request does not cancel the rest.
        val merge = Observable.mergeDelayError(obs)
        val listObserver = PhoneListObserver(this, activityView)
        subscribeAsync(merge, listObserver)
    }

}
