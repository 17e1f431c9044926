/*
 * Shows a bottom-anchored single-choice sheet of KeyValuePair rows, where each row shows its key
 * and the row whose value equals subtitle is checked. The caller sets the title, subtitle and
 * cancelVisible before showing. onCreate applies them to the views, and show() rebinds the rows so
 * the current subtitle is reflected. Row taps are passed to an ExtDevClickListener built with this
 * dialog, the position, the item and the number 7. The cancel button calls onCancel and then
 * dismisses.
 */
package ezpm.dialog9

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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import axiom2.extdev.ui.ExtDevClickListener
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity

/**
 * mContext must be a BaseActivity, and every list element must be a KeyValuePair, because
 * onBindViewHolder casts each one.
 */
class ActionSheetSelectListDialog(val mContext: BaseActivity, val list: ArrayList<Any>, val listener: OnActionItemSelectedListener) : Dialog(mContext, R.style.ActionSheetDialogStyle) {

    val inflater: LayoutInflater = LayoutInflater.from(mContext)

    var listView: RecyclerView? = null
    var cancelView: TextView? = null
    var titleView: TextView? = null
    var adapter: ItemSelectAdapter? = null
    var maxHeight = 500f
    private var title: String? = null
    /**
     * Compared with each row's value during binding; change it before show() or call
     * notifyDataSetChanged for the check mark to move.
     */
    var subtitle: String? = null
    val selectedItems = HashSet<Any>()
    /**
     * Read only in onCreate, so changing it after creation does not affect the button.
     */
    var cancelVisible = true
    var dismissOnSelect = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_action_sheet_list_axiom2_component)

        listView = findViewById(R.id.rv_list)
        cancelView = findViewById(R.id.tv_cancel)
        titleView = findViewById(R.id.tv_title)
        // A title set later through either setTitle overload changes the text but does not unhide
        // a view hidden here.
        if (title == null) {
            titleView?.visibility = View.GONE
        } else {
            titleView?.visibility = View.VISIBLE
        }

        cancelView?.visibility = if (cancelVisible) View.VISIBLE else View.GONE

        titleView?.text = title

        cancelView?.setOnClickListener {
            listener.onCancel()
            dismiss()
        }

        val manager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        manager.defaultDisplay.getMetrics(displayMetrics)
        // Replaces the 500 default with half the display height in pixels, which caps the list.
        maxHeight = 0.5f * displayMetrics.heightPixels
        listView?.layoutManager = ActionSheetLayoutManager(mContext)
        adapter = ItemSelectAdapter()
        listView?.adapter = adapter
        window?.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.x = 0
        lp?.y = 0
        window?.attributes = lp
    }

    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        // Stores the text so that onCreate can use it when this is called before creation.
        title = mContext.getString(titleId)
        titleView?.text = title
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // A null title leaves the earlier title in place.
        if (title != null) {
            this.title = title.toString()
            titleView?.text = this.title
        }
    }

    override fun show() {
        // The first show runs onCreate, so adapter is non-null by the time it is refreshed.
        super.show()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Wraps a short list and caps a long one at maxHeight, where it scrolls.
     */
    inner class ActionSheetLayoutManager(context: Context) : LinearLayoutManager(context) {
        override fun setMeasuredDimension(childrenBounds: Rect?, wSpec: Int, hSpec: Int) {
            // Rows wrap up to maxHeight; past that height the list scrolls.
            super.setMeasuredDimension(childrenBounds, wSpec,
                View.MeasureSpec.makeMeasureSpec(maxHeight.toInt(), View.MeasureSpec.AT_MOST))
        }
    }

    inner class ItemSelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tv_name)
        val rootLayout: LinearLayout = itemView.findViewById(R.id.ly_root)
        val checkedIcon: ImageView = itemView.findViewById(R.id.iv_checked)
    }

    /**
     * One row per KeyValuePair, showing its key; the row whose value equals subtitle is checked.
     * A tap closes the sheet, reports the position and makes that row's value the subtitle
     * (ExtDevClickListener type 7).
     */
    inner class ItemSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = list.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            ItemSelectViewHolder(inflater.inflate(R.layout.item_action_sheet_list_select_dialog_axiom2_component, parent, false))

        override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
            val holder = vh as ItemSelectViewHolder
            val item = list[position] as KeyValuePair
            holder.textView.text = item.key
            // Uses null-safe equality, so a null subtitle checks any row whose value is also null.
            holder.checkedIcon.visibility = if (subtitle == item.value) View.VISIBLE else View.GONE
            // A new listener is built on every bind, carrying the bound position, the item, this
            // dialog and the type number 7.
            holder.rootLayout.setOnClickListener(ExtDevClickListener(this@ActionSheetSelectListDialog, position, item, 7))
        }
    }
}
