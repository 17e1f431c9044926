/*
 * Handles the downloading dialog's buttons and uses each button's current label as the state. Kind
 * 0 reads virtualButton and any other kind reads confirmButton. Depending on that label, it
 * restarts the download, retries the upgrade, closes, or runs a callback taken from the dialog's
 * download state and then dismisses.
 */
package ezpm.dialog10

import android.view.View
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.widget.dialog.DownloadingDialog

class DownloadingClickListener(val dialog: DownloadingDialog, val kind: Int) : View.OnClickListener {
  override fun onClick(v: View) {
    with(dialog) {
      when (kind) {
        0 -> {
          // Labels are compared with localized strings, so the check follows the app's current
          // language; a ReDownload label puts the view back in its in-progress look.
          if (virtualButton?.text.toString() == App.sInstance!!.getString(R.string.kOSCVGReDownload)) {
            waitTipsText?.setText(App.sInstance!!.getString(R.string.kOSCVGInDownloading))
            errorIcon?.visibility = View.GONE
            progressBar?.visibility = View.VISIBLE
            virtualButton?.setText(App.sInstance!!.getString(R.string.kOSCVGDownloadOnBackground))
            confirmButton?.setText(App.sInstance!!.getString(R.string.kOSCVGDownloadOnCancel))

            // Dismissible downloads hide both buttons while downloading.
            if (downloadState?.dismissible == true) {
              virtualButton?.visibility = View.GONE
              confirmButton?.visibility = View.GONE
            }

            downloadState?.positiveAction?.onClick()
          } else if (virtualButton?.text.toString() == App.sInstance!!.getString(R.string.kOSCVGReUpgrade)) {
            downloadState?.negativeAction?.onClick()
          } else {
            (downloadState?.content as ClickCallback2?)?.onClick()
            dismiss()
          }
        }

        else -> {
          if (confirmButton?.text.toString() == App.sInstance!!.getString(R.string.kOSCVGClose)) {
            downloadState?.neutralAction?.onClick()
          } else {
            (downloadState?.parameters as ClickCallback2?)?.onClick()
            dismiss()
          }
        }
      }
    }
  }
}
