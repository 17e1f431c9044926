/*
 * Shows a bottom-anchored, full-width sheet that lists zones with checkboxes and reports the ids
 * of the checked zones to the caller. Each row's checkbox flips the checked flag on its ZoneItem.
 * resetSelect then recounts the list to refresh the "selected of total" title, both when the sheet
 * is shown and after every toggle. Confirm collects the zoneIds of checked items from the
 * constructor list into a set, passes it to okSelect and dismisses; close dismisses with no
 * callback. A custom layout manager caps the list height at 70% of the screen height.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.hikvision.hikconnect.axiom2.R

class AreaLinkSelectDialog(
    private val mContext: Context,
    private val list: ArrayList<ZoneItem>,
    val okSelect: (MutableSet<Int>) -> Unit
) : Dialog(mContext, R.style.ActionSheetDialogStyle) {

    private var recyclerView: RecyclerView? = null
    private var adapter: ItemAdapter? = null
    private var titleView: TextView? = null
    /**
     * Height cap in pixels for the list. onCreate replaces it before the layout manager is
     * attached, so measuring uses the screen-based value rather than this default.
     */
    private var dialogHeight = 500f
    private var checkedAll = false

    companion object {

        const val DEFAULT_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_area_link_list_axiom2_component)
        recyclerView = findViewById(R.id.rv_list)
        val selectAllTV = findViewById<TextView>(R.id.tv_channel_name)
        titleView = findViewById<TextView>(R.id.tv_title)
        val selectTV = findViewById<TextView>(R.id.tv_select)
        findViewById<ImageView>(R.id.iv_confirm)?.setOnClickListener {
            // Because this is a set, equal zoneIds collapse into one entry. If nothing is checked,
            // okSelect still receives an empty set.
            val selectedExtId = hashSetOf<Int>()
            list.forEach {
                if (it.checked) {
                    selectedExtId.add(it.zoneId)
                }
            }
            okSelect(selectedExtId)
            dismiss()
        }
        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener {
            dismiss()
        }

        val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(outMetrics)
        // Example: a 2000 px tall display gives a 1400 px cap, which ActionSheetLayoutManager
        // applies as an AT_MOST limit.
        dialogHeight = outMetrics.heightPixels * 0.7f
        recyclerView?.layoutManager = ActionSheetLayoutManager(mContext)
        val dividerItemDecoration = DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_recycler_view_line)
        drawable?.let {
            dividerItemDecoration.setDrawable(drawable)
        }
        recyclerView?.addItemDecoration(dividerItemDecoration)
        adapter = ItemAdapter(list)
        recyclerView?.adapter = adapter

        window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        val layoutParams = window?.attributes
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.x = 0
        layoutParams?.y = 0
        window?.attributes = layoutParams
        // Recounts on every show, so the title matches checked flags that may have changed since
        // the previous show.
        this.setOnShowListener {
            resetSelect()
        }
        // ItemAdapter registers only select_cb as a child click target, so only checkbox taps
        // toggle. The tapped row is rebound and the title recounted.
        adapter?.setOnItemChildClickListener { _, view, position ->
            val item = adapter?.getItem(position) as ZoneItem
            item.checked = !item.checked
            adapter?.notifyItemChanged(position)
            resetSelect()
        }
    }

    /**
     * Scans the list to set checkedAll only when every item is checked, which is also true for an
     * empty list. It then writes the checked count and the list size into selected_amount; for
     * example, 3 of 5 checked gives the arguments 3 and 5.
     */
    private fun resetSelect() {
        // 当前勾选数量是否和整个列表数量一致
        var currentSelectAll = true
        list.forEach {
            if (!it.checked) {
                currentSelectAll = false
                return@forEach
            }
        }

        checkedAll = currentSelectAll

        // 取出当前勾选数量
        var checkedAmount = list.count {
            it.checked
        }

        titleView?.text = String.format(
            mContext.getString(R.string.selected_amount), checkedAmount, list.size
        )
    }

    inner class ActionSheetLayoutManager(context: Context) : LinearLayoutManager(context) {

        /**
         * Ignores the incoming height spec and measures at most dialogHeight, so short lists wrap
         * their content while long ones stop at the cap and scroll.
         */
        override fun setMeasuredDimension(
            childrenBounds: Rect?,
            wSpec: Int,
            hSpec: Int
        ) {
            super.setMeasuredDimension(
                childrenBounds,
                wSpec,
                View.MeasureSpec.makeMeasureSpec(dialogHeight.toInt(), View.MeasureSpec.AT_MOST)
            )
        }
    }

    inner class ItemAdapter(list: List<ZoneItem>) :
            BaseQuickAdapter<ZoneItem, BaseViewHolder>(R.layout.item_linked_area_img_list_dialog_axiom2_component, list) {

        override fun convert(helper: BaseViewHolder, zoneInfo: ZoneItem) {
            helper.setImageResource(R.id.img_detector, zoneInfo.detectorType)
            helper.setText(R.id.tv_channel_name, zoneInfo.zoneName)
            helper.setText(R.id.tv_channel_subsys, zoneInfo.subsysName)
            helper.setChecked(R.id.select_cb, zoneInfo.checked)
            helper.addOnClickListener(R.id.select_cb)
            // A null linked hides the link label entirely; true or false shows it with the linked
            // or not-linked text.
            if (zoneInfo.linked != null) {
                helper.setGone(R.id.tv_channel_link, true)
                helper.setText(R.id.tv_channel_link, if (zoneInfo.linked == true) R.string.defend_cross_zone_linked else R.string.not_link)
            } else {
                helper.setGone(R.id.tv_channel_link, false)
            }
        }
    }

    class ZoneItem(
        var subsysName: String,
        val zoneId: Int,
        val zoneName: String,
        val detectorType: Int,
        var checked: Boolean,
        val linked: Boolean? = null,
        val crossZone: Boolean = false
    ): MultiItemEntity {
        /**
         * Returns the constant type 2 for every instance, as MultiItemEntity requires.
         */
        override val itemType: Int
            get() = 2

        /**
         * Snapshot of checked taken at construction; later toggles change only checked.
         */
        var initialChecked = checked
    }
}
