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
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.widget.ActionSheetSelectListDialog.ActionSheetLayoutManager
import com.hikvision.hikconnect.axiom2.widget.ActionSheetSelectListDialog.ItemSelectAdapter

/**
 * selectedItems is a HashSet, so each item is held at most once and matched through its equals and
 * hashCode.
 */
class ActionSheetSelectListDialog(val mContext: BaseActivity, val list: ArrayList<Any>, val listener: OnActionItemSelectedListener) : Dialog(mContext, R.style.ActionSheetDialogStyle) {

    val inflater: LayoutInflater = LayoutInflater.from(mContext)

    var listView: RecyclerView? = null
    var cancelView: TextView? = null
    var titleView: TextView? = null
    var adapter: ItemSelectAdapter? = null
    var maxHeight = 500f
    private var title: String? = null
    var subtitle: String? = null
    val selectedItems = HashSet<Any>()
    var cancelVisible = true
    var dismissOnSelect = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_action_sheet_list_axiom2_component)

        listView = findViewById(R.id.rv_list)
        cancelView = findViewById(R.id.tv_cancel)
        titleView = findViewById(R.id.tv_title)
        // Title visibility is fixed at creation. A title set later changes the text but won't
        // unhide a view hidden here.
        if (title == null) {
            titleView?.visibility = View.GONE
        } else {
            titleView?.visibility = View.VISIBLE
        }

        // cancelVisible is read only here, so it must be set before the first show.
        cancelView?.visibility = if (cancelVisible) View.VISIBLE else View.GONE

        titleView?.text = title

        cancelView?.setOnClickListener {
            listener.onCancel()
            dismiss()
        }

        val manager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        manager.defaultDisplay.getMetrics(displayMetrics)
        // maxHeight becomes half the screen height; for example, 1920 px gives 960.
        maxHeight = 0.5f * displayMetrics.heightPixels
        listView?.layoutManager = ActionSheetLayoutManager(this, mContext)
        adapter = ItemSelectAdapter(this)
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
     * A null title is ignored and leaves the current title in place.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        if (title != null) {
            this.title = title.toString()
            titleView?.text = this.title
        }
    }

    /**
     * super.show() runs onCreate on the first show, so the adapter exists before it is notified.
     */
    override fun show() {
        super.show()
        adapter?.notifyDataSetChanged()
    }
}
