/*
 * Relays dev-ops actions from Flutter into the native app over two channels: LocalBroadcastManager
 * broadcasts on App.instance and EventBus default events. toggleFeatureFlag, selectEnvironment and
 * logDevOpsEvent pick the channel by index, where 0 sends a local broadcast with a named action
 * and extras and any other value posts an OpsEvent. startDeployment only posts and
 * setMaintenanceMode only broadcasts. No state is kept between calls.
 */
package hik.business.os.convergence.feature.flutter.service

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.facade.annotation.Route
import org.greenrobot.eventbus.EventBus
import hik.business.os.convergence.app.App
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.site.detail.model.FlutterGetOpsPacking
import hik.business.os.convergence.model.bean.eventbus.OpsEvent
import hik.business.os.convergence.pro_flutter.arouter.DevOpsService

@Route(path = "/flutter/devOpsService")
class DevOpsServiceImpl : DevOpsService {
    override fun init(context: Context) {}

    override fun getBuildNumber(): String {
        val installerEntity = LoginServer.getInstance().installerEntity
        // Needs a logged-in installer; returns the value carried by its payMethod.
        return installerEntity!!.payMethod.value
    }

    override fun toggleFeatureFlag(featureIndex: Int, featureOn: Boolean) {
        // Only index 0 broadcasts the flag; any other index, for example 1 or -1, posts it inside
        // an AutoRenew event.
        if (featureIndex == 0) {
            val intent = Intent("ACTION_DEV_OPS_AUTO_RENEW")
            intent.putExtra("EXTRA_DEV_OPS_AUTO_RENEW", featureOn)
            LocalBroadcastManager.getInstance(App.instance).sendBroadcast(intent)
        } else {
            EventBus.getDefault().post(OpsEvent(OpsEvent.AutoRenew(featureOn)))
        }
    }

    override fun startDeployment() {
        EventBus.getDefault().post(FlutterGetOpsPacking())
    }

    override fun selectEnvironment(envIndex: Int) {
        if (envIndex == 0) {
            LocalBroadcastManager.getInstance(App.instance).sendBroadcast(
                Intent(
                    "ACTION_DEV_OPS_FINISH"
                )
            )
        } else {
            // The Activated event carries no data of its own.
            EventBus.getDefault().post(OpsEvent(OpsEvent.Activated))
        }
    }

    override fun logDevOpsEvent(
        eventType: Int,
        siteId: String,
        deviceSerial: String
    ) {
        if (eventType == 0) {
            //设备迁移完成
            val intent = Intent("ACTION_DEV_OPS_TRANSFERRED")
            intent.putExtra("EXTRA_DEV_OPS_TRANSFER_SITE_ID", siteId)
            intent.putExtra("EXTRA_DEV_OPS_TRANSFER_DEVICE_SERIAL", deviceSerial)
            LocalBroadcastManager.getInstance(App.instance).sendBroadcast(intent)
        } else {
            // siteId and deviceSerial are dropped here, so only broadcast receivers get them.
            EventBus.getDefault().post(OpsEvent(OpsEvent.Transfer))
        }
    }

    override fun setMaintenanceMode(maintenance: Boolean) {
        // Broadcasts on every call, whether or not the value changed.
        val healthEnableIntent = Intent("ACTION_UPDATE_HEALTH_ENABLE")
        healthEnableIntent.putExtra("EXTRA_HEALTH_ENABLE", maintenance)
        LocalBroadcastManager.getInstance(App.instance).sendBroadcast(healthEnableIntent)
    }


}
