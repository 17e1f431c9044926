/*
 * Shows zone types as a bottom action sheet whose list stops growing at half the screen height and
 * then scrolls. onCreate measures the display to set maxHeight, then attaches
 * ActionSheetLayoutManager, which reads maxHeight whenever it measures, and ItemAdapter, which
 * checks the row at selectedIndex. Both row taps and taps on a row's child views go to a
 * ZoneTypeItemListener built on this dialog, so the handling of a pick happens there.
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
import app.dispatch5.DispatchAction
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity

/**
 * items goes to ItemAdapter unchanged, so the rows and the check-mark lookup read the same list.
 */
class AreaTypeSelectDialog(
    @JvmField val activity: DefendZoneSettingListActivity,
    @JvmField val items: ArrayList<Any>,
    @JvmField val onSelectCallback: DispatchAction
) : Dialog(activity, R.style.ActionSheetDialogStyle) {

    @JvmField var recyclerView: RecyclerView? = null
    @JvmField var adapter: ItemAdapter? = null
    /**
     * Default until onCreate sets it to half the display height, which happens before the layout
     * manager is attached.
     */
    @JvmField var maxHeight: Float = 500f
    @JvmField var presenter: DefendTypeDialog? = null
    /**
     * -1 leaves every row unchecked, since no list index equals it.
     */
    @JvmField var selectedIndex: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_action_sheet_list_axiom2_component)

        recyclerView = findViewById(R.id.rv_list)
        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener {
            dismiss()
        }

        val display = (activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val metrics = DisplayMetrics()
        display.getMetrics(metrics)
        // Example: a 2000 px tall display gives maxHeight 1000, so the list grows up to 1000 px
        // and then scrolls.
        maxHeight = metrics.heightPixels * 0.5f

        recyclerView?.layoutManager = ActionSheetLayoutManager(activity)
        adapter = ItemAdapter(items)
        recyclerView?.adapter = adapter

        window?.apply {
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            val attrs = attributes
            // -1 is MATCH_PARENT, so the sheet spans the full width at the bottom edge with no
            // offset.
            attrs?.width = -1
            attrs?.x = 0
            attrs?.y = 0
            this.attributes = attrs
        }

        adapter?.setOnItemChildClickListener(ZoneTypeItemListener(this))
        adapter?.setOnItemClickListener(ZoneTypeItemListener(this))
    }

    /**
     * One row per zone type with its name; the row at selectedIndex is checked. The introduction
     * icon is a child view whose tap the item listener handles on its own.
     */
    inner class ItemAdapter(list: List<Any>) :
        BaseQuickAdapter<Any, BaseViewHolder>(R.layout.item_area_type_select_dialog_axiom2_component, list) {
        override fun convert(helper: BaseViewHolder, item: Any?) {
            (item as ZoneTypeHolder?)?.let {
                helper.setText(R.id.tv_type, it.zoneType.resId)
                // Each element must be a ZoneTypeHolder, and a null row binds nothing;
                // ZoneTypeHolder has no equals, so indexOf matches by instance.
                helper.setVisible(R.id.iv_checked, selectedIndex == items.indexOf(it))
                helper.addOnClickListener(R.id.iv_introduce)
            }
        }
    }

    /**
     * Wraps a short list and caps a long one at maxHeight, where it scrolls.
     */
    inner class ActionSheetLayoutManager(context: Context) : LinearLayoutManager(context) {
        override fun setMeasuredDimension(childrenBounds: Rect?, wSpec: Int, hSpec: Int) {
            super.setMeasuredDimension(childrenBounds, wSpec,
                View.MeasureSpec.makeMeasureSpec(maxHeight.toInt(), View.MeasureSpec.AT_MOST))
        }
    }
}
