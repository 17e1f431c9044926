/*
 * Shows a bottom popup where the user checks any number of items, with a select-all box and a live
 * count of the checked items. The set of selected items is built from each item's isChecked flag
 * when the popup is created and again whenever new data arrives. Row taps go through
 * toggleSelection, and the select-all box marks or clears every item. A flag stops the box's
 * listener from running when the code sets the box itself. Confirm passes a copy of the selection
 * to onSelectData.
 */
package hik.common.os.commonwidget.dialog.xpop

import android.annotation.SuppressLint
import android.content.Context
import android.widget.AbsListView
import android.widget.Button
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.lxj.xpopup.core.BottomPopupView
import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.checkbox.SmoothCheckBox
import hik.common.os.commonwidget.dialog.xpop.adapter.NewAdapter
import hik.common.os.commonwidget.dialog.xpop.adapter.NewMulAdapter
import hik.common.os.commonwidget.util.setFormatText
import hik.common.os.commonwidget.util.Util

@SuppressLint("ViewConstructor")
class MultipleNewCheckedPopup<T>(
    context: Context,
    private val title: String,
    private var data: List<MulPopViewModel<T>>,
    private val buttonText: String? = null,
    private val additionalOperationsText: String? = null,
    private val dialogHeight: Int? = null,
    // 是否是通过顶部title滑动到底部的样式
    private val isTitleScrollStyle: Boolean = false,
    private val isAllDisable: Boolean = false,
    private val addClick: ((MulContract<T>) -> Unit)? = null,
    private val onSelectData: (List<MulPopViewModel<T>>) -> Unit,
    private val rightClick: ((MulPopViewModel<T>, Int) -> Unit)? = null,
) : BottomPopupView(context), MulContract<T> {

    /**
     * Keeps insertion order, so the confirmed list follows the order of selection.
     */
    private val selectDataList: MutableSet<MulPopViewModel<T>> = linkedSetOf()

    /**
     * Rebuilds the selection from scratch, so items that were dropped from data do not stay
     * selected.
     */
    private fun setSelectedData() {
        selectDataList.clear()
        selectDataList.addAll(data.filter {
            it.isChecked
        })
    }

    private lateinit var choiceTv: TextView
    private lateinit var smoothCheckBox: SmoothCheckBox
    private lateinit var list: ListView
    private lateinit var selectTv: TextView
    /**
     * While false, the select-all listener ignores box changes, so setting the box from code does
     * not check or clear every item.
     */
    private var isSettingChecked = true

    private fun setCheckedStatus(
        selectTv: TextView,
        smoothCheckBox: SmoothCheckBox,
        choiceTv: TextView
    ) {
        // The box is checked only when every item is selected; with 2 of 3 selected it is
        // unchecked.
        if (selectDataList.size == data.size) {
            smoothCheckBox.setChecked(true, false)
        } else {
            // This is guarded because an unchecked event would otherwise clear every item's flag
            // and empty the selection.
            isSettingChecked = false
            smoothCheckBox.setChecked(false, false)
            isSettingChecked = true
        }
        choiceTv.setFormatText(
            Util.getResourceId(context, "kOSCVGSelectedNumber"),
            selectDataList.size
        )
    }

    override fun getImplLayoutId(): Int {
        return if (isTitleScrollStyle) {
            R.layout.os_cw_multiple_checked_dialog
        } else {
            R.layout.os_cw_multiple_checked_title_top_dialog
        }
    }

    override fun getPopupHeight(): Int {
        return dialogHeight ?: getDialogHeight(context)
    }

    /**
     * Lets the addClick caller close the popup through MulContract.
     */
    override fun dismissDialog() {
        dismiss()
    }

    override fun onCreate() {
        findViewById<TextView>(R.id.title).text = title

        findViewById<ImageView>(R.id.closeIv).setOnClickListener {
            dismiss()
        }

        choiceTv = findViewById(R.id.choiceTv)
        smoothCheckBox = findViewById(R.id.checkbox)

        list = findViewById(R.id.listView)
        selectTv = findViewById(R.id.selectTv)
        selectTv.text = Util.getResourceString(context, "kOSCVGSelectAll")

        // The selection must be built before setCheckedStatus reads its size.
        setSelectedData()
        setCheckedStatus(selectTv, smoothCheckBox, choiceTv)

        // An empty or null extra-operation text picks the plain adapter; otherwise the adapter
        // also shows that text and calls addClick.
        if (additionalOperationsText.isNullOrEmpty()) {
            list.adapter = NewAdapter(
                ChoiceType.MUL_CHECKED,
                R.layout.os_cw_multiple_checked_item, data,
                isAllDisable,
                { mulPopViewModel -> toggleSelection(mulPopViewModel) }, rightClick
            )
        } else {
            list.adapter = NewMulAdapter(
                ChoiceType.MUL_CHECKED,
                R.layout.os_cw_multiple_checked_item,
                additionalOperationsText, data,
                isAllDisable,
                { mulPopViewModel -> toggleSelection(mulPopViewModel) }, {
                    // Passes this popup as MulContract, so the caller can push new data through
                    // onValueChanged.
                    addClick?.invoke(this)
                }, rightClick
            )
        }
        list.choiceMode = AbsListView.CHOICE_MODE_MULTIPLE


        if (isAllDisable) {
            smoothCheckBox.isEnabled = false
            selectTv.alpha = 0.4f
            smoothCheckBox.alpha = 0.4f
            choiceTv.alpha = 0.4f
        } else {
            smoothCheckBox.isEnabled = true
            selectTv.alpha = 1f
            smoothCheckBox.alpha = 1f
            choiceTv.alpha = 1f
        }

        smoothCheckBox.setOnCheckedChangeListener { box, isChecked ->
            if (box.isClickable) {
                if (isSettingChecked) {
                    if (isChecked) {
                        data.forEach {
                            it.isChecked = true
                        }
                        selectDataList.addAll(data)
                    } else {
                        data.forEach {
                            it.isChecked = false
                        }
                        selectDataList.clear()
                    }

                    choiceTv.setFormatText(
                        Util.getResourceId(context, "kOSCVGSelectedNumber"),
                        selectDataList.size
                    )

                    // The cast must match the adapter chosen in onCreate and onValueChanged, which
                    // both branch on the same text.
                    if (additionalOperationsText.isNullOrEmpty()) {
                        (list.adapter as NewAdapter<*>).notifyDataSetChanged()
                    } else {
                        (list.adapter as NewMulAdapter<*>).notifyDataSetChanged()
                    }
                }
            }
        }
        val confirm = findViewById<Button>(R.id.confirm)
        confirm.text = buttonText ?: Util.getResourceString(confirm.context, "kOSCVGOK")
        confirm.setOnClickListener {
            // When everything is disabled, no result is delivered and the popup only closes.
            if (!isAllDisable) {
                // Delivers a copy, so later changes to the selection do not reach the caller.
                onSelectData.invoke(selectDataList.toList())
            }

            dismiss()
        }
    }

    /**
     * Uses lateinit views, so this must only run after onCreate; before that, it throws
     * UninitializedPropertyAccessException.
     */
    override fun onValueChanged(newValue: List<MulPopViewModel<T>>) {
        data = newValue
        setSelectedData()
        setCheckedStatus(selectTv, smoothCheckBox, choiceTv)
        if (additionalOperationsText.isNullOrEmpty()) {
            // Builds a new adapter instead of notifying the old one, because the old one still
            // holds the previous list.
            list.adapter = NewAdapter(
                ChoiceType.MUL_CHECKED,
                R.layout.os_cw_multiple_checked_item, data,
                isAllDisable,
                { mulPopViewModel -> toggleSelection(mulPopViewModel) }, rightClick
            )
        } else {
            list.adapter = NewMulAdapter(
                ChoiceType.MUL_CHECKED,
                R.layout.os_cw_multiple_checked_item,
                additionalOperationsText, data,
                isAllDisable,
                { mulPopViewModel -> toggleSelection(mulPopViewModel) },
                { addClick?.invoke(this) }, rightClick
            )
        }
    }

    /**
     * Only the selection set changes here; the item's own isChecked flag is left alone.
     */
    private fun toggleSelection(mulPopViewModel: MulPopViewModel<T>) {
        if (selectDataList.contains(mulPopViewModel)) {
            selectDataList.remove(mulPopViewModel)
        } else {
            selectDataList.add(mulPopViewModel)
        }
        // Clearing the flag lets the box follow the selection without the listener checking or
        // clearing all items; for example, deselecting 1 of 3 unchecks the box but leaves 2
        // selected.
        isSettingChecked = false
        smoothCheckBox.setChecked(selectDataList.size == data.size)
        isSettingChecked = true
        choiceTv.setFormatText(
            Util.getResourceId(context, "kOSCVGSelectedNumber"),
            selectDataList.size
        )
    }
}
