/*
 * Shows a bottom-anchored, full-width, single-choice list of IxviLixEnum values, with its height
 * capped at half the screen. The caller's list feeds ItemAdapter, which shows each value's name
 * text and hides the check mark. A tap on the row or on its iv_introduce view follows the same
 * path: that item's enum goes to onSelectBack before the dialog dismisses.
 */
package com.hikvision.hikconnect.axiom2.setting.usermanage.user.dialog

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
import com.hikvision.hikconnect.axiom2.setting.usermanage.model.IxviLixEnum

/**
 * Single-choice bottom sheet. Tapping a row reports its ixviLix to onSelectBack and
 * dismisses. Cancel dismisses without a callback.
 */
class IxviLixSelectDialog(
    private val mContext: Context,
    private val list: ArrayList<IxviLixItem>,
    val onSelectBack: (IxviLixEnum) -> Unit
) : Dialog(mContext, R.style.ActionSheetDialogStyle) {

    private var recyclerView: RecyclerView? = null
    private var adapter: ItemAdapter? = null
    private var dialogHeight = 500f

    companion object {

        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_action_sheet_list_axiom2_component)
        recyclerView = findViewById(R.id.rv_list)
        val cancelView = findViewById<TextView>(R.id.tv_cancel)
        cancelView?.setOnClickListener {
            dismiss()
        }
        val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outMetrics)
        // Half the display height, for example 1000 px on a 2000 px display;
        // ActionSheetLayoutManager reads it at measure time.
        dialogHeight = outMetrics.heightPixels * 0.5f
        recyclerView?.layoutManager = ActionSheetLayoutManager(mContext)
        adapter = ItemAdapter(list)
        recyclerView?.adapter = adapter

        window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        val layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.x = 0
        layoutParams?.y = 0
        window?.attributes = layoutParams
        // Child clicks come only from iv_introduce, which convert registers. They report the item
        // just as a row tap does, with the callback running before dismiss.
        adapter?.setOnItemChildClickListener { _, view, position ->
            val item = adapter?.getItem(position) as IxviLixItem
            adapter?.notifyDataSetChanged()
            onSelectBack(item.ixviLix)
            dismiss()
        }
        adapter?.setOnItemClickListener { _, view, position ->
            val item = adapter?.getItem(position) as IxviLixItem
            onSelectBack(item.ixviLix)
            dismiss()
        }
    }

    inner class ActionSheetLayoutManager(context: Context) : LinearLayoutManager(context) {

        override fun setMeasuredDimension(
            childrenBounds: Rect?,
            wSpec: Int,
            hSpec: Int
        ) {
            // Limits the height to at most dialogHeight regardless of the parent's spec, so a long
            // list scrolls inside the sheet instead of growing past half the screen.
            super.setMeasuredDimension(
                childrenBounds,
                wSpec,
                View.MeasureSpec.makeMeasureSpec(dialogHeight.toInt(), View.MeasureSpec.AT_MOST)
            )
        }
    }

    inner class ItemAdapter(list: List<IxviLixItem>) :
            BaseQuickAdapter<IxviLixItem, BaseViewHolder>(R.layout.item_area_type_select_dialog_axiom2_component, list) {

        /**
         * A null item binds nothing. Otherwise the check mark is hidden on every row, since no row
         * keeps a selected state here.
         */
        override fun convert(helper: BaseViewHolder, item: IxviLixItem?) {
            item?.let {
                helper.setText(R.id.tv_type, it.ixviLix.nameId)
                helper.setVisible(R.id.iv_checked, false)
                helper.addOnClickListener(R.id.iv_introduce)
            }
        }
    }

    /**
     * Wraps a single enum value; rows appear in the order of the caller's list.
     */
    class IxviLixItem(
        val ixviLix: IxviLixEnum
    )
}
