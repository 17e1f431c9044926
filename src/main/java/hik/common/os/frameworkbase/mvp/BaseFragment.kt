/*
 * Base MVP fragment that works like the activity base. It inflates its root view once and keeps
 * it, creates and attaches a new presenter on each onCreateView, and detaches it in onDestroyView.
 * The UI helper comes from the configured creator when the fragment attaches and is bound to the
 * host activity. Sub-view modules registered by tag get this fragment as host and can be looked up
 * by tag.
 */
package hik.common.os.frameworkbase.mvp

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import hik.common.os.frameworkbase.IBaseView
import hik.common.os.frameworkbase.IUiHelper
import hik.common.os.frameworkbase.util.FrameworkBaseUtils

abstract class BaseFragment<V : IBaseView, P : IBasePresenter<in V>> : Fragment(), IBaseView {

    var uiHelper: IUiHelper? = null
    private val mSubViewList: MutableMap<String, IBaseViewModule> = HashMap()
    var mPresenter: P? = null
    private var mRootView: View? = null
    val rootView: View? get() = mRootView
    abstract fun createPresenter(): P
    open fun getLayoutId(): Int = 0

    open fun inflateView(inflater: LayoutInflater, container: ViewGroup?): View {
        return inflater.inflate(getLayoutId(), container, false)
    }
    
    open fun initListener() {}
    open fun initView() {}
    fun addSubViewModule(tag: String, view: IBaseViewModule) {
        // A second module under the same tag replaces the first in the map, and attachHost is
        // still called on the new one.
        mSubViewList[tag] = view
        view.attachHost(this)
    }
    
    fun getSubViewModule(tag: String): IBaseViewModule? {
        return mSubViewList[tag]
    }

    override fun hideLoading() {
        uiHelper?.hideLoading()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireActivity succeeds here because the fragment is attached; the helper stays null if
        // no creator is configured.
        uiHelper = FrameworkBaseUtils.creator?.createUiHelper(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Keeping the root view across onDestroyView and onCreateView avoids inflating again when
        // the view is recreated.
        if (mRootView == null) {
            mRootView = inflateView(inflater, container)
        }
        mPresenter = createPresenter();
        mPresenter?.attachView(this as V);
        initView()
        initListener()
        return mRootView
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

    override fun showErrorView() {

    }

    override fun showLoading() {
        uiHelper?.showLoading()
    }

    override fun showToast(message: String) {
        uiHelper?.showToast(message)
    }
    
}
