/*
 * Shows a bottom-sheet list in which the user ticks several PopViewModel items and then confirms
 * them. onCreate binds the views and seeds the selected set from each model's isChecked flag. It
 * then installs an Adapter, or a MulAdapter with an extra action that hands this popup to addClick
 * when additionalOperationsText is non-empty. Row clicks go through toggleSelection, while the
 * select-all box rewrites every model flag and the whole set, and both paths refresh the count
 * text. Confirm passes the set to onSelectData in insertion order and then dismisses the popup.
 */
package hik.common.os.commonwidget.dialog.xpop

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView

import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.checkbox.SmoothCheckBox
import hik.common.os.commonwidget.dialog.xpop.adapter.Adapter
import hik.common.os.commonwidget.dialog.xpop.adapter.MulAdapter
import hik.common.os.commonwidget.util.setFormatText
import hik.common.os.commonwidget.util.Util

@SuppressLint("ViewConstructor")
class MultipleCheckedPopup<T>(
    context: Context,
    private val title: String,
    private var data: List<PopViewModel<out T>>,
    private val buttonText: String? = null,
    private val additionalOperationsText: String? = null,
    private val dialogHeight: Int? = null,
    private val isTitleScrollStyle: Boolean = false,
    private val addClick: ((Contract<T>) -> Unit)? = null,
    private val onSelectData: (List<PopViewModel<out T>>) -> Unit
) : BottomPopupView(context), Contract<T> {

    private lateinit var choiceTv: TextView
    /**
     * The linked set keeps insertion order, so the confirmed list holds the items seeded from data
     * first, then later clicks; adding an item twice keeps one copy, and membership uses the
     * models' equals and hashCode.
     */
    private val selectDataList: MutableSet<PopViewModel<out T>> = linkedSetOf()
    private lateinit var smoothCheckBox: SmoothCheckBox
    private lateinit var list: ListView
    private lateinit var selectTv: TextView
    /**
     * 列表全选状态切换时，判断是否需要重新赋值CheckBox的checked状态，不需要时为false
     */
    private var isSettingChecked = true

    private fun setCheckedStatus(selectTv: TextView, smoothCheckBox: SmoothCheckBox, choiceTv: TextView) {
        // Compares counts only: 5 items with 3 selected clears the box and shows 3, and empty data
        // gives 0 == 0, which shows the box as checked.
        if (selectDataList.size == data.size){
            smoothCheckBox.setChecked(true,false)
        } else {
            // The flag is lowered so the checkbox listener skips its clear-all branch, which would
            // otherwise wipe the selection that setSelectedData just built.
            isSettingChecked = false
            smoothCheckBox.setChecked(false,false)
            isSettingChecked = true
        }
        choiceTv.setFormatText(
            Util.getResourceId(context, "kOSCVGSelectedNumber"),
            selectDataList.size
        )
    }

    /**
     * Rebuilds the set from the current models' isChecked flags and must run before
     * setCheckedStatus, which reads the set's size.
     */
    private fun setSelectedData() {
        selectDataList.clear()
        selectDataList.addAll(data.filter { it.isChecked })
    }

    override fun dismissDialog() {
        dismiss()
    }

    override fun getImplLayoutId(): Int {
        // Both layouts must supply every view id that onCreate looks up, otherwise findViewById
        // returns no view there.
        return if (isTitleScrollStyle) {
            R.layout.os_cw_multiple_checked_dialog
        } else {
            R.layout.os_cw_multiple_checked_title_top_dialog
        }
    }

    override fun onCreate() {
        findViewById<TextView>(R.id.title).text = title
        findViewById<ImageView>(R.id.closeIv).setOnClickListener {
            dismiss()
        }
        choiceTv = findViewById(R.id.choiceTv)
        smoothCheckBox = findViewById<SmoothCheckBox>(R.id.checkbox)
        list = findViewById(R.id.listView)
        selectTv = findViewById(R.id.selectTv)
        selectTv.text = Util.getResourceString(context, "kOSCVGSelectAll")

        // The selection is seeded and the box synced before the listener below is attached, so
        // this first sync cannot fire the select-all logic.
        setSelectedData()
        setCheckedStatus(selectTv, smoothCheckBox, choiceTv)

        if (additionalOperationsText.isNullOrEmpty()) {
            list.adapter = Adapter(
                ChoiceType.MUL_CHECKED,
                R.layout.os_cw_multiple_checked_item,
                data
            ) { viewModel -> toggleSelection(viewModel) }
        } else {
            // The second lambda passes this popup as a Contract, so the extra action can later
            // call onValueChanged or dismissDialog.
            list.adapter = MulAdapter(
                ChoiceType.MUL_CHECKED,
                R.layout.os_cw_multiple_checked_item,
                additionalOperationsText,
                data,
                { viewModel -> toggleSelection(viewModel) }, { addClick?.invoke(this) }
            )
        }
        list.choiceMode = ListView.CHOICE_MODE_MULTIPLE


        // Only a clickable box reacts, and only while isSettingChecked is true; programmatic syncs
        // lower that flag first so they reach neither branch.
        smoothCheckBox.setOnCheckedChangeListener { checkBox, isChecked ->
            if (checkBox.isClickable) {
                if (isSettingChecked) {
                    /**
                     * 列表全选状态切换时
                     * 更新所有Model的数据
                     * 调用适配器的数据变更，更新列表
                     * 添加所有条目到已选择集合
                     * 更新已选择数量文本显示
                     */
                    if (isChecked) {
                        // map is used only to set each model's flag; the list it returns is
                        // discarded.
                        data.map { it.isChecked = true }
                        selectDataList.addAll(data)
                    } else {
                        data.map { it.isChecked = false }
                        selectDataList.clear()
                    }
                    choiceTv.setFormatText(
                        Util.getResourceId(context, "kOSCVGSelectedNumber"),
                        selectDataList.size
                    )
                    // The cast matches the adapter chosen in onCreate and onValueChanged, because
                    // all three places use the same additionalOperationsText test.
                    if (additionalOperationsText.isNullOrEmpty()) {
                        (list.adapter as Adapter<*>).notifyDataSetChanged()
                    } else {
                        (list.adapter as MulAdapter<*>).notifyDataSetChanged()
                    }
                }
            }
        }

        val confirm = findViewById<Button>(R.id.confirm)
        confirm.text = buttonText
            ?: Util.getResourceString(confirm.context, "kOSCVGOK")

        confirm.setOnClickListener {
            // toList hands the callback a separate list before the popup is dismissed.
            onSelectData(selectDataList.toList())
            dismiss()
        }
    }

    override fun getPopupHeight(): Int {
        // A dialogHeight passed to the constructor wins; otherwise the height comes from
        // getDialogHeight.
        if (dialogHeight != null) {
            return dialogHeight
        }
        return getDialogHeight(context)
    }

    /**
     * Uses the lateinit views, so it needs onCreate to have run; the selection is rebuilt from the
     * new models' flags and a fresh adapter binds the rows to them.
     */
    override fun onValueChanged(newValue: List<PopViewModel<out T>>) {
        data = newValue
        setSelectedData()
        setCheckedStatus(selectTv, smoothCheckBox, choiceTv)
        if (additionalOperationsText.isNullOrEmpty()) {
            list.adapter = Adapter(
                ChoiceType.MUL_CHECKED,
                R.layout.os_cw_multiple_checked_item,
                data
            ) { viewModel -> toggleSelection(viewModel) }
        } else {
            list.adapter = MulAdapter(
                ChoiceType.MUL_CHECKED,
                R.layout.os_cw_multiple_checked_item,
                additionalOperationsText,
                data,
                { viewModel -> toggleSelection(viewModel) },
                { addClick?.invoke(this) }
            )
        }
    }

    /** A row click toggles its model, then syncs the select-all box and the selected count. */
    private fun toggleSelection(viewModel: PopViewModel<out T>) {
        if (selectDataList.contains(viewModel)) {
            selectDataList.remove(viewModel)
        } else {
            selectDataList.add(viewModel)
        }
        // The size comparison assumes the set only holds items from data. Syncing the select-all
        // box after a single item toggle must not trigger the select-all or clear-all branch.
        isSettingChecked = false
        // With 4 items, selecting the fourth gives 4 == 4 and ticks the box; removing any one of
        // them clears it again.
        smoothCheckBox.setChecked(selectDataList.size == data.size)
        isSettingChecked = true
        choiceTv.setFormatText(
            Util.getResourceId(context, "kOSCVGSelectedNumber"),
            selectDataList.size
        )
    }
}
