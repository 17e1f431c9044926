/*
 * Shows a bottom sheet with a title, a close icon, an optional divider and a list of options.
 * Picking an option passes it to onSelectData and then closes the sheet. onCreate binds the views
 * and chooses the list adapter. When there is no extra-operation text it uses Adapter; otherwise
 * it uses MulAdapter, which also gets a callback that hands this popup to addClick. onValueChanged
 * rebuilds the same kind of adapter from new data, so it relies on onCreate having run first.
 */
package hik.common.os.commonwidget.dialog.xpop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView

import androidx.core.view.isVisible

import com.lxj.xpopup.core.BottomPopupView

import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.dialog.xpop.adapter.Adapter
import hik.common.os.commonwidget.dialog.xpop.adapter.MulAdapter

/**
 * func 单选dialog 标题+列表
 *
 */
@SuppressLint("ViewConstructor")
class SingleChoiceStylePopup<T>(
    context: Context,
    private val title: String,
    private var data: List<PopViewModel<out T>>,
    private val isShowTileLine: Boolean,
    private val additionalOperationsText: String? = null,
    private val dialogHeight: Int? = null,
    private val addClick: ((Contract<T>) -> Unit)? = null,
    private val onSelectData: (PopViewModel<out T>) -> Unit
) : BottomPopupView(context), Contract<T> {

    override fun getImplLayoutId(): Int {
        return R.layout.os_cw_single_choice_dialog
    }

    override fun getPopupHeight(): Int {
        // An explicit dialogHeight wins; only when it is null does the height come from
        // getDialogHeight for this context.
        return dialogHeight ?: getDialogHeight(context)
    }

    /**
     * Assigned only in onCreate, and onValueChanged reads it, so calling onValueChanged before
     * onCreate throws UninitializedPropertyAccessException.
     */
    private lateinit var listView: ListView

    override fun onCreate() {
        val titleTv: TextView = findViewById(R.id.titleTv)
        val closeIv: ImageView = findViewById(R.id.closeIv)
        listView = findViewById(R.id.listView)
        val line: View = findViewById(R.id.line)
        closeIv.setOnClickListener {
            dismiss()
        }
        titleTv.text = title
        line.isVisible = isShowTileLine
        // An empty string is treated like null here, so "" still gets the plain Adapter without
        // the extra operation.
        if (additionalOperationsText.isNullOrEmpty()) {
            listView.adapter =
                Adapter(ChoiceType.CHOICE, R.layout.os_cw_single_choice_item, data) {
                    // The selection is reported before dismiss, so the callback runs while the
                    // sheet is still showing.
                    onSelectData(it)
                    dismiss()
                }
        } else {
            listView.adapter = MulAdapter(ChoiceType.CHOICE,
                R.layout.os_cw_single_choice_item,
                additionalOperationsText,
                data,
                {
                    onSelectData(it)
                    dismiss()
                },
                {
                    // addClick is optional, and when it is null the extra-operation click does
                    // nothing. The popup passes itself as the Contract so the caller can push new
                    // data or close it.
                    addClick?.invoke(this)
                })
        }
    }


    override fun beforeShow() {

    }

    /**
     * The branch follows the same text check as onCreate, so it installs the same adapter type as there.
     */
    override fun onValueChanged(newValue: List<PopViewModel<out T>>) {
        // The field is replaced first so that the adapter built below reads newValue. A whole new
        // adapter is installed instead of updating the old one.
        data = newValue
        //通知适配器刷新列表
        if (additionalOperationsText.isNullOrEmpty()) {
            listView.adapter =
                Adapter(ChoiceType.CHOICE, R.layout.os_cw_single_choice_item, data) {
                    onSelectData(it)
                    dismiss()
                }
        } else {
            listView.adapter = MulAdapter(ChoiceType.CHOICE,
                R.layout.os_cw_single_choice_item,
                additionalOperationsText,
                data,
                {
                    onSelectData(it)
                    dismiss()
                },
                {
                    addClick?.invoke(this)
                })
        }
    }

    override fun dismissDialog() {
        // Fulfils the Contract close request by dismissing this popup.
        dismiss()
    }
}
