/*
 * Formats a time label and hands it, with totalSeconds, to the dialog's progress update for every
 * kind.
 */
package ezpm.dialog10

import hik.business.os.convergence.component.widget.dialog.DeviceCountDownDialog
import java.util.Locale

class CountdownTask(val dialog: DeviceCountDownDialog, val totalSeconds: Int, val remainingSeconds: Int, val kind: Int) : Runnable {

  override fun run() {
    // E.g. total 300, remaining 45: (300 - 45) / 60 = 4, so the label reads 04:45.
    val mins = (totalSeconds - remainingSeconds) / 60
    val secs = remainingSeconds
    val formattedTime = String.format(
      Locale.ENGLISH,
      "%02d:%02d",
      mins,
      secs
    )

    with(dialog) {
      when (kind) {
        else -> updateProgress(totalSeconds, formattedTime)
      }
    }
  }
}
