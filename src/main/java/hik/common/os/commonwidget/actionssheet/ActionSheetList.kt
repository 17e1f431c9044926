/*
 * Shows a bottom sheet that lists entries in a ListView above a cancel row. A Builder collects the
 * listeners, the data list and the cancel flags. The dialog keeps the Builder and reads it in
 * bindDialog and bindView, so anything changed on the Builder before binding still takes effect.
 * Tapping a row reports that entry and dismisses the sheet. Tapping the cancel row reports
 * onCancel, and the back key or a touch outside goes to the DialogInterface cancel listener.
 */
package hik.common.os.commonwidget.actionssheet

import android.app.Dialog
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.fragment.inner.AbsBottomDialog
import hik.common.os.commonwidget.util.Util

class ActionSheetList(private val builder: Builder): AbsBottomDialog() {

    override val layoutRes = R.layout.os_cw_actionsheet_list

    override val fragmentTag = "ActionSheetList"

    class Builder {
        internal var cancelListener: DialogInterface.OnCancelListener? = null

        internal var onItemChooseListener: OnItemChooseListener? = null

        /**
         * The caller's list itself is kept, not a copy, and row positions index straight into it
         * when a row is clicked.
         */
        internal var moduleDatas: ArrayList<out ActionSheetDataEntry> = ArrayList()

        internal var isCancelable = true
        internal var isCancelableOnTouchOutSide = true


        fun build() = ActionSheetList(this)

        fun setCancelListener(cancelListener: DialogInterface.OnCancelListener) = apply {
            this.cancelListener = cancelListener
        }

        fun setCancelable(isCancelable: Boolean) = apply {
            this.isCancelable = isCancelable
        }

        fun setCancelableOnTouchOutSide(isCancelableOnTouchOutSide: Boolean) = apply {
            this.isCancelableOnTouchOutSide = isCancelableOnTouchOutSide
        }

        fun <T:ActionSheetDataEntry>setDatList(dataList: ArrayList<T>) = apply {
            moduleDatas = dataList
        }

        fun setOnItemChooseListener(onItemChooseListener: OnItemChooseListener) = apply {
            this.onItemChooseListener = onItemChooseListener
        }
    }

    /**
     * The list is sized to its row count, capped at seven rows, using the first row's measured
     * height for every row. For example, with 100px rows, 3 rows give 300px and 10 rows give
     * 700px, so the list then scrolls.
     */
    private fun setListViewHeight(listView: ListView) {
        // 获取ListView对应的Adapter
        val listAdapter = listView.adapter ?: return
        if (listAdapter.count == 0) {
            // Here -1 is MATCH_PARENT, and an empty list gets zero height.
            listView.layoutParams = LinearLayout.LayoutParams(-1, 0)
            return
        }

        // 设置列表高度不大于7个item的高度
        val adapter = listAdapter.getView(0, null, listView)
        // A measure spec of 0 is UNSPECIFIED, so the row reports its natural height.
        adapter.measure(0, 0) // 计算子项View 的宽高
        val measuredHeight = adapter.measuredHeight
        val count = listAdapter.count
        listView.layoutParams = if (count <= 7) {
            LinearLayout.LayoutParams(-1, measuredHeight * count)
        } else {
            LinearLayout.LayoutParams(-1, measuredHeight * 7)
        }
    }

    override fun bindDialog(dialog: Dialog) {
        dialog.setCancelable(builder.isCancelable)
        dialog.setCanceledOnTouchOutside(builder.isCancelableOnTouchOutSide)
        dialog.setOnCancelListener {
            builder.cancelListener?.onCancel(it)
            it.dismiss()
        }
        // The back key is always consumed, even when the sheet is not cancelable, so it never
        // reaches other handlers. When cancelable, the key calls the cancel listener directly and
        // dismisses.
        dialog.setOnKeyListener { di, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (builder.isCancelable) {
                    builder.cancelListener?.onCancel(di)
                    di.dismiss()
                }
                true
            } else {
                false
            }
        }
    }

    override fun bindView(v: View) {
        val listView = v.findViewById<ListView>(R.id.listView)

        val cancelView = v.findViewById<TextView>(R.id.cancelTv)
        cancelView.text = Util.getStringByKey(v.context, "kOSCVGCancel")
        // This reports through OnItemChooseListener.onCancel, not through the DialogInterface
        // cancel listener.
        cancelView.setOnClickListener {
            builder.onItemChooseListener?.onCancel()
            dismiss()
        }

        listView.adapter = ActionSheetListAdapter(requireContext(), builder.moduleDatas)

        // The position maps straight onto moduleDatas, so the adapter must keep the list's order.
        listView.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            builder.onItemChooseListener?.onItemChoose(builder.moduleDatas[position])
            dismiss()
        }

        // This runs after the adapter is set, because setListViewHeight returns without changing
        // anything when there is no adapter.
        setListViewHeight(listView)
    }
}
