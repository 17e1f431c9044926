/*
 * Binds the remark input to permissionRemarks on the InviteSiteViewmodel and shows a counter
 * against a 100-character limit. Each bind takes the old watcher off before loading the text, then
 * attaches a new one. Only one watcher stays on the field.
 */
package hik.business.os.convergence.feature.site.invite.model

import android.text.Editable
import android.text.TextWatcher

import hik.business.os.convergence.databinding.ItemHandoverPermissionRemarkBinding
import hik.business.os.convergence.feature.site.invite.permission.ui.PermissionConfigDeviceListAdapter.ListItem
import hik.business.os.convergence.feature.site.model.InviteSiteViewmodel

class RemarkVH(private val binding: ItemHandoverPermissionRemarkBinding) :
    AVelraVioVH(binding.root) {
    private val MAX_INPUT_LIMIT = 100
    /**
     * This is the last accepted text. afterTextChanged falls back to it when the input goes over
     * the limit.
     */
    private var currentText: String = ""
    private var textWatcher: TextWatcher? = null

    override fun bind(itemModel: ListItem) {
        val viewModel = itemModel.data as InviteSiteViewmodel
        binding.run {
            // Removing the watcher before setText keeps the old watcher from firing on this change
            // and saving the text into the previous item's model.
            textWatcher?.let { remarkInput.removeTextChangedListener(it) }
            //必须先设置一次值并且赋值给currentText
            currentText = viewModel.permissionRemarks ?: ""
            remarkInput.setText(currentText)

            remarkInput.setSelection(currentText.length)
            remarkCount.text = currentText.length.toString() + "/" + MAX_INPUT_LIMIT

            val watcher = object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?, start: Int, before: Int, count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // Over the limit, the model and counter keep the last accepted text. For
                    // example, a 101-character edit leaves both at the previous value.
                    if (s.toString().length > MAX_INPUT_LIMIT) {
                        updateText(currentText, viewModel)
                        return
                    }
                    updateText(s.toString(), viewModel)
                }
            }
            textWatcher = watcher
            remarkInput.addTextChangedListener(watcher)
        }
    }

    private fun updateText(text: String, viewModel: InviteSiteViewmodel) {
        currentText = text
        //更新并显示字数
        binding.remarkCount.text = currentText.length.toString() + "/" + MAX_INPUT_LIMIT

        viewModel.permissionRemarks = currentText
    }
}
