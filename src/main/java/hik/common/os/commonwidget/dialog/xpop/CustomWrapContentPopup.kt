/*
 * Shows a bottom popup with the same title, close icon, one- or two-button bar and caller-supplied
 * content as CustomContentPopup, but without a caller-chosen height. It reports MATCH_PARENT as
 * its popup height, caps it through getMaxHeight with getDialogHeight(context), and inflates its
 * own os_cw_custom_wrap_content_dialog layout. onCreate does all setup in one pass after
 * findViews.
 */
package hik.common.os.commonwidget.dialog.xpop

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.lxj.xpopup.core.BottomPopupView

import hik.common.os.commonwidget.R
import hik.common.os.deviceconfigwebview.utils.ActivityManager
import hik.common.os.webview.utils.activity

/**
 * The suppression covers the missing XML-style constructor; instances are built in code with
 * title, buttons and content.
 */
@SuppressLint("ViewConstructor")
class CustomWrapContentPopup(
    context: Context,
    private val title: String,
    private val buttonList: List<String>? = null,
    private val buttonClickListeners: List<View.OnClickListener>? = null,
    private val contentView: View
) : BottomPopupView(context) {

    private var closeIv: ImageView? = null
    private var btnLayout: LinearLayout? = null
    private var confirmBtn: Button? = null
    private var leftConfirmBtn: Button? = null
    private var rightConfirmBtn: Button? = null
    private var contentLayout: LinearLayout? = null

    override fun getImplLayoutId(): Int {
        return R.layout.os_cw_custom_wrap_content_dialog
    }


    /**
     * Caps the popup at getDialogHeight(context), the same value CustomContentPopup uses as its
     * default fixed height.
     */
    override fun getMaxHeight(): Int {
        return getDialogHeight(context)
    }

    override fun getPopupHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun onCreate() {
        ActivityManager.getInstance().getAndroidPNotch(this.activity)
        findViews()
        closeIv?.setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.title).text = title
        // Label count drives the bar: none hides it, one shows confirmBtn, and two or more show
        // left and right with labels 0 and 1 only.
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
        // Listener count picks the wiring independently of the labels, so two listeners with a
        // single label land on the hidden left and right buttons.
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
        // Replaces anything already in contentLayout; contentView must not belong to another
        // parent when added.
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
