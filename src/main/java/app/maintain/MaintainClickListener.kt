/*
 * Handles clicks for the maintenance screen, with mode choosing the action. Mode 0 asks for
 * confirmation before a reboot. Mode 1 flips tamper detection on the device and passes the result
 * to TamperSwitchSubscriber. Any other mode opens web configuration.
 */
package app.maintain

import android.content.DialogInterface
import android.view.View

import androidx.appcompat.app.AlertDialog

import hik.business.os.convergence.R
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.http.bean.SystemManageInfo

import ezpm.cache2.DeviceNavigator
import app.filelist.DialogClickListener

import hik.business.os.convergence.feature.alarmhost.projectmaintain.view.fragment.MaintainFragment

class MaintainClickListener(val fragment: MaintainFragment?, val mode: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // Returns without action when the fragment has no context, for example once it is
                // detached.
                val context = fragment!!.context ?: return
                // Confirming hands off to DialogClickListener with the fragment and code 27, while
                // cancelling only dismisses the dialog.
                val create = AlertDialog.Builder(context)
                    .setMessage(R.string.axiom_reboot_alert)
                    .setPositiveButton(com.hikvision.hikconnect.axiom2.R.string.hc_public_confirm, DialogClickListener(fragment, 27))
                    .setNegativeButton(com.hikvision.hikconnect.axiom2.R.string.hc_public_cancel, null as DialogInterface.OnClickListener?)
                    .create()
                create?.show()
            }
            1 -> {
                // The request is built fresh and carries only the changed flag, not the fragment's
                // whole stored info.
                val systemManageInfo = SystemManageInfo()
                val manage = systemManageInfo.ensureManage()
                // A stored true sends false, and a stored false or null sends true.
                val z = fragment!!.systemManageInfo?.manage?.tamperDetectionEnabled == true
                manage?.tamperDetectionEnabled = !z
                fragment!!.showLoading()
                // The result is observed on the main thread so the subscriber can update views.
                // The subscriber gets the request object so that it can copy the sent value back
                // on success.
                Axiom2HttpUtil.setSystemManage(fragment!!.deviceId, systemManageInfo).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(TamperSwitchSubscriber(fragment!!,systemManageInfo))
            }
            else -> {
                val context2 = fragment!!.context ?: return
                DeviceNavigator.startWebConfig(context2, 6)
            }
        }
    }
}
