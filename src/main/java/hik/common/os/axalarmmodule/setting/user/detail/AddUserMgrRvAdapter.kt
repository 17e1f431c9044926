/*
 * Binds each shared option item to a checkbox row and forwards user toggles to the dialog by item
 * id. Each row shows the item text and checked state, hides the tips icon, and is dimmed to 0.4
 * alpha with a disabled checkbox when isEnabled is false.
 */
package hik.common.os.axalarmmodule.setting.user.detail

import androidx.appcompat.widget.AppCompatCheckBox

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.setting.user.model.MgrPopupItem

class AddUserMgrRvAdapter<T>(
    private val options: List<MgrPopupItem<T>>,
    private val onCheckedChanged: (String, Boolean) -> Unit
) : BaseQuickAdapter<MgrPopupItem<T>, BaseViewHolder>(
    R.layout.ax_alarm_mgr_checked_item,
    options
) {
    override fun convert(helper: BaseViewHolder, item: MgrPopupItem<T>?) {
        // Clearing the listener before setChecked stops a recycled row from reporting the newly
        // bound state as a toggle of its previous item.
        helper.getView<AppCompatCheckBox>(R.id.check_box).setOnCheckedChangeListener(null)
        if (item != null) {
            helper.setChecked(R.id.check_box, item.isChecked)
            helper.setVisible(R.id.iv_tips, false)
            helper.setText(R.id.check_box,item.text)
            if (item.isEnabled) {
                helper.setAlpha(R.id.root_view, 1.0f)
                helper.setEnabled(R.id.check_box, true)
            } else {
                helper.setAlpha(R.id.root_view, 0.4f)
                helper.setEnabled(R.id.check_box, false)
            }
        }
        helper.addOnClickListener(R.id.iv_tips)
        // Attached after binding, so only later user toggles reach the dialog; for a null item the
        // listener does nothing.
        helper.getView<AppCompatCheckBox>(R.id.check_box).setOnCheckedChangeListener { compoundButton, isChecked ->
            if (item != null) {
                onCheckedChanged(item.id!!, isChecked)
            }
        }
    }
}
