/*
 * Shows a bottom-anchored, full-width sheet listing operation modes, with a check mark on the one
 * chosen through selectType. Tapping a row or its introduce icon passes that row's OperationMode
 * to onSelectBack and closes the sheet. The list's height is capped by ActionSheetLayoutManager,
 * which reads maxHeight; onCreate sets maxHeight to half the screen height before the list is
 * measured.
 */
package com.hikvision.hikconnect.axiom2.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.constant.OperationMode

class OperationModeSelectDialog(
    mContext: Context,
    list: ArrayList<OperationModeItem>,
    onSelectBack: (OperationMode) -> Unit
) : Dialog(mContext, R.style.ActionSheetDialogStyle) {
    val dialogContext: Context = mContext
    var adapter: ItemAdapter? = null
    var recyclerView: RecyclerView? = null
    var maxHeight = 500f
    val operationModes: List<OperationModeItem> = list
    val onSelectBack: (OperationMode) -> Unit = onSelectBack
    /**
     * Index into operationModes of the checked row; -1 means no row shows a check.
     */
    var selectedIndex = -1

    companion object {
        const val INITIAL_INDEX = 0
    }

    fun selectType(type: String) {
        // indexOfFirst gives -1 when no mode's value equals type, so an unknown type clears the
        // check.
        selectedIndex = operationModes.indexOfFirst {
            type.let { t -> t == it.operationMode.value }
        }
        // Before onCreate the adapter is still null, so only the index is stored; rows read it
        // when they are first bound.
        adapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_action_sheet_list_axiom2_component)
        recyclerView = findViewById(R.id.rv_list)

        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
            dismiss()
        }

        val windowManager = dialogContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // The list may take at most half of the screen height
        maxHeight = displayMetrics.heightPixels * 0.5f

        recyclerView?.layoutManager = ActionSheetLayoutManager(dialogContext)
        adapter = ItemAdapter(operationModes)
        recyclerView?.adapter = adapter

        // Pins the window to the bottom at full width; the attributes are assigned back so the
        // window applies the changed values.
        window?.apply {
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                x = 0
                y = 0
            }.also {
                window?.attributes = it
            }
        }

        // Child clicks come only from iv_introduce, which convert registers, so tapping that icon
        // also selects the row.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            onSelectBack(operationModes[position].operationMode)
            dismiss()
        }

        adapter?.setOnItemClickListener { _, _, position ->
            onSelectBack(operationModes[position].operationMode)
            dismiss()
        }
    }

    class OperationModeItem(
        val operationMode: OperationMode
    )

    inner class ItemAdapter(
        list: List<OperationModeItem>
    ) : BaseQuickAdapter<OperationModeItem, BaseViewHolder>(
        R.layout.item_area_type_select_dialog_axiom2_component,
        list
    ) {
        override fun convert(helper: BaseViewHolder, item: OperationModeItem?) {
            item?.let {
                helper.setText(R.id.tv_type, it.operationMode.resId)
                // indexOf matches by identity here, since OperationModeItem does not override
                // equals.
                helper.setVisible(R.id.iv_checked, selectedIndex == operationModes.indexOf(it))
                helper.addOnClickListener(R.id.iv_introduce)
            }
        }
    }

    inner class ActionSheetLayoutManager(context: Context) :
        LinearLayoutManager(context) {
        override fun setMeasuredDimension(
            childrenBounds: Rect?,
            wSpec: Int,
            hSpec: Int
        ) {
            // Replaces the parent's height spec with AT_MOST maxHeight, so with maxHeight 1000 a
            // 600-pixel list stays 600 pixels and a 1400-pixel list is held to 1000 and scrolls.
            super.setMeasuredDimension(
                childrenBounds, wSpec,
                View.MeasureSpec.makeMeasureSpec(
                    maxHeight.toInt(),
                    View.MeasureSpec.AT_MOST
                )
            )
        }
    }
}
