package ezpm.dialog9

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.widget.ActionSheetListDialog

class ActionSheetListDialog2(
    val mContext: Context,
    val list: List<Any>,
    val listener: OnActionItemClickListener
) : Dialog(mContext, R.style.ActionSheetDialogStyle) {

    val inflater: LayoutInflater = LayoutInflater.from(mContext)

    var listView: RecyclerView? = null
    var cancelView: TextView? = null
    var titleView: TextView? = null
    var adapter: ActionSheetListDialog.ItemAdapter? = null
    var maxHeight = 500f
    private var title: String? = null
    private var cancelText: String? = null
    var languageTipView: TextView? = null
    /**
     * This is a val fixed to false, so show() always hides the language tip.
     */
    val showLanguageTip: Boolean? = false


    /**
     * A non-null value hides the cancel view both now and in onCreate. Passing null later does not
     * make it visible again.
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

        // Title visibility is decided only here. A title set after onCreate updates the text but
        // doesn't unhide a view already hidden.
        if (title == null) {
            titleView?.visibility = View.GONE
        } else {
            titleView?.visibility = View.VISIBLE
        }

        if (cancelText != null) {
            cancelView?.visibility = View.GONE
        }

        titleView?.text = title

        // The listener is told about the cancel before the dialog is dismissed.
        cancelView?.setOnClickListener {
            listener.onCancel()
            dismiss()
        }

        val manager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        manager.defaultDisplay.getMetrics(displayMetrics)
        // maxHeight is half the screen height and replaces the 500 default.
        maxHeight = 0.5f * displayMetrics.heightPixels
        listView?.layoutManager = ActionSheetListDialog.ActionSheetLayoutManager(this, mContext)
        adapter = ActionSheetListDialog.ItemAdapter(this)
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
        title = mContext.getString(titleId)
        titleView?.text = title
    }

    /**
     * A null title is ignored, so it cannot clear a title that was already set.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        if (title != null) {
            this.title = title.toString()
            titleView?.text = this.title
        }
    }

    /**
     * super.show() first, so on the first show onCreate has already found the views and created
     * the adapter.
     */
    override fun show() {
        super.show()
        if (showLanguageTip == true) {
            languageTipView?.visibility = View.VISIBLE
        } else {
            languageTipView?.visibility = View.GONE
        }
        adapter?.notifyDataSetChanged()
    }
}
