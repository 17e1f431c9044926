/*
 * Base MVP dialog fragment that inflates its layout once, creates and attaches a presenter on
 * every onCreateView, and detaches it in onDestroyView. onStart sizes the dialog window from
 * getLayoutWidth and getLayoutHeight, which default to wrap_content. Loading, toast and error
 * calls do nothing here.
 */
package hik.common.os.frameworkbase.mvp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import hik.common.os.frameworkbase.IBaseView

abstract class BaseDialogFragment<V : IBaseView, P : IBasePresenter<in V>> : DialogFragment(), IBaseView {

    var mPresenter:P? = null
    private var mRootView: View? = null

    abstract fun createPresenter(): P
    open fun getLayoutId(): Int = 0

    open fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(getLayoutId(), container, false)
    }

    open fun initListener() {}

    open fun initView() {}

    open fun getLayoutWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT
    open fun getLayoutHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The root view is kept when the view is destroyed, so a later onCreateView reuses it
        // instead of inflating again.
        if (mRootView == null) {
            mRootView = inflateView(inflater, container)
        }
        // A fresh presenter is created each time the view is created, replacing the one detached
        // in onDestroyView.
        mPresenter = createPresenter();
        mPresenter?.attachView(this as V);
        initView()
        initListener()
        return mRootView
    }

    fun <T : View> findViewById(resId: Int): T {
        // Call only after onCreateView has set the root view; the found view is cast unchecked to
        // the caller's type.
        return mRootView!!.findViewById<View>(resId) as T
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mPresenter != null) {
            mPresenter = null
        }
    }

    override fun onDestroyView() {
        mPresenter?.detachView()
        super.onDestroyView()
    }

    override fun hideLoading() {

    }

    override fun showErrorView() {

    }

    override fun showLoading() {

    }

    override fun showToast(message: String) {

    }

    override fun onStart() {
        super.onStart()
        // The dialog window exists only once the dialog is built, so its size is applied here
        // rather than in onCreateView.
        val window = dialog?.window
        window?.setLayout(getLayoutWidth(), getLayoutHeight())
    }
}
