/*
 * Shows a bottom dialog with two horizontally scrolling rows of entries and a cancel text. Callers
 * set it up with the chained setters; bindView reads the stored lists and bindDialog reads the
 * cancel flags, so values must be set before those bindings run. Choosing an entry hands it to the
 * item listener and dismisses. The cancel text calls that listener's onCancel, while the back key
 * and a system cancel go to the separate DialogInterface cancel listener.
 */
package hik.common.os.commonwidget.actionssheet

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.fragment.inner.AbsBottomDialog
import hik.common.os.commonwidget.util.Util

import java.util.ArrayList

/**
 * 横向 ActionSheet（底部弹窗，双行横向列表）。
 *
 * 该类是「上下两行横向滚动的底部动作面板」：
 * - 上行：[setTopDatas]
 * - 下行：[setDownDatas]
 *
 * 点击结果通过 [OnItemChooseListener] 回传。
 *
 * @param context  用于创建列表布局管理器与适配器的 Activity
 */
class ActionSheetHorizontal(private val context: Activity) : AbsBottomDialog() {

    private var actionSheetDataBeansTop: ArrayList<out ActionSheetDataEntry>? = null
    private var actionSheetDataBeansDown: ArrayList<out ActionSheetDataEntry>? = null
    private var onItemChooseListener: OnItemChooseListener? = null
    private var cancelListener: DialogInterface.OnCancelListener? = null
    /**
     * Governs both Dialog.setCancelable and the custom back-key handling in handleDialogKey.
     */
    private var isCancelable = true
    private var isCancelableOnTouchOutSide = true

    override val layoutRes: Int = R.layout.os_cw_actionsheet_horizontal

    override val fragmentTag: String = "ActionSheetHorizontal"

    override fun bindView(v: View) {
        val rvTop = v.findViewById<RecyclerView>(R.id.recyclerview_top)
        val rvDown = v.findViewById<RecyclerView>(R.id.recyclerview_bottom)
        v.findViewById<TextView>(R.id.cancelTv).apply {
            text = Util.getStringByKey(v.context, "kOSCVGCancel")
            setOnClickListener { view -> handleCancelClick(view) }
        }
        val layoutManagerTop = LinearLayoutManager(context)
        val layoutManagerDown = LinearLayoutManager(context)
        layoutManagerTop.orientation = LinearLayoutManager.HORIZONTAL
        layoutManagerDown.orientation = LinearLayoutManager.HORIZONTAL
        rvTop.addItemDecoration(ActionSheetItemDecoration(24))
        rvTop.layoutManager = layoutManagerTop
        rvDown.addItemDecoration(ActionSheetItemDecoration(24))
        rvDown.layoutManager = layoutManagerDown

        // A null or empty list hides the row and attaches no adapter, so the click handlers, and
        // their non-null assertions, only run for a list that was set.
        if (actionSheetDataBeansTop.isNullOrEmpty()) {
            rvTop.visibility = View.GONE
        } else {
            val adapterTop = ActionSheetRecyclerviewAdapter(context, actionSheetDataBeansTop, 0)
            adapterTop.setOnItemClickListener { view, position ->
                handleTopItemClick(view, position)
            }
            rvTop.adapter = adapterTop
        }
        if (actionSheetDataBeansDown.isNullOrEmpty()) {
            rvDown.visibility = View.GONE
        } else {
            val adapterDown = ActionSheetRecyclerviewAdapter(context, actionSheetDataBeansDown, 0)
            adapterDown.setOnItemClickListener { view, position ->
                handleBottomItemClick(view, position)
            }
            rvDown.adapter = adapterDown
        }
    }

    override fun bindDialog(dialog: Dialog) {
        dialog.setCancelable(isCancelable)
        dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutSide)
        // The wrapper calls the caller's listener first and then dismisses the dialog itself.
        dialog.setOnCancelListener(DialogInterface.OnCancelListener { di ->
            handleDialogCancel(di)
        })
        dialog.setOnKeyListener { di, keyCode, _ ->
            handleDialogKey(di, keyCode)
        }
    }

    private fun handleTopItemClick(view: View, position: Int) {
        // position indexes the same list that was given to this row's adapter. The listener is
        // notified before the dismiss, so it still sees the dialog as shown.
        onItemChooseListener?.onItemChoose(actionSheetDataBeansTop!![position])
        dismiss()
    }

    private fun handleBottomItemClick(view: View, position: Int) {
        onItemChooseListener?.onItemChoose(actionSheetDataBeansDown!![position])
        dismiss()
    }

    private fun handleDialogCancel(di: DialogInterface) {
        cancelListener?.onCancel(di)
        di.dismiss()
    }

    /**
     * The back key is always consumed by returning true, even when isCancelable is false, so the
     * dialog's default back handling never runs. When cancelable, the cancel listener is called
     * directly and the dialog dismissed.
     */
    private fun handleDialogKey(di: DialogInterface, keyCode: Int): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isCancelable) {
                cancelListener?.onCancel(di)
                di.dismiss()
            }
            return true
        }
        // Other keys return false, so the dialog handles them normally.
        return false
    }

    /**
     * Reports through OnItemChooseListener.onCancel, not through cancelListener, so a caller that
     * sets only cancelListener is not told about this tap.
     */
    private fun handleCancelClick(view: View) {
        onItemChooseListener?.onCancel()
        dismiss()
    }

    companion object {
        fun build(context: Activity): ActionSheetHorizontal = ActionSheetHorizontal(context)
    }

    /** 设置取消监听（弹窗取消 / 返回键触发的取消回调）。 */
    fun setCancelListener(cancelListener: DialogInterface.OnCancelListener): ActionSheetHorizontal {
        this.cancelListener = cancelListener
        return this
    }

    /** 是否允许通过返回键关闭。 */
    fun setCancelableEnable(isCancelable: Boolean): ActionSheetHorizontal {
        // Also passed to Dialog.setCancelable in bindDialog, so a false value blocks system
        // cancels as well as the back key.
        this.isCancelable = isCancelable
        return this
    }

    /** 是否允许点击面板外部区域关闭面板。 */
    fun setCancelableOnTouchOutSide(isCancelableOnTouchOutSide: Boolean): ActionSheetHorizontal {
        this.isCancelableOnTouchOutSide = isCancelableOnTouchOutSide
        return this
    }

    /** 设置下行横向列表的数据（第二行）。 */
    fun setDownDatas(datas: ArrayList<out ActionSheetDataEntry>): ActionSheetHorizontal {
        this.actionSheetDataBeansDown = datas
        return this
    }

    /** 设置选项点击回调。 */
    fun setOnItemChooseListener(onItemChooseListener: OnItemChooseListener): ActionSheetHorizontal {
        this.onItemChooseListener = onItemChooseListener
        return this
    }

    /** 设置上行横向列表的数据（第一行）。 */
    fun setTopDatas(datas: ArrayList<out ActionSheetDataEntry>): ActionSheetHorizontal {
        // The list is stored as given and read when bindView runs; an empty list hides the top
        // row.
        this.actionSheetDataBeansTop = datas
        return this
    }
}
