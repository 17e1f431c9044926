/*
 * Shows a bottom sheet that pages entries through a ViewPager, with eight entries per page, each
 * page an ActionSheetPageView. It is set up with chained setters on the fragment itself before it
 * is shown. bindDialog applies the cancel flags and the cancel listener, and bindView rebuilds the
 * pages. Choosing an entry on any page reports it and dismisses the sheet, but only when a choose
 * listener is set.
 */
package hik.common.os.commonwidget.actionssheet

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.fragment.inner.AbsBottomDialog
import hik.common.os.commonwidget.util.Util

/**
 * The Activity is passed to every page view built in bindView.
 */
class ActionSheetPages(private val  context: Activity) : AbsBottomDialog() {
    private lateinit var llPagination: LinearLayout
    /*展示九宫格菜单*/
    private lateinit var viewPager: ViewPager
    /**
     * These pages are rebuilt on each bindView, and clearing the list first keeps a rebind from
     * appending duplicate pages.
     */
    private val views = ArrayList<ActionSheetPageView>()
    private val maxRowNum = 4

    private var cancelListener: DialogInterface.OnCancelListener? = null

    private var onItemChooseListener: OnItemChooseListener? = null
    private var isCancelable = true
    private var isCancelableOnTouchOutSide = true

    /**
     * Pages are built as subList views of this list, so changing its size after binding makes
     * those views invalid.
     */
    private var datas:ArrayList<out ActionSheetDataEntry> = ArrayList()

    override val layoutRes = R.layout.os_cw_actionssheet_pages

    companion object {
        fun build(context: Activity) = ActionSheetPages(context)
    }

    override val fragmentTag = "ActionSheetPages"

    fun setCancelListener(cancelListener: DialogInterface.OnCancelListener) = apply {
        this.cancelListener = cancelListener
    }

    fun setCancelableEnable(isCancelable: Boolean) = apply {
        this.isCancelable = isCancelable
    }

    fun setCancelableOnTouchOutSide(isCancelableOnTouchOutSide: Boolean) = apply {
        this.isCancelableOnTouchOutSide = isCancelableOnTouchOutSide
    }

    fun setDatas(datas: ArrayList<out ActionSheetDataEntry>) = apply {
        this.datas = datas
    }

    fun setOnItemChooseListener(onItemChooseListener: OnItemChooseListener) = apply {
        this.onItemChooseListener = onItemChooseListener
    }

    override fun bindDialog(dialog: Dialog) {
        dialog.setCancelable(isCancelable)
        dialog.setCanceledOnTouchOutside(isCancelableOnTouchOutSide)
        dialog.setOnCancelListener {
            cancelListener?.onCancel(it)
            it.dismiss()
        }
        // The back key is always consumed. It only cancels and dismisses when the sheet is
        // cancelable.
        dialog.setOnKeyListener { di, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (isCancelable) {
                    cancelListener?.onCancel(di)
                    di.dismiss()
                }
                true
            } else {
                false
            }
        }
    }

    override fun bindView(v: View) {
        llPagination = v.findViewById<LinearLayout>(R.id.ll_bottom)
        viewPager = v.findViewById(R.id.grid_viewpage)

        val cancelView = v.findViewById<TextView>(R.id.cancelTv)
        cancelView.text = Util.getStringByKey(v.context, "kOSCVGCancel")
        cancelView.setOnClickListener {
            // This reports through OnItemChooseListener.onCancel, not through the DialogInterface
            // cancel listener.
            onItemChooseListener?.onCancel()
            dismiss()
        }

        val total = datas.size
        views.clear()
        // Each page holds maxRowNum * 2 = 8 entries, rounded up to whole pages. For example, 19
        // entries give 19 / 8 = 2 full pages with 3 left over, so there are 3 pages. An empty list
        // gives no pages.
        var pages = datas.size / (maxRowNum * 2)
        val last = datas.size % (maxRowNum * 2)
        if (last > 0) {
            pages++
        }
        for (i in 0 until pages) {
            val gridView: ActionSheetPageView
            val gridList: List<ActionSheetDataEntry>
            // Only the last page can be partial. In the 19-entry example, page 2 covers indices 16
            // through 18.
            if (i == pages - 1 && last > 0) {
                gridList = datas.subList(maxRowNum * i * 2, maxRowNum * i * 2 + last)
            } else {
                gridList = datas.subList(i * maxRowNum * 2, (i + 1) * maxRowNum * 2)
            }
            gridView = ActionSheetPageView(context, gridList, maxRowNum, 0)
            views.add(gridView)
            // Without a listener, clicks are ignored and the sheet stays open. The `!!` assumes
            // the page view never passes null.
            gridView.setOnItemClickListener { gridViewRes ->
                if (onItemChooseListener != null) {
                    onItemChooseListener?.onItemChoose(gridViewRes!!)
                    dismiss()
                }
            }
        }

        //自定义分页菜单
        viewPager.adapter = ActionSheetPageAdapter(viewPager, maxRowNum, views)
    }
}
