/*
 * Shows operation modes as a bottom action sheet that stops growing at half the screen height and
 * checks the row at selectedIndex. selectItemByType can set that index before or after onCreate;
 * when it runs before, the adapter is still null and the check shows once the rows first bind.
 * onCreate measures the display for maxHeight, attaches the inner layout manager and adapter, and
 * sends both row taps and child-view taps to an OperationModeItemListener built on this dialog.
 */
package ezpm.dialog9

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
    @JvmField val context: Context,
    items: ArrayList<OperationModeHolder>,
    @JvmField val onSelectCallback: (OperationMode) -> Unit
) : Dialog(context, R.style.ActionSheetDialogStyle) {

    /**
     * The same list object the caller passed, viewed read-only.
     */
    @JvmField val items: List<OperationModeHolder> = items
    @JvmField var recyclerView: RecyclerView? = null
    @JvmField var adapter: ItemAdapter? = null
    @JvmField var maxHeight: Float = 500f
    @JvmField var presenter: OperationModeDialog? = null
    @JvmField var selectedIndex: Int = -1

    // Marks the item whose operation mode value equals type, or none (-1) if there is no match.
    fun selectItemByType(type: String) {
        // Example: modes with values "a", "b", "c" and type "b" give index 1; with duplicate
        // values the first match wins.
        selectedIndex = items.indexOfFirst { it.operationMode.value == type }
        // Rebinds every row so the old check mark clears and the new one shows.
        adapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_action_sheet_list_axiom2_component)

        recyclerView = findViewById(R.id.rv_list)
        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
            dismiss()
        }

        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        // Example: a 1600 px tall display gives maxHeight 800.
        maxHeight = metrics.heightPixels * 0.5f

        recyclerView?.layoutManager = ActionSheetLayoutManager(context)
        adapter = ItemAdapter(items)
        recyclerView?.adapter = adapter

        window?.apply {
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            val attrs = attributes
            // -1 is MATCH_PARENT, so the sheet spans the full width.
            attrs?.width = -1
            attrs?.x = 0
            attrs?.y = 0
            this.attributes = attrs
        }

        adapter?.setOnItemChildClickListener(OperationModeItemListener(this))
        adapter?.setOnItemClickListener(OperationModeItemListener(this))
    }

    /**
     * One row per operation mode with its name; the row at selectedIndex is checked. The
     * introduction icon is a child view whose tap the item listener handles on its own.
     */
    inner class ItemAdapter(list: List<OperationModeHolder>) :
        BaseQuickAdapter<OperationModeHolder, BaseViewHolder>(R.layout.item_area_type_select_dialog_axiom2_component, list) {
        override fun convert(helper: BaseViewHolder, item: OperationModeHolder?) {
            item?.let {
                helper.setText(R.id.tv_type, it.operationMode.resId)
                // indexOf goes by OperationModeHolder equality, so among equal holders only the
                // first position can show the check.
                helper.setVisible(R.id.iv_checked, selectedIndex == items.indexOf(it))
                helper.addOnClickListener(R.id.iv_introduce)
            }
        }
    }

    /**
     * Wraps a short list and caps a long one at maxHeight, where it scrolls.
     */
    inner class ActionSheetLayoutManager(context: Context) : LinearLayoutManager(context) {
        /**
         * The parent's hSpec is discarded, so maxHeight is the only height limit.
         */
        override fun setMeasuredDimension(childrenBounds: Rect?, wSpec: Int, hSpec: Int) {
            super.setMeasuredDimension(childrenBounds, wSpec,
                View.MeasureSpec.makeMeasureSpec(maxHeight.toInt(), View.MeasureSpec.AT_MOST))
        }
    }
}
