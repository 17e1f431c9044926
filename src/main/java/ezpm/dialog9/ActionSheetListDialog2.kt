/*
 * Shows a bottom-anchored, full-width action sheet that lists NamedValue rows in a RecyclerView
 * and reports taps by position to an OnActionItemClickListener. The title, cancel text and
 * language-tip flag may be set before or after creation. onCreate reads the stored title and
 * cancel text to decide visibility, and show() applies the tip flag and rebinds every row. The
 * cancel button calls onCancel and then dismisses. The list height is capped at half the screen
 * height, which onCreate computes.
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
import com.hikvision.hikconnect.axiom2.R

/**
 * Every element of list must be a NamedValue. onBindViewHolder casts each element, so any other
 * type throws ClassCastException when its row is bound.
 */
class ActionSheetListDialog2(
    val mContext: Context,
    val list: List<Any>,
    val listener: OnActionItemClickListener
) : Dialog(mContext, R.style.ActionSheetDialogStyle) {

    val inflater: LayoutInflater = LayoutInflater.from(mContext)

    var listView: RecyclerView? = null
    var cancelView: TextView? = null
    var titleView: TextView? = null
    var adapter: ItemAdapter? = null
    /**
     * Holds 500 only until onCreate replaces it with half the display height in pixels; for
     * example, a 1920-pixel-tall display gives 960.
     */
    var maxHeight = 500f
    private var title: String? = null
    private var cancelText: String? = null
    var languageTipView: TextView? = null
    /**
     * show() displays the language tip only while this is true.
     */
    var showLanguageTip: Boolean? = false


    /**
     * The stored text serves two purposes. When non-null it hides the cancel button, both here (if
     * the view exists) and again in onCreate. The adapter also compares it with each row's
     * subtitle to place the check mark. Passing null does not show the button again.
     */
    fun setCancelText(cancelText: String?) {
        this.cancelText = cancelText
        if (cancelText != null) {
            cancelView?.visibility = View.GONE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_action_sheet_list_axiom2_component)

        listView = findViewById(R.id.rv_list)
        cancelView = findViewById(R.id.tv_cancel)

        titleView = findViewById(R.id.tv_title)
        languageTipView = findViewById(R.id.tv_language_tip)

        // Title visibility is decided here; a title set after onCreate unhides the view.
        if (title == null) {
            titleView?.visibility = View.GONE
        } else {
            titleView?.visibility = View.VISIBLE
        }

        // This repeats the hiding because a setCancelText call made before onCreate ran found
        // cancelView still null.
        if (cancelText != null) {
            cancelView?.visibility = View.GONE
        }

        titleView?.text = title

        // The listener is notified first; dismiss follows whatever onCancel does.
        cancelView?.setOnClickListener {
            listener.onCancel()
            dismiss()
        }

        val manager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        manager.defaultDisplay.getMetrics(displayMetrics)
        // The height is taken from the default display's metrics, not from the window.
        maxHeight = 0.5f * displayMetrics.heightPixels
        listView?.layoutManager = ActionSheetLayoutManager(mContext)
        adapter = ItemAdapter()
        listView?.adapter = adapter
        // Pins the sheet to the bottom edge at full width with no offset.
        window?.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.x = 0
        lp?.y = 0
        window?.attributes = lp
    }

    /**
     * Unlike the CharSequence overload, this does not change visibility, so after onCreate a title
     * view hidden for lack of a title stays hidden.
     */
    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        title = mContext.getString(titleId)
        titleView?.text = title
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // A null title is ignored, and the previous title and visibility remain.
        if (title != null) {
            this.title = title.toString()
            titleView?.text = this.title
            titleView?.visibility = View.VISIBLE
        }
    }

    override fun show() {
        // Dialog.show runs onCreate on the first call, so languageTipView and adapter exist before
        // they are used below.
        super.show()
        if (showLanguageTip == true) {
            languageTipView?.visibility = View.VISIBLE
        } else {
            languageTipView?.visibility = View.GONE
        }
        // Rebinding picks up any change to cancelText or to the list contents since the rows were
        // last drawn.
        adapter?.notifyDataSetChanged()
    }

    /**
     * Wraps a short list and caps a long one at maxHeight, where it scrolls.
     */
    inner class ActionSheetLayoutManager(context: Context) : LinearLayoutManager(context) {
        override fun setMeasuredDimension(childrenBounds: Rect?, wSpec: Int, hSpec: Int) {
            // AT_MOST lets a short list wrap its rows while a long one stops at maxHeight: with a
            // 960-pixel cap, 1200 pixels of rows are measured at 960 and scroll.
            super.setMeasuredDimension(childrenBounds, wSpec,
                View.MeasureSpec.makeMeasureSpec(maxHeight.toInt(), View.MeasureSpec.AT_MOST))
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val checkedView: ImageView = itemView.findViewById(R.id.iv_checked)
        val rootLayout: LinearLayout = itemView.findViewById(R.id.ly_root)
    }

    /**
     * One row per NamedValue, showing its title. With a cancel text set (the value now chosen),
     * the row whose value equals it is checked and the text is left-aligned; otherwise the text is
     * centred. A tap reports the row's position; the listener closes the sheet if it wants to.
     */
    inner class ItemAdapter : RecyclerView.Adapter<ItemViewHolder>() {
        override fun getItemCount(): Int = list.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder =
            ItemViewHolder(inflater.inflate(R.layout.item_action_sheet_list_dialog_axiom2_component, parent, false))

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = list[position] as NamedValue
            holder.checkedView.visibility =
                if (cancelText != null && cancelText == item.subtitle) View.VISIBLE else View.GONE
            holder.nameView.text = item.title
            holder.nameView.gravity = if (cancelText == null) Gravity.CENTER else Gravity.START
            holder.rootLayout.setOnClickListener {
                // Reports the adapter position captured when the row was bound; the dialog itself
                // stays open.
                listener.onActionItemClick(position)
            }
        }
    }
}
