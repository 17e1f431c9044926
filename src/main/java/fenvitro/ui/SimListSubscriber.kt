/*
 * Loads the SIM list screen in two stages. Mode 0 gets the capability, the SIM 1 config and the
 * connection status from one stream and stores them on the presenter. When it completes, it either
 * shows SIM 1 or, if the capability reports two SIM cards, starts a mode-1 request for the SIM 2
 * config. Mode 1 shows both SIMs, reveals the SIM 2 row and sets the auto-login switch. The
 * waiting dialog opened for the load is closed at the end of the last stage or when mode 0 fails.
 */
package fenvitro.ui

import android.view.View
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.CommunicationResp
import com.hikvision.hikconnect.axiom2.http.bean.WirelessDialCap
import com.hikvision.hikconnect.axiom2.http.bean.WirelessDialResp
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.setting.communication.mobilenet.SimListActivity
import com.hikvision.hikconnect.axiom2.setting.communication.mobilenet.SimListPresenter
import ezpm.subscriber.BaseISAPISubscriber

class SimListSubscriber(
    private val presenter: SimListPresenter,
    view: SimListView,
    private val mode: Int
) : BaseISAPISubscriber<Any>(view) {

    override fun onComplete() {
        when (mode) {
             0 -> { // Capability, SIM 1 config and connection status loaded
                 val p = presenter
                 val view = p.view
                 val cap = p.cachedDialCap
                 val simCard = cap?.simCardNo?.value
                 
                 // Only the string "2" counts as two SIMs. Any other value, including null, takes
                 // the single-SIM path.
                 if (simCard == "2") {
                     // The waiting dialog stays open here, and mode 1's finally_ closes it.
                     p.subscribeAsync(Axiom2HttpUtil.getWirelessDialConfig(p.deviceId, 2), SimListSubscriber(p, view, 1))
                 } else {
                     p.simOneResp?.let {
                         (view as SimListActivity).showSimInfo(it)
                         // A null enabled flag counts as off.
                         val enabled = it.enabled == true
                         (view as SimListActivity).setAutoLoginState(enabled)
                     }
                     (view as BaseActivity).dismissWaitingDialog()
                 }
             }
             else -> super.onComplete()
        }
    }

    override fun onError(e: Throwable) {
        when (mode) {
            0 -> {
                // Mode 0 closes the dialog itself because finally_ does nothing in this mode.
                super.onError(e)
                val p = presenter
                (p.view as BaseActivity).dismissWaitingDialog()
                (p.view as SimListActivity).showLoadError()
            }
            else -> {
                // For mode 1, the error view is shown here and finally_ closes the dialog.
                super.onError(e)
                (presenter.view as SimListActivity).showLoadError()
            }
        }
    }

    override fun finally_() {
        when (mode) {
            // Only mode 1 closes the dialog here. Mode 0 closes it in onComplete or onError.
            1 -> {
               val p = presenter
               (p.view as BaseActivity).dismissWaitingDialog()
            }
        }
    }

    override fun onNext(t: Any) {
        val p = presenter
        when (mode) {
            0 -> {
               // Items of any other type are ignored.
               if (t is WirelessDialCap) {
                   p.cachedDialCap = t
               } else if (t is WirelessDialResp) {
                   p.simOneResp = t
               } else if (t is CommunicationResp) {
                   // The status is shown as soon as it arrives, without waiting for the other two
                   // items.
                   p.currentSimId = t.CommuniStatus?.getConnectedSIM()
                   (p.view as SimListActivity).showSimStatus(p.currentSimId)
               }
            }
            else -> { // SIM 2 config
                 val resp = t as WirelessDialResp
                 val view = p.view
                 // SIM 1 is shown here because onComplete skipped it on the two-SIM path.
                 p.simOneResp?.let {
                     (view as SimListActivity).showSimInfo(it)
                 }
                 p.simTwoResp = resp
                 
                 // Update UI for SIM 2
                 (view as SimListActivity).let {
                     it.binding.sim2Layout.setVisibility(View.VISIBLE)
                     it.binding.sim2MainTv.text = it.getString(R.string.ax2_sim_num, "2")
                     // Action 3 falls through to the SIM 2 settings branch of
                     // SimListClickListener.
                     it.binding.simTwoSetting.setOnClickListener(SimListClickListener(it, 3))
                     
                     // Auto login is on only when both SIM configs have it enabled
                     val autoLogin1 = p.simOneResp?.enabled == true
                     // A null enabled flag on SIM 2 counts as off.
                     val autoLogin2 = resp.enabled == true
                     (view as SimListActivity).setAutoLoginState(autoLogin1 && autoLogin2)
                 }
            }
        }
    }
}
