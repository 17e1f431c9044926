/*
 * Shows a bottom-anchored sheet where the user ticks several items, keeps an optional select-all
 * row in step with the others, and hands the ticked state to a listener on confirm. Each show()
 * copies the caller's items into fresh ItemInfo objects, so ticking changes only those copies, and
 * confirm passes the copies out. onCreate caps the list height from the screen size, and the
 * custom layout manager reads that cap when measuring. The adapter shares the dialog's working
 * list and redraws every row after each click.
 */
package hik.common.os.axalarmmodule.common.widget

import android.app.Dialog
import android.content.Context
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
import hik.common.os.axalarmmodule.common.R
import hik.common.os.axalarmmodule.common.databinding.DialogMultiSelectSubSystemAxalarmmoduleCommonBinding
import java.io.Serializable

class MultiSelectDialog<T : MultiSelectDialog.ItemInfo>(context: Context, var list: List<T>)
    : Dialog(context, R.style.ActionSheetDialogStyle) {
    private var mlistener: OnConfirmListener? = null
    private var mTitle: String? = null
    /**
     * Working copies rebuilt on every show(); the adapter holds this same list object, so clearing
     * and refilling it is what refreshes the rows.
     */
    private val mlist: MutableList<ItemInfo> = ArrayList()
    /**
     * Replaced in onCreate by half the screen height and only read during layout, so the default
     * is never used once the dialog is created.
     */
    private var mMaxHeight = 500f
    private var mAdapter: MultiSelectAdapter? = null
    /**
     * When false, confirm still calls the listener but leaves the dialog open.
     */
    private var mConfirmDismiss = true
    private lateinit var binding:DialogMultiSelectSubSystemAxalarmmoduleCommonBinding

    private val mContext: Context

    init {
        mContext = context
    }

    fun setConfirmDismiss(dismiss: Boolean) {
        mConfirmDismiss = dismiss
    }

    fun setConfirmListener(listener: OnConfirmListener) {
        mlistener = listener
    }

    fun setDialogTitle(title: String) {
        mTitle = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogMultiSelectSubSystemAxalarmmoduleCommonBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The title is read only here, so setDialogTitle must be called before the dialog is first
        // created to take effect.
        binding.tvTitle.text = mTitle
        binding.ivClose.setOnClickListener { onCloseClick(it) }
        binding.ivConfirm.setOnClickListener{ onConfirmClick(it)}

        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val metrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(metrics)
        // 列表最大高度为屏幕高度的一半
        mMaxHeight = metrics.heightPixels * 0.5f

        binding.rvContent.layoutManager = MultiSelectLayoutManager(mContext)
        mAdapter = MultiSelectAdapter(mContext, mlist)
        binding.rvContent.adapter = mAdapter

        window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.x = 0
        params?.y = 0
        window?.attributes = params
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }
    private fun onConfirmClick(view:View) {
        // Hands over the working copies, which carry the user's ticks, not the list given to the
        // constructor.
        mlistener?.onConfirm(mlist)
        if (mConfirmDismiss)
            dismiss()
    }
    override fun show() {
        super.show()
        // On the first show, super.show() has already run onCreate, so mAdapter exists by the time
        // notifyDataSetChanged runs below.
        mlist.clear()
        for (it in list) {
            // Copies are plain ItemInfo even when T is a subclass, so extra subclass fields do not
            // reach the listener.
            mlist.add(ItemInfo(it.name, it.checked, it.isEnable, it.isSelectAll, it.id, it.type))
        }
        mAdapter?.notifyDataSetChanged()
    }

    open class ItemInfo(
        var name: String?, var checked: Boolean = false,
        var isEnable: Boolean = true,
        var isSelectAll: Boolean = false,
        var id: Int = 0,
        var type: String? = null
    ) : Serializable 

    inner class MultiSelectLayoutManager(context: Context) : LinearLayoutManager(context) {
        override fun setMeasuredDimension(
            childrenBounds: Rect?,
            wSpec: Int,
            hSpec: Int
        ) {
            // AT_MOST lets the list shrink to its rows but never exceed the cap; on a
            // 2000-pixel-tall screen it stops at 1000 pixels and scrolls beyond.
            super.setMeasuredDimension(
                childrenBounds,
                wSpec,
                View.MeasureSpec.makeMeasureSpec(mMaxHeight.toInt(), View.MeasureSpec.AT_MOST)
            )
        }

    }

    inner class MultiSelectAdapter(val context: Context, val list: List<ItemInfo>) :
        RecyclerView.Adapter<ViewHolder>() {

        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val info = list[position]
            holder.ivCheck.isEnabled = info.isEnable
            holder.ivCheck.isSelected = info.checked
            holder.tvName.text = info.name
            holder.itemView.setOnClickListener {
                onItemClick(info, this, it)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_multi_check_axalarmmodule_common, parent, false)
            return ViewHolder(view)
        }

        private fun onItemClick(
            info: ItemInfo,
            adapter: RecyclerView.Adapter<*>, view: View
        ) {
            // Clicks on disabled rows change nothing.
            if (!info.isEnable) return
            info.checked = !info.checked

            // A select-all row sets every row, disabled ones included, to its own new state.
            if (info.isSelectAll) {
                if (info.checked) {
                    list.forEach { it.checked = true }
                } else
                    list.forEach { it.checked = false }
            } else {
                // Only the first row is treated as select-all; unticking any ordinary row also
                // unticks it.
                if (!info.checked && list[0].isSelectAll) {
                    list[0].checked = false
                } else if (info.checked && list[0].isSelectAll) {
                    // Select-all is ticked again only when no ordinary row is left unticked; with
                    // rows [all, A ticked, B unticked], ticking B finds none, so select-all
                    // becomes ticked.
                    val find = list.find { !it.checked && !it.isSelectAll }
                    list[0].checked = find == null
                }
            }
            // The whole list redraws because one click can also change the select-all row.
            adapter.notifyDataSetChanged()
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvName: TextView = itemView.findViewById(R.id.tv_name)
        var ivCheck: ImageView = itemView.findViewById(R.id.iv_check)
    }

    interface OnConfirmListener {
        fun onConfirm(list: List<ItemInfo>?)
    }
}
