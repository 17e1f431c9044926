/*
 * Clickable span that starts a must-upgrade check for the current device. On click it registers
 * the fragment's receiver for the ops-finish local broadcast and shows loading on the presenter's
 * view. It then sends a detect request for the presenter's one serial, scheduled from IO to main,
 * with callbacks that report back to the presenter.
 */
package app.device.addsuccess

import android.content.IntentFilter
import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.executors.ContentHelpers
import app.device.server.DeviceServer
import ezpm.deviceaccess.presenter.AddDeviceSuccessCallback
import hik.business.os.convergence.feature.device.add.view.AddDeviceSuccessFragment
import hik.business.os.convergence.model.bean.RequestUpgradeDetectParam
import java.util.Collections

class UpgradeDetectSpan(private val fragment: AddDeviceSuccessFragment) :
    ClickableSpan() {
    override fun onClick(widget: View) {
        //upgrade
        val filter = IntentFilter(
            "ACTION_DEV_OPS_FINISH"
        )
        // Registration runs on every click before the presenter check, so the receiver is
        // registered even when no request is sent.
        LocalBroadcastManager.getInstance(fragment.requireContext())
            .registerReceiver(fragment.devOpsReceiver, filter)
        val presenter = fragment.presenter
        if (presenter != null) {
            val view = presenter.view

            if (view != null) {
                view.showLoading()
            }

            val paramHelper: RequestUpgradeDetectParam = RequestUpgradeDetectParam()
            paramHelper.setDeviceSerials(Collections.singletonList(presenter.deviceSerial))
            paramHelper.detectType = 0
            val single = DeviceServer.getInstance().requestMustUpgradeDetect(paramHelper)
            // The result (kind 0) and the error (kind 2) go to the presenter's view.
            ContentHelpers.applyIoMain(
                single
            ).subscribe(
                AddDeviceSuccessCallback(presenter, 0),
                AddDeviceSuccessCallback(presenter, 2)
            )
        }
    }

    /**
     * Uses the same fixed blue with no underline as the free package span.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.setColor(Color.parseColor("#3d57eb"))
        ds.isUnderlineText = false
    }
}
