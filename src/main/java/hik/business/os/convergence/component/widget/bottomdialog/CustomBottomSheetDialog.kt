/*
 * Shows a bottom sheet that lists items as tappable text rows under an optional title, and reports
 * the tapped index and item through callback. Set title, items and callback before the popup is
 * created, because onCreate reads them once to build the rows. The cancel view only dismisses.
 */
package hik.business.os.convergence.component.widget.bottomdialog

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import hik.business.os.convergence.R
import hik.business.os.convergence.databinding.DialogCustomBottomSheetBinding

class CustomBottomSheetDialog<T : Any>(context: Context) : BaseBottomPopupView(context) {

    var title: String = ""
    var items: List<T> = listOf()
    /**
     * Receives (index, item) from a row tap. Its return value is ignored, and a tap does not
     * dismiss the popup.
     */
    var callback: ((Any?, Any?) -> Any?)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_custom_bottom_sheet
    }

    override fun onCreate() {
        val binding = DialogCustomBottomSheetBinding.bind(popupImplView)
        // An empty title hides the title row entirely.
        binding.titleTv.visibility = if (TextUtils.isEmpty(title)) View.GONE else View.VISIBLE
        binding.titleTv.text = title
        // Clears any earlier rows so that a repeated onCreate does not add them twice.
        binding.listLayout.removeAllViews()
        items.onEachIndexed { index, item ->
            val itemTv =
                LayoutInflater.from(context).inflate(R.layout.item_type_a_select, binding.listLayout, false) as TextView
            // The row text comes from toString, so an Int item 5 shows as "5".
            itemTv.text = item.toString()
            itemTv.setOnClickListener {
                callback?.invoke(index, item)
            }
            binding.listLayout.addView(itemTv)
        }
        binding.cancel.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        const val defaultPosition = 0
    }
}
