/*
 * Shows a fixed-height bottom popup that frames a caller-supplied view with a title, a close icon
 * and an optional one- or two-button bar. The popup library calls onCreate, which caches child
 * views, fills the title, shapes the bar from buttonList, wires buttonClickListeners by index and
 * inserts contentView last.
 */
package hik.common.os.commonwidget.dialog.xpop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView

import hik.common.os.commonwidget.R
import hik.common.os.deviceconfigwebview.utils.ActivityManager
import hik.common.os.webview.utils.activity

/**
 * Lint is silenced because the only constructor needs extra arguments, so the popup is built in
 * code, not inflated from XML.
 */
@SuppressLint("ViewConstructor")
class CustomContentPopup(
    context: Context,
    private val title: String,
    private val buttonList: List<String>? = null,
    private val buttonClickListeners: List<View.OnClickListener>? = null,
    private val contentView: View,
    private val dialogHeight: Int? = null
) : BottomPopupView(context) {

    private var closeIv: ImageView? = null
    private var btnLayout: LinearLayout? = null
    private var confirmBtn: Button? = null
    private var leftConfirmBtn: Button? = null
    private var rightConfirmBtn: Button? = null
    private var contentLayout: LinearLayout? = null

    override fun getImplLayoutId(): Int {
        return R.layout.os_cw_custom_content_dialog
    }

    /**
     * A non-null dialogHeight wins; otherwise getDialogHeight(context) supplies the height.
     */
    override fun getPopupHeight(): Int {
        return dialogHeight ?: getDialogHeight(context)
    }

    override fun onCreate() {
        ActivityManager.getInstance().getAndroidPNotch(this.activity)
        findViews()
        closeIv?.setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.title).text = title
        // Null or empty hides the bar; one label uses confirmBtn alone; two or more use left and
        // right with only the first two labels, so ["No", "Yes", "Later"] drops "Later".
        if (!buttonList.isNullOrEmpty()) {
            btnLayout?.visibility = View.VISIBLE
            if (buttonList.size == 1) {
                confirmBtn?.visibility = View.VISIBLE
                leftConfirmBtn?.visibility = View.GONE
                rightConfirmBtn?.visibility = View.GONE
                confirmBtn?.text = buttonList[0]
            } else {
                confirmBtn?.visibility = View.GONE
                leftConfirmBtn?.visibility = View.VISIBLE
                rightConfirmBtn?.visibility = View.VISIBLE
                leftConfirmBtn?.text = buttonList[0]
                rightConfirmBtn?.text = buttonList[1]
            }
        } else {
            btnLayout?.visibility = View.GONE
        }
        // Listeners follow their own list's size, not buttonList's: one goes to confirmBtn, two or
        // more go to left then right, and each click runs its listener before dismissing.
        if (!buttonClickListeners.isNullOrEmpty()) {
            if (buttonClickListeners.size == 1) {
                confirmBtn?.setOnClickListener() {
                    buttonClickListeners[0].onClick(it)
                    dismiss()
                }
            } else {
                leftConfirmBtn?.setOnClickListener() {
                    buttonClickListeners[0].onClick(it)
                    dismiss()
                }
                rightConfirmBtn?.setOnClickListener() {
                    buttonClickListeners[1].onClick(it)
                    dismiss()
                }
            }
        }
        // The slot is emptied so contentView is its only child; contentView must not already have
        // a parent when it is added.
        contentLayout?.removeAllViews()
        contentLayout?.addView(contentView)
    }

    private fun findViews() {
        closeIv = findViewById(R.id.closeIv)
        btnLayout = findViewById(R.id.btnLayout)
        confirmBtn = findViewById(R.id.confirmBtn)
        leftConfirmBtn = findViewById(R.id.leftConfirmBtn)
        rightConfirmBtn = findViewById(R.id.rightConfirmBtn)
        contentLayout = findViewById(R.id.contentLayout)
    }
}
