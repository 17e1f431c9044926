/*
 * Bottom-sheet dialog that lists parcelable items, lets the user toggle any number of them, and
 * reports the result to the hosting activity when that activity implements
 * MultiSelectItemInterface. newInstance packs the title, content and items into the arguments.
 * onCreate reads them back and sizes the sheet, and initView binds them to the views that
 * getChildView inflated. Confirming sends the checked values and sets isSelectItems before
 * closing, so the close path skips exitRegisterScan. Closing any other way calls exitRegisterScan
 * instead.
 */
package hik.common.os.axalarmmodule.add

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.base.BaseBottomFragmentDialog
import hik.common.os.axalarmmodule.common.utils.Util

class MultiSelectDialogFragment : BaseBottomFragmentDialog() {
    private var tvContent: TextView? = null
    private var tvTitle: TextView? = null
    private var btnComplete: Button? = null
    private var selectList: RecyclerView? = null
    private var dialogTitle: String? = null
    private var content: String? = null
    private var selectItemList: MutableList<MultiSelectItemData>? = null
    private var adapter: MultiSelectDialogAdapter? = null

    /**
     * Set only by confirm; it tells onTitleCloseClick whether the dialog is closing after a
     * confirmation.
     */
    private var isSelectItems = false
    override fun getChildView(inflater: LayoutInflater): View? {
        val rootView = inflater.inflate(R.layout.ax_alarm_multi_select_dialog_fragment, null)
        tvContent = rootView.findViewById(R.id.tv_content)
        tvTitle = rootView.findViewById(R.id.tv_title)
        btnComplete = rootView.findViewById(R.id.btn_confirm)
        selectList = rootView.findViewById(R.id.select_list)
        return rootView
    }

    override val title: String? get() {
        return null
    }

    override val titleBackground: Int get() {
        return R.drawable.shape_dialog_title_f5_bg_axalarm
    }

    override fun initView() {
        super.initView()
        tvContent?.text = content
        tvTitle?.text = dialogTitle
        btnComplete?.setOnClickListener {
            //确定
            onConfirmClick(it)
        }
        adapter = context?.let { MultiSelectDialogAdapter(it, selectItemList) }
        // Taps on child views are routed to onItemChildClick, which acts only on item_layout.
        adapter?.setOnItemChildClickListener { baseQuickAdapter, view, position ->
            //item点击
            onItemChildClick(baseQuickAdapter, view, position)
        }

        selectList?.layoutManager = LinearLayoutManager(activity)
        selectList?.adapter = adapter
    }

    /**
     * item子控件点击事件
     */

    private fun onItemChildClick(
        baseQuickAdapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        if (view.id == R.id.item_layout) {
            // A null isCheck counts as unchecked, so the first tap on a fresh item checks it.
            selectItemList!![position].isCheck = !(selectItemList!![position].isCheck ?: false)
            baseQuickAdapter.notifyDataSetChanged()
            // The scan stops at the first checked item, and the confirm button stays enabled only
            // while at least one item is checked. For example, unchecking the only checked item
            // disables it.
            var selectItem: MultiSelectItemData? = null
            for (item in selectItemList!!) {
                if (item.isCheck == true) {
                    selectItem = item
                    break
                }
            }
            btnComplete?.isEnabled = selectItem != null
        }
    }

    /**
     * 确定
     */

    private fun onConfirmClick(view: View) {
        // Only checked items with a non-null value are collected, in list order. Checked items
        // whose value is null are dropped.
        val selectItem = mutableListOf<String>()
        selectItemList?.forEach {
            if (it.isCheck == true) {
                it.value?.let { value -> selectItem.add(value) }
            }
        }
        // The result reaches the activity only if it implements MultiSelectItemInterface;
        // otherwise the selection is discarded, but the dialog still closes.
        val activity = activity
        if (activity is MultiSelectItemInterface) {
            activity.selectItem(selectItem)
        }
        // This must be set before onTitleCloseClick, or the close path would also call
        // exitRegisterScan.
        isSelectItems = true
        onTitleCloseClick()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogTitle = arguments?.getString(DIALOG_TITLE)
        content = arguments?.getString(DIALOG_CONTENT)
        selectItemList = arguments?.getParcelableArrayList(DIALOG_ITEM_LIST)
        // The sheet is full width, 440dp tall and anchored to the bottom of the screen.
        setSize(
            ViewGroup.LayoutParams.MATCH_PARENT,
            Util.dip2px(context, 440f),
            Gravity.BOTTOM
        )
    }

    override fun onTitleCloseClick() {
        super.onTitleCloseClick()
        // Closing without confirming, while isSelectItems is still false, tells the host to leave
        // the register scan screen.
        if (!isSelectItems) {
            val activity = activity
            if (activity is MultiSelectItemInterface) {
                activity.exitRegisterScan()
            }
        }
    }

    companion object {
        val DIALOG_TITLE = "DIALOG_TITLE"
        val DIALOG_CONTENT = "DIALOG_CONTENT"
        val DIALOG_ITEM_LIST = "DIALOG_ITEM_LIST"
        fun newInstance(
            title: String,
            content: String,
            listA: MutableList<MultiSelectItemData>
        ): MultiSelectDialogFragment {
            val bundle = Bundle()
            bundle.putString(DIALOG_TITLE, title)
            bundle.putString(DIALOG_CONTENT, content)
            // Entries are copied into a new list, so later adds or removes on the caller's list
            // don't change the arguments. mutableListOf yields an ArrayList, which the cast below
            // needs.
            val dialogItemList1 = mutableListOf<MultiSelectItemData>()
            dialogItemList1.addAll(listA)
            bundle.putParcelableArrayList(DIALOG_ITEM_LIST, dialogItemList1 as ArrayList?)
            val fragment = MultiSelectDialogFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
