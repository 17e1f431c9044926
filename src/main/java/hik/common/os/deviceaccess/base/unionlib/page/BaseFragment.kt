/*
 * A fragment base that forwards page-view calls to a BaseView created in onCreate and closes
 * itself by removing itself through a fragment transaction. It also collects RxJava disposables,
 * which are all disposed in onDestroy. Presenter registration works only from onCreate onward,
 * because mBaseView is null before then.
 */
package hik.common.os.deviceaccess.base.unionlib.page

import android.os.Bundle
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

/**
 * Des:Fragment基类
 */
open class BaseFragment : RootFragment(), BaseContract.View {

    var mBaseView: BaseView? = null
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        // requireActivity() throws if the fragment is not attached. Passing the activity as the
        // context lets BaseView check isFinishing before dismissing its waiting dialog.
        mBaseView = BaseView(requireActivity(), lifecycle)
        super.onCreate(savedInstanceState)

    }

    /**
     * 关闭界面
     */
    override fun closePage() {
        // support嵌套fragment的话用getChildFragmentManager
        // 如果当前 Fragment 有父 Fragment 的话, 用嵌套的 FragmentManager
        if (parentFragment != null) {
            // A nested fragment is removed through its parent's child fragment manager, since the
            // activity's manager does not hold it.
            parentFragment?.childFragmentManager?.beginTransaction()
                ?.remove(this)
                ?.commitAllowingStateLoss()
        } else {
            // Both branches use commitAllowingStateLoss, so the removal still goes through after
            // the host has saved its state, where commit would throw.
            activity?.supportFragmentManager
                ?.beginTransaction()
                ?.remove(this)
                ?.commitAllowingStateLoss()
        }
        mBaseView?.closePage()
    }

    override fun showWaitingDialog() {
        mBaseView?.showWaitingDialog(null)
    }

    override fun registerPresenter(presenter: BaseContract.Presenter) {
        mBaseView?.registerPresenter(presenter) ?: throw IllegalStateException()
    }

    override fun dismissWaitingDialog() {
        mBaseView?.dismissWaitingDialog()
    }

    override fun isPad(): Boolean {
        // Returns false instead of failing when called before onCreate.
        return mBaseView?.isPad() ?: false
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

    override fun onDestroy() {
        super.onDestroy()
        mBaseView?.onDestroy()
        // After this call the composite is disposed, and any disposable later passed to
        // addDisposable is disposed immediately.
        compositeDisposable.dispose()

    }

    /**
     * Fragment 相关转场效果, 调用此方法就行了
     *
     * @param enterAnim   进入动画
     * @param exitAnim    退出动画
     */
    fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        val activity = activity
        if (activity != null) {
            activity.overridePendingTransition(enterAnim, exitAnim)
        }
    }

    /**
     * 获取字符串
     *
     * @param resId int
     * @return string
     */
    fun getStringContent(resId: Int): String {
        return context?.getString(resId) ?: ""
    }

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }
}
