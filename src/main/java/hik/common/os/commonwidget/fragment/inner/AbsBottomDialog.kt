/*
 * A base dialog shown as a full-width sheet pinned to the bottom of the screen over a dimmed
 * backdrop. A subclass supplies a layout, a tag and two binding hooks. onCreateView drops the
 * title, makes the window background transparent, inflates the layout, and calls bindDialog before
 * bindView. onStart then sets the window's dim, bottom gravity and full width, and uses the height
 * from setHeight or wraps the content. show hands the dialog and the subclass tag to Util.
 */
package hik.common.os.commonwidget.fragment.inner

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.LayoutRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.util.Util

abstract class AbsBottomDialog : DialogFragment() {

    /**
     * Dim level that onStart applies to the window; subclasses may override the 0.40 default.
     */
    open val dimAmount: Float
        get() = 0.40f

    /**
     * Window height in pixels; -1, or any value of zero or less, means wrap content.
     */
    private var mHeight = -1

    private fun getHeight(): Int = mHeight

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called from
        // onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // If the dialog has no window, no view is inflated and null is returned.
        val window = dialog!!.window ?: return null
        // 去掉dialog的标题，需要在setContentView()之前
        window.requestFeature(Window.FEATURE_NO_TITLE)
        // A ColorDrawable of 0 is fully transparent, so the layout's own background shows instead
        // of the theme's window background.
        window.setBackgroundDrawable(ColorDrawable(0))
        // attachToRoot is false because DialogFragment attaches the returned view itself.
        val v = inflater.inflate(layoutRes, container, false)
        bindDialog(dialog!!)
        bindView(v)
        return v
    }

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window ?: return
        // The attributes are read, changed, then assigned back; the window applies them only on
        // that final assignment.
        val layoutParams = window.attributes
        layoutParams.dimAmount = dimAmount
        layoutParams.gravity = Gravity.BOTTOM
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        // For example, setHeight(600) gives a 600 px window, while the default -1 falls through to
        // WRAP_CONTENT.
        if (mHeight > 0) {
            layoutParams.height = mHeight
        } else {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        window.attributes = layoutParams
    }

    /**
     * Read only in onStart, so call it before the dialog is shown.
     */
    fun setHeight(height: Int) {
        mHeight = height
    }

    open fun show(fragmentManager: FragmentManager) {
        Util.showDialogFragment(this, fragmentManager, fragmentTag)
    }

    @get:LayoutRes
    abstract val layoutRes: Int

    abstract val fragmentTag: String

    abstract fun bindDialog(dialog: Dialog)

    abstract fun bindView(v: View)

    companion object {

        const val LANG_CANCEL_KEY = "kOSCVGCancel"
    }
}
