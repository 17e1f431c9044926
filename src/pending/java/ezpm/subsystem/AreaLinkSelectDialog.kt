package ezpm.subsystem

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.databinding.DialogAreaLinkListAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.setting.subsystem.AreaLinkSelectDialog.ActionSheetLayoutManager
import com.hikvision.hikconnect.axiom2.setting.subsystem.AreaLinkSelectDialog.ItemAdapter

/**
 * Bottom sheet of area links. Taps toggle the items in place, and confirm hands that same list to
 * okSelect.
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
            okSelect.invoke(list)
            this.dismiss()
        }

        // The list may take at most 70% of the screen height.
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        wm.defaultDisplay.getMetrics(outMetrics)
        // For example, a 2000 px tall display gives 1400 px.
        maxHeight = outMetrics.heightPixels * 0.7f

        // maxHeight is computed before the layout manager is created.
        recyclerView?.layoutManager = ActionSheetLayoutManager(this, mContext)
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
}
