/*
 * A DialogFragment base that hands toasts, the waiting dialog, presenter registration and closing
 * to a BaseView it creates in onCreate. It also lays out its own window. The padding, size and
 * gravity setters only record values in fields. onActivityCreated copies those values onto the
 * dialog window once, so the setters must be called before that point to have any effect. The
 * BaseView, and with it presenter registration, exists from onCreate until onDestroy.
 */
package hik.common.os.deviceaccess.base.unionlib.page

import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Des:Dialog基类
 */
open class BaseDialog : DialogFragment(), BaseContract.View {

    private var mBaseView: BaseView? = null
    private var paddingLeft: Int = 0
    private var paddingTop: Int = 0
    private var paddingRight: Int = 0
    private var paddingBottom: Int = 0
    private var width = ViewGroup.LayoutParams.WRAP_CONTENT
    private var height = ViewGroup.LayoutParams.WRAP_CONTENT
    private var gravity = Gravity.CENTER

    override fun onCreate(savedInstanceState: Bundle?) {
        // The helper is built before super.onCreate so it exists before any later lifecycle step.
        // activity!! throws if the fragment is not yet attached.
        mBaseView = BaseView(activity!!, lifecycle)
        super.onCreate(savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs once the dialog and its window exist, and only once, so setter calls made
        // after this point are not applied to the window.
        dialog?.window?.decorView?.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom)
        val attr = dialog?.window?.attributes
        attr?.gravity = gravity
        attr?.width = width
        attr?.height = height
        // Assigning the edited attributes back is what pushes the new gravity, width and height to
        // the window.
        dialog?.window?.attributes = attr
    }

    override fun onDestroy() {
        super.onDestroy()
        mBaseView?.onDestroy()
    }

    /**
     * 关闭界面
     */
    override fun closePage() {
        dismiss()
        // The dialog is dismissed first; BaseView.closePage has an empty body.
        mBaseView?.closePage()
    }

    override fun showWaitingDialog() {
        mBaseView?.showWaitingDialog(null)
    }

    override fun registerPresenter(presenter: BaseContract.Presenter) {
        // Throws IllegalStateException before onCreate, so a BasePresenter for this dialog must be
        // constructed after onCreate.
        mBaseView?.registerPresenter(presenter) ?: throw IllegalStateException()
    }

    override fun dismissWaitingDialog() {
        mBaseView?.dismissWaitingDialog()
    }

    override fun isPad(): Boolean {
        // Unlike the other forwarding methods, this throws a NullPointerException if called before
        // onCreate.
        return mBaseView!!.isPad()
    }

    override fun showToast(content: String) {
        mBaseView?.showToast(content)
    }

    override fun showToast(resId: Int) {
        mBaseView?.showToast(resId)
    }

    override fun showWaitingDialog(text: String?) {
        mBaseView?.showWaitingDialog(text)
    }

    /**
     * 设置dialog点击外部是否消失
     *
     * @param canceledOnTouchOutside 点击屏幕外 是否消失
     */
    fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean) {
        // Does nothing while dialog is null, so call it only after the dialog has been created.
        dialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    fun setPadding(paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int) {
        this.paddingLeft = paddingLeft
        this.paddingTop = paddingTop
        this.paddingRight = paddingRight
        this.paddingBottom = paddingBottom
    }

    /**
     * 设置dialog 的宽高
     * @param width 默认-2
     * @param height 默认-2
     */
    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    /**
     * 设置dialog 的宽高 的对齐方式
     * @param width 默认-2
     * @param height 默认-2
     * @param gravity 对齐方式，默认Gravity.CENTER
     */
    fun setSize(width: Int, height: Int, gravity: Int) {
        this.width = width
        this.height = height
        this.gravity = gravity
    }

    /**
     * 设置dialog在窗口中的位置
     * @param gravity 默认Gravity.CENTER
     */
    fun setGravity(gravity: Int) {
        this.gravity = gravity
    }
}
