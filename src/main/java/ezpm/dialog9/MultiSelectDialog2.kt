/*
 * Shows a bottom-anchored multi-select sheet of ItemInfo rows that are toggled on a working copy
 * and delivered on confirm. Each show() rebuilds itemInfos with fresh ItemInfo objects copied from
 * list, so toggles never alter the caller's items and any unconfirmed toggles are discarded. The
 * adapter holds that same itemInfos list, so the rebuild appears on the next refresh. Confirm
 * passes a new ArrayList of the current copies to callback, and close dismisses without any
 * callback. The title must be set through setDialogTitle before the first show, because onCreate
 * reads it only once.
 */
package ezpm.dialog9

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.graphics.Rect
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
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog

/**
 * list is the source state; the code here only reads it and never changes it.
 */
class MultiSelectDialog2(private val context: Context, val list: List<MultiSelectDialog.ItemInfo>) : Dialog(context, R.style.ActionSheetDialogStyle) {

    private var title: String? = null

    lateinit var binding: DialogMultiSelectSubSystemAxiom2ComponentBinding
    var adapter: MultiSelectAdapter? = null
    var maxHeight = 500f
    /**
     * Working copy shared by reference with MultiSelectAdapter; show() clears and refills it in
     * place rather than replacing it, so the adapter keeps seeing the same list.
     */
    val itemInfos = ArrayList<MultiSelectDialog.ItemInfo>()
    var autoDismiss = true

    var callback: OnListResultListener? = null

    fun setDialogTitle(title: String) {
        // Only stored; binding.tvTitle is written once in onCreate, so a later call does not
        // change the visible title.
        this.title = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogMultiSelectSubSystemAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.tvTitle.text = title

        // The sheet closes without calling callback, so the toggles are lost.
        binding.ivClose.setOnClickListener { _ ->
            dismiss()
        }

        // onResult gets a fresh ArrayList, so later changes to itemInfos don't alter what the
        // callback holds. The dialog is not dismissed here.
        binding.ivConfirm.setOnClickListener { _ ->
            callback?.run {
                val items1 = ArrayList<MultiSelectDialog.ItemInfo>()
                items1.addAll(itemInfos)
                onResult(items1)
            }
        }

        val manager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        manager.defaultDisplay.getMetrics(displayMetrics)
        // With, for example, a 2000-pixel-tall display, the list is capped at 1000 pixels.
        maxHeight = 0.5f * displayMetrics.heightPixels
        val layoutManager = MultiSelectLayoutManager(context)
        binding.rvContent.layoutManager = layoutManager

        // Starts empty on the first creation; show() fills itemInfos after onCreate has run.
        adapter = MultiSelectAdapter(context, itemInfos)
        binding.rvContent.adapter  = adapter

        window?.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.x = 0
        lp?.y = 0
        window?.attributes = lp
    }

    override fun show() {
        // super.show runs onCreate on the first call, so the adapter exists before the notify at
        // the end.
        super.show()
        itemInfos.clear()
        list.forEach {
            // Copies every field into a new ItemInfo, so toggling checked on the copy leaves the
            // caller's object unchanged.
            val e = MultiSelectDialog.ItemInfo(it.name, it.checked, it.isEnable, it.isSelectAll, it.id, it.type)
            itemInfos.add(e)
        }
        adapter?.notifyDataSetChanged()
    }


    /** Caps the list at maxHeight (half the screen once created): short lists wrap, long ones scroll. */
    inner class MultiSelectLayoutManager(context: Context) : LinearLayoutManager(context) {
        override fun setMeasuredDimension(childrenBounds: Rect?, wSpec: Int, hSpec: Int) {
            super.setMeasuredDimension(
                childrenBounds,
                wSpec,
                View.MeasureSpec.makeMeasureSpec(maxHeight.toInt(), View.MeasureSpec.AT_MOST)
            )
        }
    }

    /** One row per item; a tap toggles the checked flag of an enabled item (the copy in itemInfos). */
    inner class MultiSelectAdapter(val context: Context, list: ArrayList<MultiSelectDialog.ItemInfo>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The same list object as itemInfos, so clearing and refilling it in show() changes what
         * this adapter reports.
         */
        val items: List<MultiSelectDialog.ItemInfo> = list

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(viewGroup: ViewGroup, p1: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_multi_check_axiom2_component, viewGroup, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
            val holder = vh as ViewHolder
            val item = items[position]
            // The icon's enabled and selected states mirror isEnable and checked.
            holder.checkView.isEnabled = item.isEnable
            holder.checkView.isSelected = item.checked
            holder.nameView.text = item.name
            holder.itemView.setOnClickListener {
                // Taps on disabled rows are ignored.
                if (!item.isEnable) return@setOnClickListener
                item.checked = !item.checked
                // Rebinds every row so that each icon reflects the flags again.
                notifyDataSetChanged()
            }
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView = itemView.findViewById<View>(R.id.tv_name) as TextView
        val checkView = itemView.findViewById<View>(R.id.iv_check) as ImageView
    }
}
