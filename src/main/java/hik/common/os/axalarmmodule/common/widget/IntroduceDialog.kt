/*
 * Bottom-anchored dialog showing a title, a message and a close icon. Each setter stores its text
 * in a field and also pushes it to the view if one exists, so text set before onCreate is applied
 * when the layout is inflated, and text set later updates the view directly. The window fills the
 * width and the screen height minus the status bar.
 */
package hik.common.os.axalarmmodule.common.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import hik.common.os.axalarmmodule.common.R
import hik.common.os.axalarmmodule.common.utils.Util

class IntroduceDialog(context: Context) : Dialog(context, R.style.hc_waiting_dialog) {

    private var tvTitle: TextView? = null
    private var tvMessage: TextView? = null
    private var ivClose: ImageView? = null

    private var message: String? = null
    private var title:String? = null

    /**
     * Reads the platform status_bar_height dimension; returns 0 when that resource is not found or
     * resources are null.
     */
    private fun getStatusBarHeight(): Int {
        var result = 0
        var resourceId = context.resources?.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId != null && resourceId > 0) {
            result = context.resources?.getDimensionPixelSize(resourceId) ?: 0
        }
        return result
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_introduce_dialog_axalarmmodule_common)
        tvTitle=findViewById(R.id.tv_title)
        tvMessage=findViewById(R.id.tv_message)
        ivClose=findViewById(R.id.iv_close)
        ivClose?.setOnClickListener {
            dismiss()
        }

        // 设置属性
        tvTitle?.text=title
        tvMessage?.text=message
        // Example: a screen height of 2400 px from Util.getScreenHeight and an 80 px status bar
        // give a 2320 px tall window pinned to the bottom.
        window?.run {
            setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                Util.getScreenHeight(context) - getStatusBarHeight()
            )
        }
        window?.setGravity(Gravity.BOTTOM)
    }

    fun setMessage(resourceId: Int) {
        this.message=context.getString(resourceId)
        tvMessage?.setText(resourceId)
    }

    override fun setTitle(resourceId: Int) {
        this.title=context.getString(resourceId)
        tvTitle?.setText(resourceId)
    }

    fun setMessage(message: String?) {
        this.message=message
        tvMessage?.text=message
    }

    fun setTitle(title: String?) {
        this.title=title
        tvTitle?.text=title
    }

}
