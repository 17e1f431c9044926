/*
 * Provides a centered popup with a close button that can also close itself after a countdown,
 * reporting every dismissal through a callback. Both the close button and the countdown end in the
 * overridden dismiss, so onDismiss runs for each.
 */
package hik.business.os.convergence.feature.device.add.scan

import android.app.Activity
import androidx.lifecycle.lifecycleScope
import com.lxj.xpopup.core.CenterPopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.lxj.xpopup.animator.PopupAnimator
import com.lxj.xpopup.animator.TranslateAnimator
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.PopAddDeviceScanCodeBinding
import hik.common.os.scanqrcode.type.ScanCodeType
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onCompletion

class AddDeviceScanCodePop(val activity: Activity) : CenterPopupView(activity) {
    private val type = ScanCodeType.QRCode
    /**
     * Read only in onCreate, so it must be set before the popup is created.
     */
    var autoScan = false
    var onDismiss: (() -> Unit)? = null

    override fun onCreate() {
        PopAddDeviceScanCodeBinding.bind(popupImplView).closeIv.setOnClickListener {
            dismiss()
        }

        if (autoScan) {
            // Counts down from 3 to 0, one step per second, then closes the popup
            lifecycleScope.launchWhenResumed {
                // Each of the four values waits 1000 ms before it is emitted, so the popup closes
                // after about four seconds; if the scope is cancelled first, cause is non-null and
                // no dismiss happens.
                flow {
                    (3 downTo 0).forEach {
                        delay(1000)
                        emit(it)
                    }
                }.onCompletion { cause ->
                    if (cause == null) dismiss()
                }.collect()
            }
        }
    }

    override fun dismiss() {
        // The callback runs before the parent's dismissal, on every call.
        onDismiss?.invoke()
        super.dismiss()
    }

    override fun getImplLayoutId() = R.layout.pop_add_device_scan_code

    override fun getPopupAnimator(): PopupAnimator {
        return TranslateAnimator(popupImplView, 600, PopupAnimation.NoAnimation)
    }

}
