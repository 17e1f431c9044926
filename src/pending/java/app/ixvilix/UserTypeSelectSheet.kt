package app.ixvilix

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickHandler
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.dialog.IxviLixSelectDialog.ActionSheetLayoutManager
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.dialog.IxviLixSelectDialog.ItemAdapter
import ezpm.dispatch9.DispatchFunction

class UserTypeSelectSheet(
    mContext: Context,
    list: ArrayList<Any>,
    val onSelectBack: DispatchFunction
) : Dialog(mContext, R.style.ActionSheetDialogStyle) {
    var adapter: ItemAdapter? = null
    var maxHeight = 500F
    var recyclerView: RecyclerView? = null
    var selection: IxviLixDialog? = null
    val sheetContext: Context = mContext
    val items: List<Any> = list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_action_sheet_list_axiom2_component)
        recyclerView = findViewById(R.id.rv_list)
        findViewById<TextView>(R.id.tv_cancel)?.setOnClickListener(ClickHandler(this, 23))
        val context = sheetContext
        // "window" is the value of Context.WINDOW_SERVICE.
        val windowManager = context.getSystemService("window") as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Replaces the 500 default with half the screen height, so a 1920 px tall screen gives
        // 960.
        maxHeight = displayMetrics.heightPixels * 0.5f
        recyclerView?.layoutManager = ActionSheetLayoutManager(this, context)
        val itemLayout = R.layout.item_area_type_select_dialog_axiom2_component
        // The adapter is built over the same list the caller passed in, not a copy.
        val itemAdapter = ItemAdapter(itemLayout, this.items)
        recyclerView?.adapter = itemAdapter
        adapter = itemAdapter
        val window = window
        // 81 = bottom, horizontally centred
        window?.setGravity(81)
        val attributes = window?.attributes
        // -1 is MATCH_PARENT, so the sheet spans the full width; zero offsets keep it flush with
        // the bottom edge.
        attributes?.width = -1
        attributes?.x = 0
        attributes?.y = 0
        window?.setAttributes(attributes)
        // Child views and whole rows share one listener type, so both kinds of tap go to this
        // sheet.
        itemAdapter.setOnItemChildClickListener(IxviLixItemListener(this))
        itemAdapter.setOnItemClickListener(IxviLixItemListener(this))
    }
}
