/*
 * Base Material bottom-sheet fragment that inflates a subclass layout, sizes it, expands it on
 * start and guards showing against lifecycle failures. onCreate computes maxHeight and wrapHeight
 * and then calls initParam, so subclasses can override those values there. onCreateDialog inflates
 * the layout, fixes the height for MATCH_PARENT and then calls initView. onStart expands the
 * sheet, applies hideable and installs dismiss forwarding. dialogView and behavior are set only in
 * onCreateDialog, so they must not be read before it runs.
 */
package hik.business.os.convergence.component.widget.bottomdialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.fragment.app.FragmentManager
import app.tasks.DispatchTask
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ezpm.util6.CommonUtils2
import ezpm.util6.DialogLifecycleGuard
import ezpm.util6.SystemUtils
import hik.business.os.convergence.R

/**
 * Description: 底部弹窗基础类
 *
 */
abstract class OSCVGBottomSheetDialog : BottomSheetDialogFragment() {

    /**
     * 获取布局资源
     *
     * @return 布局资源
     */
    @LayoutRes
    protected abstract fun getLayoutId(): Int

    lateinit var dialogView: View
    internal lateinit var behavior: BottomSheetBehavior<*>

    var onDismissListener: DialogInterface.OnDismissListener? = null
    /**
     * The default 500 is replaced in onCreate by a screen-derived pixel value before initParam
     * runs.
     */
    var maxHeight = 500 //最大高度
    /**
     * Replaced in onCreate by 280 dp converted to pixels.
     */
    var wrapHeight = 280  //wrap_content包裹高度
    var wrapType = WrapType.MATCH_PARENT
    var hideable = true

    /**
     * 初始化参数
     */
    protected open fun initParam() {}

    protected open fun initView() {}
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomSheetDialog)
        // Usable height is the real screen height minus the navigation bar, the notch and 44 dp.
        // For example, 2400 - 120 - 80 - 132 px (44 dp at 3x density) gives 2068 px.
        maxHeight = (SystemUtils.getRealScreenHeight() - CommonUtils2.getNavigationBarHeight()
                - SystemUtils.getNotchHeight(context!!).toInt() - SystemUtils.dpToPx(context, 44f))
        wrapHeight = SystemUtils.dpToPx(context, 280f)
        initParam()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialogView = LayoutInflater.from(context).inflate(getLayoutId(), null)
        dialog.setContentView(dialogView)
        // The sheet container is the content view's parent, and BottomSheetBehavior.from must be
        // given that parent view.
        val parent = dialogView.parent as View
        behavior = BottomSheetBehavior.from(parent)
        val params = dialogView.layoutParams
        // For WRAP_CONTENT the layout keeps its own height and the behavior keeps its default peek
        // height.
        if (wrapType == WrapType.MATCH_PARENT) {     //最大高度就是内容填充高度
            params.height = maxHeight
            dialogView.layoutParams = params
            behavior.peekHeight = maxHeight
        }
        initView()
        return dialog
    }

    protected open fun onStart(dialog: Dialog) {

    }

    override fun onStart() {
        try {
            super.onStart()
        } catch (error: RuntimeException) {
            // If the guard reports the failure as handled, onStart returns before behavior or the
            // dismiss listener are touched; otherwise the error is rethrown.
            if (DialogLifecycleGuard.dismissAfterShowFailure(this, activity, error)) {
                return
            }
            throw error
        }
        // Opens fully on every start instead of resting at the peek height.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
        // hideable can only switch hiding off; a value of true leaves the behavior's current
        // setting alone.
        if (!hideable) {
            behavior.isHideable = false
        }
        dialogView.post(DispatchTask(this, 3))

        // Forwards to onDismissListener only when one is set, then to the fragment's own handling.
        dialog?.setOnDismissListener {
            if (onDismissListener != null) {
                onDismissListener?.onDismiss(dialog)
            }
            this@OSCVGBottomSheetDialog.onDismiss(it)
        }

        dialog?.let {
            // The subclass hook gets the live dialog after all setup, and is skipped when dialog
            // is null.
            onStart(it)
        }
    }

    enum class WrapType {
        MATCH_PARENT, WRAP_CONTENT
    }

    /**
     * Skips showing when the guard rejects the activity or manager, and handles a show failure the
     * same way as onStart. The fixed tag is shared with show.
     */
    fun showSafely(manager: FragmentManager) {
        if (!DialogLifecycleGuard.canShowDialog(activity, manager)) {
            return
        }
        try {
            super.show(manager, "OSCVGBottomSheetDialog")
        } catch (error: RuntimeException) {
            if (DialogLifecycleGuard.dismissAfterShowFailure(this, activity, error)) {
                return
            }
            throw error
        }
    }

    /**
     * 在manager保证可用之后，用try-catch包装住
     */
    fun show(manager: FragmentManager) {
        if (!DialogLifecycleGuard.canShowDialog(activity, manager)) {
            return
        }
        try {
            // Follows the same path as showSafely under the same tag.
            super.show(manager, "OSCVGBottomSheetDialog")
        } catch (error: RuntimeException) {
            if (DialogLifecycleGuard.dismissAfterShowFailure(this, activity, error)) {
                return
            }
            throw error
        }
    }
}
