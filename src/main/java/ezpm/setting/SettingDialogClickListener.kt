/*
 * Handles a button press in the settings screen's confirmation dialogs, choosing the action from
 * the type given at construction and ignoring which button was pressed. Type 0 records the
 * remote-log user and opens remote log collection; any other type reboots the device.
 */
package ezpm.setting

import android.content.DialogInterface
import android.content.Intent
import app.listeners.PresenterObserver
import ezpm.packages.saveRemoteLogUser
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import app.util4.DeviceConfigCache
import com.hikvision.hikconnect.axiom2.http.Axiom2HttpUtil
import com.hikvision.hikconnect.axiom2.setting.Axiom2SettingActivity
import com.hikvision.hikconnect.axiom2.setting.remotelog.RemoteLogCollectionActivity

class SettingDialogClickListener(
    private val mActivity: Axiom2SettingActivity, private val mType: Int
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
        when (mType) {
            // With no device info loaded, type 0 does nothing and the dialog just closes.
            0 -> if (mActivity.hcDeviceInfo != null) {
                val mHcDeviceInfo = mActivity.hcDeviceInfo!!
                saveRemoteLogUser(
                    mActivity,
                    DeviceConfigCache.getInstance().deviceNameOrEmpty
                )
                val deviceSerial = mHcDeviceInfo.deviceId
                val intent = Intent()
                intent.putExtra("device_serial", deviceSerial)
                intent.setClass(mActivity, RemoteLogCollectionActivity::class.java)
                mActivity.startActivityForResult(
                    intent,
                    111
                )
            }

            else -> {
                mActivity.showWaitingDialog()
                // The reboot request runs on the io scheduler and its result is delivered on the
                // main thread to a PresenterObserver bound to this activity.
                Axiom2HttpUtil.reboot(DeviceConfigCache.getInstance().currentKeyOrEmpty)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(PresenterObserver(mActivity, 23))
            }
        }
    }
}
