/*
 * Implements the Axiom2InnerService route. It delegates pad, host and channel queries to
 * AlarmModuleService and stores or checks the logged-in user name in the remote-log cache. It also
 * shows upgrade-tip dialogs through an Axiom2DialogManager and opens the remote log collection
 * screen for a result. AlarmModuleService is looked up again on every call, through ServiceLocator
 * or ARouter navigation, and no reference is kept. Each dialog method builds a new
 * Axiom2DialogManager around the FragmentManager it is given.
 */
package com.hikvision.hikconnect.axiom2.arouter.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.hikvision.hikconnect.axiom2.main.ForceUpgradeTipsDialog
import com.hikvision.hikconnect.axiom2.main.UpgradeTipsDialog
import com.hikvision.hikconnect.axiom2.setting.remotelog.RemoteLogCollectionActivity
import com.hikvision.hikconnect.axiom2.base.Axiom2DialogManager
import ezpm.packages.isUserInRemoteLog
import ezpm.packages.saveRemoteLogUser
import ezpm.service.ServiceLocator
import hik.common.os.axalarmmodule.api.model.HCChannelType
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.api.service.Axiom2InnerService
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

@Route(path = "/axiom2/innerService")
class Axiom2InnerServiceImpl : Axiom2InnerService {
    override fun init(context: Context?) {}

    override fun isPad(): Boolean {
        return ServiceLocator.getService(AlarmModuleService::class.java).isPad()
    }

    override fun isNexcureFamilyHost(): Boolean {
        return ServiceLocator.getService(AlarmModuleService::class.java).isNexcureFamilyHost()
    }

    override fun getHCChannelType(): HCChannelType? {
        return ServiceLocator.getService(AlarmModuleService::class.java).getHCChannelType()
    }

    /**
     * Looks AlarmModuleService up through ARouter navigation rather than ServiceLocator, and the
     * cast fails if navigation does not return that service.
     */
    override fun addRemoteLogCache(context: Context) {
        (com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(AlarmModuleService::class.java) as AlarmModuleService).getLoginUserName().let {
            saveRemoteLogUser(context, it)
        }
    }

    /**
     * Pairs with addRemoteLogCache: the same login user name is checked against the cache through
     * isUserInRemoteLog.
     */
    override fun getRemoteLogCache(context: Context): Boolean {
        return (com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(AlarmModuleService::class.java) as AlarmModuleService).getLoginUserName().let {
            isUserInRemoteLog(context, it)
        }
    }

    override fun showDeviceUpgradeDialog(context: Context, deviceId: String, userId: Int?, fragmentManager: FragmentManager) {
        UserSubmitLog.d("axiom2DialogManager", "showDeviceUpgradeDialog")
        // The dialog is shown through Axiom2DialogManager so BaseDialog.onDismiss can remove it
        // and show the next one.
        val dispatcher = Axiom2DialogManager(fragmentManager)
        // A null userId reaches the dialog as -1 under the USERID argument.
        val mUserId = userId?:-1
        val dialog = UpgradeTipsDialog()
        dialog.arguments = Bundle().apply {
            putInt("USERID", mUserId)
        }
        dispatcher.showDialog(dialog, "UpgradeTipsDialog")
    }

    override fun showSubDeviceUpgradeDialog(
        context: Context,
        deviceId: String,
        userId: Int?,
        type: String,
        fragmentManager: FragmentManager
    ) {
        UserSubmitLog.d("axiom2DialogManager", "showSubDeviceUpgradeDialog:$type")
        val dispatcher = Axiom2DialogManager(fragmentManager)
        val mUserId = userId?:-1
        // Follows the same flow as showDeviceUpgradeDialog, but uses ForceUpgradeTipsDialog and
        // also passes the sub-device type under TYPE.
        val dialog = ForceUpgradeTipsDialog()
        dialog.arguments = Bundle().apply {
            putInt("USERID", mUserId)
            putString("TYPE", type)
        }
        dispatcher.showDialog(dialog, "ForceUpgradeTipsDialog")
    }

    /**
     * A null intent, or one without key_remote_log_open, reads as false.
     */
    override fun getRemoteLogStatus(intent: Intent?): Boolean {
        intent?.let {
            return it.getBooleanExtra("key_remote_log_open",false)
        }
        return false
    }

    /**
     * The device id is sent as device_serial, and the outcome returns to the activity's
     * onActivityResult under the given requestCode.
     */
    override fun gotoRemoteLog(activity: Activity, requestCode: Int, deviceId: String) {
        val intent = Intent(activity, RemoteLogCollectionActivity::class.java)
        intent.putExtra("device_serial",deviceId)
        activity.startActivityForResult(intent, requestCode)
    }


}
