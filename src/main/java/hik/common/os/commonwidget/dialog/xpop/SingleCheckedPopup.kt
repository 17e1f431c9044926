/*
 * A bottom sheet that lists items for single selection and reports the chosen item only when the
 * confirm button is pressed. The layout is picked by isTitleScrollStyle, and the list adapter is
 * picked by whether additionalOperationsText is null or empty. The adapter's select callback
 * stores the tapped item in selectData, and the confirm handler reads it. Through Contract, the
 * addClick handler gets this popup back, so it can push a new list through onValueChanged or close
 * the popup with dismissDialog.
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
import hik.common.os.commonwidget.dialog.xpop.adapter.Adapter
import hik.common.os.commonwidget.dialog.xpop.adapter.MulAdapter
import hik.common.os.commonwidget.util.Util

@SuppressLint("ViewConstructor")
class SingleCheckedPopup<T>(
    context: Context,
    private val title: String,
    private var data: List<PopViewModel<out T>>,
    private val buttonText: String? = null,
    private val additionalOperationsText: String? = null,
    private val dialogHeight: Int? = null,
    private val isTitleScrollStyle:Boolean = false,
    private val addClick: ((Contract<T>) -> Unit)? = null,
    private val onSelectData: (PopViewModel<out T>) -> Unit
) : BottomPopupView(context), Contract<T> {
    private lateinit var list: ListView
    /**
     * Holds the last item reported by the adapter and stays null until the user taps a row.
     * onValueChanged does not clear it, so after a data swap it can still hold an item from the
     * previous list.
     */
    private var selectData: PopViewModel<out T>? = null
    override fun beforeShow() {

    }
    /**
     * This is the Contract entry point that lets the addClick receiver close the popup without a
     * reference to the view type.
     */
    override fun dismissDialog() {
        super.dismiss()
    }
    override fun getImplLayoutId(): Int {
        return if (isTitleScrollStyle){
            R.layout.os_cw_single_checked_dialog
        }else{
            R.layout.os_cw_single_checked_title_top_dialog
        }
    }

    override fun getPopupHeight(): Int {
        // A height passed to the constructor wins, and otherwise the height is computed from the
        // context.
        return dialogHeight ?: getDialogHeight(context)
    }

    override fun onCreate() {
        findViewById<TextView>(R.id.title).text = title
        findViewById<ImageView>(R.id.closeIv).setOnClickListener { dismiss() }
        list = findViewById(R.id.listView)
        if (additionalOperationsText.isNullOrEmpty()) {
            list.adapter =
                Adapter(choiceType = ChoiceType.SINGLE_CHECKED,
                    R.layout.os_cw_single_checked_item,
                    data,
                    onSelectClick = {
                        selectData = it
                    })
        } else {
            // Besides the extra row text, MulAdapter gets a callback that hands this popup, as a
            // Contract, to the caller's addClick.
            list.adapter = MulAdapter(
                choiceType = ChoiceType.SINGLE_CHECKED,
                R.layout.os_cw_single_checked_item,
                additionalOperationsText,
                data,
                onSelectClick = {
                    selectData = it
                },
                addClick = {
                   addClick?.invoke(this)
                })
        }

        val button = findViewById<Button>(R.id.confirm)
        // When buttonText is null, the label comes from the string resource looked up by key.
        button.text = buttonText ?: Util.getResourceString(button.context, "kOSCVGOK")
        button.setOnClickListener {
            // If nothing was selected, onSelectData is skipped, but the popup still dismisses.
            selectData?.let { onSelectData.invoke(it) }
            dismiss()
        }
    }

    override fun onValueChanged(newValue: List<PopViewModel<out T>>) {
        data = newValue
        // Requires onCreate to have run, since list is lateinit. The same check as in onCreate
        // chooses the adapter type.
        if (additionalOperationsText.isNullOrEmpty()) {
            list.adapter =
                Adapter(choiceType = ChoiceType.SINGLE_CHECKED,
                    R.layout.os_cw_single_checked_item,
                    data,
                    onSelectClick = {
                        selectData = it
                    })
        } else {
            list.adapter = MulAdapter(
                choiceType = ChoiceType.SINGLE_CHECKED,
                R.layout.os_cw_single_checked_item,
                additionalOperationsText,
                data,
                onSelectClick = {
                    selectData = it
                },
                addClick = {
                   addClick?.invoke(this)
                })
        }
    }
}
