/*
 * Handles the two buttons of the free co-branding pop-up, selected by kind: kind 0 accepts
 * co-branding and ends its dialog task, while any other kind opens the co-branding draw page.
 */
package ezpm.dialog10

import android.view.View
import dialog.manager.DialogTaskManager
import app.navigation.EntryProvider
import ezpm.upgrade4.SupportUpgradeManager
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.widget.dialog.FreeGetCoBrandingPop

class CoBrandingClickListener(val dialog: FreeGetCoBrandingPop, val kind: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    when (kind) {
      0 -> {
        SupportUpgradeManager.operateCoBranding(1, true)
        dialog.dismiss()
        // Also clears the queued task named CoBrandingDialogTask, not just this pop-up.
        DialogTaskManager.dismissTask("CoBrandingDialogTask")
      }

      else -> {
        dialog.dismiss()
        EntryProvider.getFrameEntry().openFlutterPage(
          dialog.activity,
          "draw_co_branding_page",
          null
        )
        // Logs the page visit with a single INFO entry that marks the co-branding alert as its
        // origin.
        FlurryReporter.logEnumEvent(
          FlurryAnalysisEnum.VISIT_DRAW_COBRANDING_PAGE,
          java.util.Collections.singletonMap(
            FlurryAnalysisEnum.INFO,
            FlurryAnalysisEnum.VISIT_DRAW_COBRANDING_PAGE_TYPE_COBRANDING_ALERT
          )
        )
      }
    }
  }
}
