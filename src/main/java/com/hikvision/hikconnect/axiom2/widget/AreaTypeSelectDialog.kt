/*
 * Shows a bottom action sheet listing zone types, one row per ZoneItem, with each row's label
 * taken from its ZoneType's string resource. Tapping a row stores its index, moves the check mark
 * to that row, passes that ZoneType to onSelectBack and closes the dialog. The list height is
 * capped at half the display height by the custom layout manager, and the Cancel text only
 * dismisses.
 */
package com.hikvision.hikconnect.axiom2.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.constant.ZoneType
import ezpm.dialog9.DefendTypeDialog

class AreaTypeSelectDialog(
    val mContext: Context,
    list: ArrayList<ZoneItem>,
    val onSelectBack: (ZoneType) -> Unit
) : Dialog(mContext, R.style.ActionSheetDialogStyle) {

    val zoneItems: List<ZoneItem> = list
    var recyclerView: RecyclerView? = null
    var adapter: ItemAdapter? = null
    var dialogListener: DefendTypeDialog? = null
    var maxHeight = 500f
    /**
     * -1 means no row is checked; it is set only by a row tap.
     */
    var selectedIndex = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_action_sheet_list_axiom2_component)
        recyclerView = findViewById(R.id.rv_list)
        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener { dismiss() }
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        // For example, a 2400 px tall display limits the list to 1200 px.
        maxHeight = dm.heightPixels * 0.5f
        recyclerView?.layoutManager = ActionSheetLayoutManager(mContext)
        adapter = ItemAdapter(zoneItems)
        recyclerView?.adapter = adapter
        window?.apply {
            setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
            attributes = attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                x = 0
                y = 0
            }
        }
        adapter?.setOnItemChildClickListener { _, _, _ ->
        }
        // The index is stored and the rows are redrawn before the callback, so the checked state
        // is current even if the caller reopens the same dialog.
        adapter?.setOnItemClickListener { _, _, position ->
            selectedIndex = position
            adapter?.notifyDataSetChanged()
            onSelectBack(zoneItems[position].zoneType)
            dismiss()
        }
    }

    inner class ItemAdapter(list: List<ZoneItem>) :
        BaseQuickAdapter<ZoneItem, BaseViewHolder>(
            R.layout.item_area_type_select_dialog_axiom2_component,
            list
        ) {

        override fun convert(helper: BaseViewHolder, item: ZoneItem?) {
            if (item != null) {
                helper.setText(R.id.tv_type, item.zoneType.resId)
                // indexOf uses equals, which ZoneItem inherits from Any as identity, so each row
                // compares its own instance's first position with selectedIndex.
                val isVisible = selectedIndex == zoneItems.indexOf(item)
                helper.setVisible(R.id.iv_checked, isVisible)
                // Routes taps on the info icon to the adapter's child-click listener, not to the
                // row click that selects and dismisses.
                helper.addOnClickListener(R.id.iv_introduce)
            }
        }

    }

    inner class ActionSheetLayoutManager(context: Context) : LinearLayoutManager(context) {

        // Caps the list height at half the screen height.
        override fun setMeasuredDimension(childrenBounds: Rect?, wSpec: Int, hSpec: Int) {
            super.setMeasuredDimension(
                childrenBounds,
                wSpec,
                View.MeasureSpec.makeMeasureSpec(maxHeight.toInt(), View.MeasureSpec.AT_MOST)
            )
        }
    }

    class ZoneItem(val zoneType: ZoneType)
}
