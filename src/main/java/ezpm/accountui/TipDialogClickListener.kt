/*
 * Handles the buttons of an authenticating tip dialog by kind, and every branch dismisses the
 * dialog. Kind 2 then opens the contact page in Flutter. Kind 0 logs an analytics event and opens
 * a web contact page.
 */
package ezpm.accountui

import android.view.View
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.flurry.MeAnalysis
import hik.business.os.convergence.feature.me.about.AboutWebActivity
import hik.business.os.convergence.feature.me.account.AuthenticatingTipDialog
import app.navigation.EntryProvider

internal class TipDialogClickListener(private val dialog: AuthenticatingTipDialog, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> {
                val curTime = System.currentTimeMillis()
                // Ignore clicks within 500 ms of the previous one
                if (curTime - dialog.timestamp < 500L) {
                    return
                }
                dialog.timestamp = curTime
                dialog.dismiss()
                EntryProvider.getFrameEntry().openFlutterPage(dialog.requireContext(), "ep_contact_us", null)
            }
            0 -> {
                dialog.dismiss()
                FlurryReporter.logEventSafely(MeAnalysis.EventId.ME_EVENT_3.eventId)
                AboutWebActivity.openAboutWeb(dialog.requireContext(), "", "https://www.vendor.example/en/about-us/contact-us/")
            }
            1 -> {
                dialog.dismiss()
            }
            else -> {
                dialog.dismiss()
            }
        }
    }
}
