package ezpm.dialog9

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.dispatch5.DispatchAction
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.setting.zone.DefendZoneSettingListActivity
import com.hikvision.hikconnect.axiom2.widget.AreaTypeSelectDialog.ActionSheetLayoutManager
import com.hikvision.hikconnect.axiom2.widget.AreaTypeSelectDialog.ItemAdapter

/**
 * Bottom action sheet of zone types for DefendZoneSettingListActivity. Clicks go to a
 * ZoneTypeItemListener bound to this dialog.
 */
class AreaTypeSelectDialog(
    @JvmField val activity: DefendZoneSettingListActivity,
    @JvmField val items: ArrayList<Any>,
    @JvmField val onSelectCallback: DispatchAction
) : Dialog(activity, R.style.ActionSheetDialogStyle) {

    @JvmField var recyclerView: RecyclerView? = null
    @JvmField var adapter: ItemAdapter? = null
    @JvmField var maxHeight: Float = 500f
    @JvmField var presenter: DefendTypeDialog? = null
    /**
     * -1 until an item is selected.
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
        // Half the activity display height. For example, 2400 px gives a maxHeight of 1200.
        maxHeight = metrics.heightPixels * 0.5f

        recyclerView?.layoutManager = ActionSheetLayoutManager(this, activity)
        adapter = ItemAdapter(this, items)
        recyclerView?.adapter = adapter

        window?.apply {
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            val attrs = attributes
            // -1 (MATCH_PARENT) stretches the sheet across the whole width, with zero x/y offsets.
            attrs?.width = -1
            attrs?.x = 0
            attrs?.y = 0
            this.attributes = attrs
        }

        adapter?.setOnItemChildClickListener(ZoneTypeItemListener(this))
        adapter?.setOnItemClickListener(ZoneTypeItemListener(this))
    }
}
