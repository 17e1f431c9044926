package ezpm.subsystem

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.DialogAreaLinkListAxiom2ComponentBinding

/**
 * Bottom sheet of area links. Taps toggle the items in place, and confirm hands that same list to
 * okSelect.
 *
 * The second constructor is the single-choice form that ZoneSettingHelper opens (written from its
 * call sites): a tap checks the tapped row only and records it in selectedIndex / selectedItem;
 * the listener receives the dialog itself, at once on the tap, or on confirm when isShowConfirm
 * is set.
 */
class AreaLinkSelectDialog : Dialog {
    lateinit var binding: DialogAreaLinkListAxiom2ComponentBinding
    var recyclerView: RecyclerView? = null
    var adapter: ItemAdapter? = null
    var tvTitle: TextView? = null
    val okSelect: (ArrayList<AreaLinkItem>) -> Unit
    var maxHeight = 500F
    val list: ArrayList<AreaLinkItem>
    val mContext: BaseActivity
    /**
     * Guards against repeated taps. Only the first close or confirm acts until the dialog is shown
     * again.
     */
    var isDismiss = false

    /** Single-choice form: the listener, null in the multi-choice form. */
    private var onSingleSelect: ((AreaLinkSelectDialog) -> Unit)? = null
    /** Single-choice form: the tapped row, -1 before any tap. */
    var selectedIndex = -1
    lateinit var selectedItem: AreaLinkItem
    /** Read by ZoneSettingHelper for row 0; none of the lists it builds holds a select-all row, so nothing sets it. */
    var isSelectAll = false
    val titleView: TextView?
        get() = tvTitle
    /** Single-choice form: shows the confirm button, and the listener then runs on confirm instead of on the tap. */
    var isShowConfirm = false
        set(value) {
            field = value
            if (::binding.isInitialized) binding.ivConfirm.visibility = if (value) View.VISIBLE else View.GONE
        }

    private fun init() {
        binding.ivClose.setOnClickListener {
            if (isDismiss) return@setOnClickListener
            isDismiss = true
            // Closing does not undo toggles already made, because the items themselves were
            // changed.
            this.dismiss()

        }
        binding.ivConfirm.setOnClickListener {
            if (isDismiss) return@setOnClickListener
            isDismiss = true
            // okSelect receives the mutated list, not a copy, before the dialog is dismissed.
            val single = onSingleSelect
            if (single != null) single.invoke(this) else okSelect.invoke(list)
            this.dismiss()
        }

        // The list may take at most 70% of the screen height.
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        // For example, a 2000 px tall display gives 1400 px.
        maxHeight = outMetrics.heightPixels * 0.7f

        // maxHeight is computed before the layout manager is created.
        recyclerView?.layoutManager = ActionSheetLayoutManager(mContext)
        val dividerItemDecoration = DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL)
        val drawable = ContextCompat.getDrawable(mContext, R.drawable.shape_recycler_view_line)
        if (drawable != null) {
            dividerItemDecoration.setDrawable(drawable)
        }
        recyclerView?.addItemDecoration(dividerItemDecoration)
        adapter = ItemAdapter(R.layout.item_linked_area_img_list_dialog_axiom2_component, list)
        recyclerView?.adapter = adapter

        // Anchored to the bottom edge at full screen width.
        window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        val attributes = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.x = 0
        attributes?.y = 0
        window?.attributes = attributes

        setOnShowListener {
            // Reset on every show so a reshown dialog accepts taps again.
            isDismiss = false
        }

        val single = onSingleSelect
        if (single != null) {
            binding.ivConfirm.visibility = if (isShowConfirm) View.VISIBLE else View.GONE
            adapter?.setOnItemChildClickListener { adapter, _, position ->
                val item = list[position]
                // One row at most stays checked; a second tap on the checked row unchecks it,
                // which the helper's alarm-sound and PIRCAM links send as [0].
                list.forEachIndexed { index, other -> if (index != position) other.checked = false }
                item.checked = !item.checked
                selectedIndex = position
                selectedItem = item
                adapter.notifyDataSetChanged()
                if (!isShowConfirm && !isDismiss) {
                    isDismiss = true
                    single.invoke(this)
                    this.dismiss()
                }
            }
            return
        }

        adapter?.setOnItemChildClickListener { adapter, _, position ->
            val item = list[position]
            // Read-only entries keep their state but still trigger a redraw.
            if (!item.readOnly) {
                item.checked = !item.checked
            }

            // The whole list redraws on every tap.
            adapter.notifyDataSetChanged()
        }
    }


    constructor(
        mContext: BaseActivity,
        list: ArrayList<AreaLinkItem>,
        okSelect: (ArrayList<AreaLinkItem>) -> Unit
    ) : super(mContext, R.style.ActionSheetDialogStyle) {
        this.list = list
        this.okSelect = okSelect
        this.mContext = mContext
    }

    // The list is a List here so that this constructor's JVM signature differs from the first's.
    constructor(
        mContext: BaseActivity,
        list: List<AreaLinkItem>,
        onSingleSelect: (AreaLinkSelectDialog) -> Unit
    ) : super(mContext, R.style.ActionSheetDialogStyle) {
        this.list = ArrayList(list)
        this.okSelect = {}
        this.mContext = mContext
        this.onSingleSelect = onSingleSelect
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogAreaLinkListAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)
        recyclerView = binding.rvList
        val tvChannelName = binding.tvChannelName
        tvTitle = binding.tvTitle
        val tvSelect = binding.tvSelect
        // init reads binding and recyclerView, so it must run after both are assigned. Calling it
        // earlier throws on the lateinit binding.
        init()
    }

    /**
     * Caps the list's height spec at maxHeight (AT_MOST): the list grows with its content up to
     * the cap, then scrolls.
     */
    inner class ActionSheetLayoutManager(context: Context) : LinearLayoutManager(context) {

        override fun setMeasuredDimension(childrenBounds: Rect?, wSpec: Int, hSpec: Int) {
            super.setMeasuredDimension(
                childrenBounds,
                wSpec,
                View.MeasureSpec.makeMeasureSpec(maxHeight.toInt(), View.MeasureSpec.AT_MOST)
            )
        }
    }

    /**
     * One row per area link: zone type icon, zone and subsystem names, the checkbox (its clicks
     * reach the item-child listener set in init) and the linked label, hidden when flag is null.
     */
    inner class ItemAdapter(layoutResId: Int, list: List<AreaLinkItem>) :
        BaseQuickAdapter<AreaLinkItem, BaseViewHolder>(layoutResId, list) {

        override fun convert(helper: BaseViewHolder, item: AreaLinkItem) {
            helper.setImageResource(R.id.img_detector, item.zoneType)
            helper.setText(R.id.tv_channel_name, item.zoneName)
            helper.setText(R.id.tv_channel_subsys, item.subsysName)
            helper.setChecked(R.id.select_cb, item.checked)
            helper.addOnClickListener(R.id.select_cb)
            if (item.flag != null) {
                helper.setGone(R.id.tv_channel_link, true)
                helper.setText(R.id.tv_channel_link, if (item.flag == true) R.string.defend_cross_zone_linked else R.string.not_link)
            } else {
                helper.setGone(R.id.tv_channel_link, false)
            }
        }
    }
}
