package ezpm.dialog9

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.databinding.DialogMultiSelectSubSystemAxiom2ComponentBinding
import com.hikvision.hikconnect.axiom2.widget.MultiSelectDialog

class MultiSelectDialog2(private val context: Context, val list: List<MultiSelectDialog.ItemInfo>) : Dialog(context, R.style.ActionSheetDialogStyle) {

    private var title: String? = null

    lateinit var binding: DialogMultiSelectSubSystemAxiom2ComponentBinding
    var adapter: MultiSelectDialog.MultiSelectAdapter? = null
    var maxHeight = 500f
    val itemInfos = ArrayList<MultiSelectDialog.ItemInfo>()
    var autoDismiss = true

    var callback: OnListResultListener? = null

    fun setDialogTitle(title: String) {
        this.title = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogMultiSelectSubSystemAxiom2ComponentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // title is read only here, so setDialogTitle must be called before the first show.
        binding.tvTitle.text = title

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
        // maxHeight becomes half the screen height; for example, 1920 px gives 960. The 500
        // default only holds until onCreate.
        maxHeight = 0.5f * displayMetrics.heightPixels
        val layoutManager = MultiSelectDialog.MultiSelectLayoutManager(this, context)
        binding.rvContent.layoutManager = layoutManager

        adapter = MultiSelectDialog.MultiSelectAdapter(this, context, itemInfos)
        binding.rvContent.adapter  = adapter

        window?.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.x = 0
        lp?.y = 0
        window?.attributes = lp
    }

    override fun show() {
        // super.show() comes first so that the first show runs onCreate and creates the adapter
        // before it is notified.
        super.show()
        // Each show rebuilds itemInfos as new ItemInfo objects made from list, so any selection
        // made in an earlier showing is reset.
        itemInfos.clear()
        list.forEach {
            val e = MultiSelectDialog.ItemInfo(it.name, it.checked, it.isEnable, it.isSelectAll, it.id, it.type)
            itemInfos.add(e)
        }
        adapter?.notifyDataSetChanged()
    }

}
