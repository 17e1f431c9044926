/*
 * Reports the device-add analytics event, marks the DeviceManager singleton as not initialized,
 * and opens DeviceListActivity from the given activity with KEY_FROM_HCLOGIN_GUIDE set to true. It
 * does not finish any dialog task itself.
 */
package hik.business.os.convergence.manager.dialogtask.tasks

import android.app.Activity
import android.content.Intent
import hik.business.os.convergence.component.flurry.DeviceAddAnalysis
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.site.transfer.manager.DeviceManager
import hik.business.os.convergence.feature.site.transfer.ui.DeviceListActivity

/**
 * 说明：上报事件并打开设备列表页
 */
internal class DeviceTransferOpenAction(val currentActivity: Activity) : () -> Unit {
    override fun invoke() {
        FlurryReporter.logEventSafely(DeviceAddAnalysis.EventId.DEVICE_ADD_EVENT_2.eventId)
        // DeviceTransferCancelAction clears this same flag on the cancel path, so the flag ends up
        // false whichever way the transfer prompt is closed.
        DeviceManager.getInstance().initialized = false
        val intent = Intent(currentActivity, DeviceListActivity::class.java)
        intent.putExtra("KEY_FROM_HCLOGIN_GUIDE", true)
        currentActivity.startActivity(intent)
    }
}
