/*
 * Acts as a DialogFragment base that implements BaseContract.View by forwarding toasts, waiting
 * dialogs, presenter registration and page closing to a BaseView bound to this fragment's
 * lifecycle. Window size, gravity and padding are stored by setters and only written to the dialog
 * window in onActivityCreated, so they must be set before that point. onStart wraps the platform
 * show step so failures while the host is going away dismiss the dialog instead of crashing.
 */
package hik.common.os.axalarmmodule.common.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.blankj.utilcode.util.LogUtils
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType

open class BaseDialog : DialogFragment(), BaseContract.View {
    /**
     * Created in onCreate; stays null before that, which makes forwarded calls silent no-ops
     * except where noted.
     */
    private var mBaseView: BaseView? = null
    /**
     * Defaults give a wrap-content, centred window with no decor padding.
     */
    private var width = WindowManager.LayoutParams.WRAP_CONTENT
    private var height = WindowManager.LayoutParams.WRAP_CONTENT
    private var gravity = Gravity.CENTER
    private var paddingLeft = 0
    private var paddingTop = 0
    private var paddingRight = 0
    private var paddingBottom = 0

    /**
     * Has no effect until the dialog object exists.
     */
    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    fun setSize(width: Int, height: Int, gravity: Int) {
        this.width = width
        this.height = height
        this.gravity = gravity
    }

    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }

    fun setPadding(paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int) {
        this.paddingLeft = paddingLeft
        this.paddingTop = paddingTop
        this.paddingRight = paddingRight
        this.paddingBottom = paddingBottom
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Stored values are read once here; setter calls made later are not pushed to the window.
        dialog?.window?.decorView?.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        val lp = dialog?.window?.attributes
        lp?.gravity = gravity
        lp?.width = width
        lp?.height = height
        dialog?.window?.attributes = lp
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Throws if the fragment has no activity; BaseView is built before super.onCreate so it
        // exists for the rest of the lifecycle.
        activity!!.let {
            mBaseView = BaseView(it, lifecycle)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        try {
            super.onStart()
        } catch (e: RuntimeException) {
            // Only these exception types, or any failure while the activity is finishing or
            // destroyed, are swallowed; anything else is rethrown.
            val isTargetException = (e is WindowManager.BadTokenException
                    || e is IllegalStateException
                    || e is IllegalArgumentException)
            val activity = activity
            val isActivityGone = activity != null && activity.isFinishing ||
                    activity != null && activity.isDestroyed

            // Showing can fail while the host is going away; swallow that and dismiss quietly
            if (isTargetException || isActivityGone) {
                LogUtils.e("BaseDialog onStart show failed: ${javaClass.simpleName}, error=${e.javaClass.simpleName}")
                val tagDialog = this
                // runCatching keeps a failing dismiss from raising a second exception.
                runCatching {
                    tagDialog.dismissAllowingStateLoss()
                }
            } else {
                throw e
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mBaseView?.let {
            it.onDestroy()
        }
    }

    override fun registerPresenter(presenter: BaseContract.Presenter) {
        mBaseView?.let {
            // Registration before onCreate throws IllegalStateException rather than dropping the
            // presenter.
            it.registerPresenter(presenter)
        } ?: throw IllegalStateException()
    }

    override fun getCurrentContext(): Context? {
        return activity
    }

    override fun isFinish(): Boolean {
        val activity: Activity? = activity
        return activity != null && activity.isFinishing
    }

    override fun showToast(resId: Int) {
        mBaseView?.let {
            it.showToast(resId)
        }
    }

    override fun showToast(content: String) {
        mBaseView?.let {
            it.showToast(content)
        }
    }

    override fun showWaitingDialog() {
        mBaseView?.let {
            it.showWaitingDialog(null)
        }
    }

    override fun showWaitingDialog(text: String?) {
        mBaseView?.let {
            it.showWaitingDialog(text)
        }
    }

    override fun dismissWaitingDialog() {
        mBaseView?.let {
            it.dismissWaitingDialog()
        }
    }

    override fun closePage() {
        // Dismisses this dialog first, then lets BaseView close its page.
        dismiss()
        mBaseView?.closePage()
    }

    override fun showCommonPromptDialog(
        type: DialogType,
        title: String?,
        content: String?,
        buttonTextList: List<String>
    ) {
        // Does nothing when detached; null title or content become empty strings, and the prompt
        // is shown on the parent fragment manager.
        context?.let {
            val commonPromptDialog = PromptDialog.Builder(it)
                .showDialogWithType(type, title ?: "", content ?: "", buttonTextList)
                .build()
            commonPromptDialog.show(parentFragmentManager)
        }
    }

    override fun isPad(): Boolean {
        // The assertion throws if called before onCreate has created the BaseView.
        return mBaseView!!.isPad
    }
}
