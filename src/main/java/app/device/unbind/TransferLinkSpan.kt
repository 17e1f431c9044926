/*
 * A clickable text span that logs a device-transfer entry event, tagged as coming from an add
 * failure, when it is tapped, then shows the transfer tip on the host activity.
 */
package app.device.unbind

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import app.common.AppPresenter
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.device.add.view.alreadyadded.AddFailActivity

class TransferLinkSpan(
        @JvmField val activity: AddFailActivity,
        @JvmField val hostActivity: AddFailActivity
) : ClickableSpan() {

    override fun onClick(widget: View) {
        FlurryReporter.logEnumEvent(
                FlurryAnalysisEnum.DEVICE_TRANSFER_ENTRY,
                mapOf(FlurryAnalysisEnum.DEVICE_TRANSFER_ENTRY_TYPE
                        to FlurryAnalysisEnum.DEVICE_TRANSFER_ENTRY_ADD_FAILURE))
        // The 2 is passed to showTransferTip without being checked or changed.
        AppPresenter.showTransferTip(hostActivity, 2)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Super is not called, so ClickableSpan's default link color and underline are not
        // applied; only this color is set.
        ds.color = ContextCompat.getColor(activity, R.color.oscvg_color_click)
    }
}
