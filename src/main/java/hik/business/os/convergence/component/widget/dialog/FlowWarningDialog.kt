/*
 * Shows a two-button warning on download_not_in_wifi_dialog_layout. Each button first dismisses
 * the dialog, then runs the action stored in warningCallback.
 */
package hik.business.os.convergence.component.widget.dialog

import android.app.Dialog
import android.view.View
import android.widget.Button
import ezpm.dialog10.ClickCallback2
import ezpm.dialog10.NeutralButtonState
import hik.business.os.convergence.R

class FlowWarningDialog : BaseCommonDialog(
    R.layout.download_not_in_wifi_dialog_layout
) {
    /**
     * Set this before a button is pressed. If it is null, both buttons only dismiss. If content or
     * parameters is non-null but not a ClickCallback2, the cast throws.
     */
    var warningCallback: NeutralButtonState? = null

    override fun initView(inflaterView: View, dialog: Dialog) {
        virtualButton = inflaterView.findViewById<Button>(R.id.next_button)
        confirmButton = inflaterView.findViewById<Button>(R.id.cancel_button)
        virtualButton?.setOnClickListener {
            dismiss()
            // The state holds the next action in content and the cancel action in parameters.
            (warningCallback?.content as ClickCallback2?)?.onClick()
        }
        confirmButton?.setOnClickListener {
            dismiss()
            (warningCallback?.parameters as ClickCallback2?)?.onClick()
        }
    }
}
