/*
 * Shows intercom sirens as a bottom action sheet that stops growing at half the screen height. The
 * layout manager and adapter come from the widget package and receive this dialog. Each row tap
 * goes to a FunctionDispatcher built on this dialog, so what a pick does with onSelectCallback is
 * decided there.
 */
package ezpm.dialog9

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ezpm.devicesite.FunctionDispatcher
import ezpm.extdev.KeypadSettingCallback
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.widget.`IntercomSounderSelectDialog$ActionSheetLayoutManager` as ActionSheetLayoutManager
import com.hikvision.hikconnect.axiom2.widget.`IntercomSounderSelectDialog$ItemAdapter` as ItemAdapter

class IntercomSounderSelectDialog(
    @JvmField val context: Context,
    items: ArrayList<IntercomSirenInfo>,
    @JvmField val onSelectCallback: KeypadSettingCallback
) : Dialog(context, R.style.ActionSheetDialogStyle) {

    /**
     * A read-only view of the ArrayList passed in, not a copy.
     */
    @JvmField val items: List<IntercomSirenInfo> = items
    @JvmField var recyclerView: RecyclerView? = null
    @JvmField var adapter: ItemAdapter? = null
    @JvmField var maxHeight: Float = 500f
    @JvmField var selectedIndex: Int = -1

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
        maxHeight = metrics.heightPixels * 0.5f

        // maxHeight is already half the display height when the layout manager and adapter receive
        // this dialog.
        recyclerView?.layoutManager = ActionSheetLayoutManager(this, context)
        adapter = ItemAdapter(this, items)
        recyclerView?.adapter = adapter

        window?.apply {
            setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
            val attrs = attributes
            attrs?.width = -1
            attrs?.x = 0
            attrs?.y = 0
            this.attributes = attrs
        }

        // Only whole-row taps are wired here; no child-view listener is set.
        adapter?.setOnItemClickListener(FunctionDispatcher(this, 23))
    }
}
