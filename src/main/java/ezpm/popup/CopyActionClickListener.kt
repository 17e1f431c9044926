/*
 * Handles a tap on one action of a copy bubble. Action 0 puts the bubble's content on the
 * clipboard as plain text and shows a success toast. Any other value opens a tel: URI built from
 * the content, through the current activity. Both paths end by dismissing the bubble.
 */
package ezpm.popup

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.torvarex.AppHelper
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.upgrade.view.popup.CopyActionBubbleAttachPopup
import hik.common.os.commonwidget.toast.ToastEx

class CopyActionClickListener constructor(val popup: CopyActionBubbleAttachPopup, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        // action 0 copies the content, any other action dials it
        when (action) {
            0 -> {
                val clipManager = popup.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // "email" is only the clip's label; the copied text is the content whatever it
                // holds.
                val clip = ClipData.newPlainText("email", popup.content)
                clipManager.primaryClip = clip

                ToastEx.show(popup.context, popup.context.getString(R.string.kOSCVGCopySuccessfully))
            }
            else -> {
                val activity = AppHelper.getInstance().currentActivity
                // If no FragmentActivity is current, nothing is dialed and the bubble is still
                // dismissed.
                if (activity != null && activity is FragmentActivity) {
                    try {
                        // ACTION_VIEW on a tel: URI opens the dialer with the number filled in
                        // rather than placing the call.
                        val intent = Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("tel:${popup.content}")
                        )

                        // Assigning flags replaces any flags already set instead of adding to
                        // them.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK

                        activity.startActivity(intent)
                    } catch (e: Exception) {
                        // failing to open the dialer is ignored
                    }

                }
            }

        }
        popup.dismiss()
    }
}
