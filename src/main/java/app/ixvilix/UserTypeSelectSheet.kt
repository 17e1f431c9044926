/*
 * Shows a bottom action sheet that lists user types as rows and is never taller than half the
 * screen. onCreate loads the layout and reads the display height to set the cap. It then attaches
 * the capped layout manager and an ItemAdapter over the items given at construction. Last, it pins
 * the full-width window to the bottom and routes both row taps and child-view taps to
 * IxviLixItemListener.
 */
package app.ixvilix

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickHandler
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import ezpm.dispatch9.DispatchFunction

/**
 * Each entry of list must be a UserTypeHolder or null, because ItemAdapter casts every item it
 * binds.
 */
class UserTypeSelectSheet(
    mContext: Context,
    list: ArrayList<Any>,
    @JvmField val onSelectBack: DispatchFunction
) : Dialog(mContext, R.style.ActionSheetDialogStyle) {
    var adapter: ItemAdapter? = null
    /**
     * Height cap in pixels, used only until onCreate replaces it with half the display height; the
     * layout manager reads it again on every measure pass.
     */
    var maxHeight = 500F
    var recyclerView: RecyclerView? = null
    @JvmField var selection: IxviLixDialog? = null
    val sheetContext: Context = mContext
    @JvmField val items: List<Any> = list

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
        // Example: a display 2400 px tall gives a cap of 1200 px.
        maxHeight = displayMetrics.heightPixels * 0.5f
        // The layout manager is attached after maxHeight is set, so the very first measure pass
        // already uses the half-screen cap.
        recyclerView?.layoutManager = ActionSheetLayoutManager(context)
        val itemLayout = R.layout.item_area_type_select_dialog_axiom2_component
        val itemAdapter = ItemAdapter(itemLayout, this.items)
        recyclerView?.adapter = itemAdapter
        adapter = itemAdapter
        val window = window
        // 81 = bottom, horizontally centred
        window?.setGravity(81)
        val attributes = window?.attributes
        // -1 is MATCH_PARENT, so the sheet spans the full screen width; x and y stay zero, which
        // keeps it flush with the bottom edge.
        attributes?.width = -1
        attributes?.x = 0
        attributes?.y = 0
        window?.setAttributes(attributes)
        // Each listener is a separate IxviLixItemListener instance, but both are bound to this
        // same sheet.
        itemAdapter.setOnItemChildClickListener(IxviLixItemListener(this))
        itemAdapter.setOnItemClickListener(IxviLixItemListener(this))
    }

    /**
     * Ignores the incoming height spec and measures at most maxHeight, so long lists scroll inside
     * the sheet.
     */
    inner class ActionSheetLayoutManager(context: Context) : LinearLayoutManager(context) {

        override fun setMeasuredDimension(childrenBounds: Rect?, wSpec: Int, hSpec: Int) {
            // With a 1200 px cap, a list needing 1800 px is measured at 1200 and scrolls. A list
            // needing 400 px keeps its 400, since AT_MOST only sets an upper bound.
            super.setMeasuredDimension(
                childrenBounds,
                wSpec,
                View.MeasureSpec.makeMeasureSpec(maxHeight.toInt(), View.MeasureSpec.AT_MOST)
            )
        }
    }

    /**
     * One row per UserTypeHolder: the type's name, the check mark hidden and the introduce icon
     * registered for child clicks. A null item leaves the recycled row unchanged.
     */
    class ItemAdapter(layoutResId: Int, data: List<Any>) :
        BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, data) {

        /**
         * A non-null item that is not a UserTypeHolder makes the cast throw. The check mark is
         * hidden on every bind, so a recycled row never keeps an earlier tick.
         */
        override fun convert(helper: BaseViewHolder, item: Any?) {
            (item as UserTypeHolder?)?.let {
                helper.setText(R.id.tv_type, it.ixviLix.nameId)
                helper.setVisible(R.id.iv_checked, false)
                helper.addOnClickListener(R.id.iv_introduce)
            }
        }
    }
}
