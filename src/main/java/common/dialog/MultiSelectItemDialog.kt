package common.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.databinding.DialogMultiSelectSubSystemAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog.ItemInfo

/**
 * Multi-choice bottom sheet over the caller's own ItemInfo rows (the zone screen's linked
 * subsystems and chime keypads). Written from its one caller, ZoneSettingHelper: the rows are
 * edited in place, so the selection stays with the rows between showings; a row with isSelectAll
 * set is the "select all" row, which checks or clears every other row and is kept checked exactly
 * while all of them are. Confirm hands the dialog to callback (with BUTTON_POSITIVE) and closes
 * it only when autoDismiss is set.
 */
class MultiSelectItemDialog(private val mContext: Context, val items: List<ItemInfo>) :
    Dialog(mContext, R.style.ActionSheetDialogStyle) {

    lateinit var binding: DialogMultiSelectSubSystemAxiom2ComponentBinding
    var dialogTitle: String? = null
    var autoDismiss = true
    var callback: ((DialogInterface, Int) -> Unit)? = null
    var adapter: ItemAdapter? = null
    var maxHeight = 500f

    /** Ids of the checked rows, the select-all row left out. */
    val selectedSet: Set<Int>
        get() = items.filter { !it.isSelectAll && it.checked }.mapTo(LinkedHashSet()) { it.id }

    /** The select-all row's state; without such a row, whether every row is checked. */
    val isSelectAll: Boolean
        get() = items.firstOrNull { it.isSelectAll }?.checked ?: items.all { it.checked }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogMultiSelectSubSystemAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvTitle.text = dialogTitle
        binding.ivClose.setOnClickListener { dismiss() }
        binding.ivConfirm.setOnClickListener {
            callback?.invoke(this, DialogInterface.BUTTON_POSITIVE)
            if (autoDismiss) dismiss()
        }

        val manager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        manager.defaultDisplay.getMetrics(displayMetrics)
        maxHeight = 0.5f * displayMetrics.heightPixels
        binding.rvContent.layoutManager = ItemLayoutManager(mContext)
        adapter = ItemAdapter()
        binding.rvContent.adapter = adapter

        window?.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.x = 0
        lp?.y = 0
        window?.attributes = lp
    }

    override fun show() {
        super.show()
        // The title may change between showings; the rows are the caller's, so they redraw as they are.
        if (::binding.isInitialized) binding.tvTitle.text = dialogTitle
        adapter?.notifyDataSetChanged()
    }

    // The same select-all rule as axalarm's common.widget.MultiSelectDialog: disabled rows ignore
    // taps, select-all sets every row, and any other row keeps select-all in step.
    private fun toggle(item: ItemInfo) {
        if (!item.isEnable) return
        item.checked = !item.checked
        if (item.isSelectAll) {
            items.forEach { it.checked = item.checked }
        } else {
            val allChecked = items.filter { !it.isSelectAll }.all { it.checked }
            items.filter { it.isSelectAll }.forEach { it.checked = allChecked }
        }
        adapter?.notifyDataSetChanged()
    }

    /** Caps the list at maxHeight (half the screen once created): short lists wrap, long ones scroll. */
    inner class ItemLayoutManager(context: Context) : LinearLayoutManager(context) {
        override fun setMeasuredDimension(childrenBounds: Rect?, wSpec: Int, hSpec: Int) {
            super.setMeasuredDimension(
                childrenBounds,
                wSpec,
                View.MeasureSpec.makeMeasureSpec(maxHeight.toInt(), View.MeasureSpec.AT_MOST)
            )
        }
    }

    inner class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(mContext).inflate(R.layout.item_multi_check_axiom2_component, viewGroup, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
            val holder = vh as ViewHolder
            val item = items[position]
            holder.checkView.isEnabled = item.isEnable
            holder.checkView.isSelected = item.checked
            holder.nameView.text = item.name
            holder.itemView.setOnClickListener { toggle(item) }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView = itemView.findViewById<View>(R.id.tv_name) as TextView
        val checkView = itemView.findViewById<View>(R.id.iv_check) as ImageView
    }
}
