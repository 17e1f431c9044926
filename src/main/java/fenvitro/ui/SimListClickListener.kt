/*
 * Handles clicks on the SIM list screen, with actionType choosing the action. Action 0 flips auto
 * login by writing the new enabled flag into the presenter's cached SIM configs and sending them
 * as merged requests. Action 1 reloads after a failure. Actions 2 and 3 open the setting screen
 * for SIM 1 or SIM 2.
 */
package fenvitro.ui

import android.content.Intent
import android.view.View
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.setting.communication.mobilenet.FenviTroSettingActivity
import com.hikvision.hikconnect.axiom2.setting.communication.mobilenet.SimListActivity
import ezpm.armprocess.TaskCallbackObserver
import io.reactivex.Observable

class SimListClickListener(
    private val activity: SimListActivity,
    private val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (actionType) {
            0 -> { // Auto login toggle
                val presenter = activity.presenter
                // The new state is the opposite of what the screen currently shows.
                val newState = !activity.autoLoginEnable
                val view = presenter.view
                val deviceId = presenter.deviceId
                val modifySingles = arrayListOf<Observable<*>>()
                
                // SIM 1
                presenter.simOneResp?.let {
                    // The cached response is changed before its request is sent.
                    it.enabled = newState
                    modifySingles.add(Axiom2HttpUtil.setWirelessDialConfig(deviceId, it, 1))
                }

                // SIM 2, only when the device has two SIM cards
                if (presenter.cachedDialCap?.simCardNo?.value == "2") {
                    presenter.simTwoResp?.let {
                        it.enabled = newState
                        modifySingles.add(Axiom2HttpUtil.setWirelessDialConfig(deviceId, it, 2))
                    }
                }

                // If no SIM config is cached, nothing is sent and no waiting dialog appears.
                if (modifySingles.isNotEmpty()) {
                    (view as BaseActivity).showWaitingDialog()
                    // merge subscribes to both requests together. TaskCallbackObserver receives
                    // the new state and the value 5.
                    val merged = Observable.merge(modifySingles)
                    presenter.subscribeAsync(merged, TaskCallbackObserver(newState, presenter, view, 5))
                }
            }
            1 -> { // Reload after a failure
                // The error layout is hidden first so it does not stay on screen during the
                // reload.
                activity.binding.loadError.rootLayout.setVisibility(View.GONE)
                activity.presenter.loadSimData()
            }
            2 -> { // SIM 1 settings
                // This is null when no connected SIM is known. Otherwise it is true for any id
                // containing the digit 1.
                val isSim1 = activity.presenter.currentSimId?.contains('1')
                val intent = Intent(activity, FenviTroSettingActivity::class.java)
                intent.putExtra("com.hikvision.hikconnect.EXTRA_ID", 1)
                intent.putExtra("intent_sim_use", isSim1)
                // Request codes 101 and 102 tell the results of the two SIM setting screens apart.
                activity.startActivityForResult(intent, 101)
            }
            else -> { // SIM 2 settings
                // The SIM 2 row is wired to this branch with actionType 3 by SimListSubscriber.
                val isSim2 = activity.presenter.currentSimId?.contains('2')
                val intent = Intent(activity, FenviTroSettingActivity::class.java)
                intent.putExtra("com.hikvision.hikconnect.EXTRA_ID", 2)
                intent.putExtra("intent_sim_use", isSim2)
                activity.startActivityForResult(intent, 102)
            }
        }
    }
}
