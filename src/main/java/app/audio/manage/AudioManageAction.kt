/*
 * Runs one of two popup-menu actions for the list item at index, chosen by variant. Variant 0 asks
 * for confirmation before deleting the local voice file. Any other value opens the rename dialog,
 * prefilled from the item's PcmModel. Both branches then dismiss the fragment's popup window.
 */
package app.audio.manage

import android.app.AlertDialog
import app.dialog.DialogClickListener
import ezpm.dialog8.DialogButtonListener
import ezpm.pcm.PcmModel
import com.hikvision.hikconnect.audioprocess.R
import com.hikvision.hikconnect.audioprocess.manage.CustomAudioManageFragment

class AudioManageAction(
    val fragment: CustomAudioManageFragment,
    val index: Int,
    val variant: Int
) : () -> Unit {

    override fun invoke() {
        when (variant) {
            0 -> {
                val context = fragment.requireContext()
                // Confirming passes the fragment and index on to DialogClickListener, so the
                // deletion itself happens only there and not in this action.
                val dialog = AlertDialog.Builder(context)
                    .setMessage(R.string.delete_local_voice_tips)
                    .setPositiveButton(R.string.hc_btn_ensure, DialogClickListener(fragment, index, 2))
                    .setNegativeButton(R.string.hc_public_cancel, DialogButtonListener(28))
                    .create()
                dialog.show()
                // The popup closes once the dialog is up.
                val popupWindow = fragment.customPopup.value
                popupWindow.dismiss()
            }
            else -> {
                val manageFragment = fragment
                val adapter = manageFragment.adapter
                // index must be a valid items position that holds a PcmModel.
                val model = adapter.items[index] as PcmModel
                val title = manageFragment.getString(R.string.rename_voice_file_tip)
                // The edit dialog is seeded with the text kept in deviceId and with both stored
                // paths of the same model.
                manageFragment.showEditDialog(title, model.deviceId, model.filePath, model.filePathNew, false)
                val popupWindow = fragment.customPopup.value
                popupWindow.dismiss()
            }
        }
    }
}
