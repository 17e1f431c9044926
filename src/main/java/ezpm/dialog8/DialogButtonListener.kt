package ezpm.dialog8

import android.content.DialogInterface
import ezpm.dialog9.EditTextDialogBuilder

/**
 * One listener type serves many dialogs. actionId picks the handler, and an id not listed below
 * only dismisses the dialog.
 */
class DialogButtonListener(val actionId: Int) : DialogInterface.OnClickListener {

    // actionId 1 点击时不做任何处理。
    constructor(builder: EditTextDialogBuilder) : this(1)

    /**
     * Ids 1, 3, 4 and 6 ignore the click; every other id, listed or not, dismisses the dialog.
     * `which` is never read, so every button reacts the same.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (actionId) {
            // The dialogs these ids served (SimpleApNetConfigFailActivity, the private-area
            // fragment and presenter, DialogUtils' AP dialogs, the signal test) now set their own
            // listeners; the ids keep those listeners' bodies: dismiss, or ignore the click.
            0 -> dialog.dismiss()
            1 -> {
            }
            2 -> dialog.dismiss()
            3 -> {
            }
            4 -> {
            }
            5 -> dialog.dismiss()
            6 -> {
            }
            7 -> dialog.dismiss()
            8 -> dialog.dismiss()
            9 -> dialog.dismiss()
            10 -> dialog.dismiss()
            11 -> dialog.dismiss()
            12 -> {
                dialog.dismiss()
            }
            13 -> {
                dialog.dismiss()
            }
            14 -> {
                dialog.dismiss()
            }
            15 -> {
                dialog.dismiss()
            }
            16 -> {
                dialog.dismiss()
            }
            17 -> {
                dialog.dismiss()
            }
            18 -> {
                dialog.dismiss()
            }
            19 -> {
                dialog.dismiss()
            }
            20 -> dialog.dismiss()
            21 -> dialog.dismiss()
            22 -> dialog.dismiss()
            23 -> dialog.dismiss()
            24 -> dialog.dismiss()
            25 -> dialog.dismiss()
            26 -> dialog.dismiss()
            27 -> dialog.dismiss()
            28 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }

    private fun handleAction(dialog: DialogInterface, which: Int) {
    }
}
