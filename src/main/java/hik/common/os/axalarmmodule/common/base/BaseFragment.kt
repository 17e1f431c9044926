/*
 * Fragment base that implements the page view contract by delegating dialogs, toasts and presenter
 * registration to a BaseView created in onCreate, and by removing itself from whichever fragment
 * manager holds it. Presenters register through registerPresenter, so they must be built after
 * onCreate has run. onDestroy detaches them from the lifecycle and disposes every subscription
 * kept through addDisposable. On each resume, a page-view event is logged when the class name is
 * in the page map.
 */
package hik.common.os.axalarmmodule.common.base

import android.content.Context
import android.os.Bundle
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import hik.common.os.axalarmmodule.common.utils.EventLogUtil
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogType

open class BaseFragment : RootFragment(), BaseContract.View {
    /**
     * Disposed in onDestroy; RxJava disposes anything added after that at once.
     */
    private val compositeDisposable = CompositeDisposable()

    fun addDisposable(disposable: Disposable) {
        compositeDisposable.add(disposable)
    }

    override fun closePage() {
        if (parentFragment != null) {
            // Commits allowing state loss so closing still works after the host state is saved; a
            // child fragment must be removed through its parent's child manager.
            parentFragment?.childFragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        } else {
            activity?.supportFragmentManager?.beginTransaction()?.remove(this)?.commitAllowingStateLoss()
        }
        mBaseView?.closePage()
    }

    override fun dismissWaitingDialog() {
        mBaseView?.dismissWaitingDialog()
    }

    override fun getCurrentContext(): Context? {
        return activity
    }

    override fun isFinish(): Boolean {
        return activity?.isFinishing ?: false
    }

    override fun isPad(): Boolean = mBaseView!!.isPad()

    override fun onCreate(savedInstanceState: Bundle?) {
        // Built before super.onCreate; until this runs, registerPresenter throws and isPad fails
        // on the null delegate.
        mBaseView = BaseView(activity!!, lifecycle)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        mBaseView?.onDestroy()
        compositeDisposable.dispose()
    }

    override fun onResume() {
        super.onResume()
        // Anonymous classes have an empty simple name, so they look up the key "Unknown"; classes
        // absent from the map log nothing.
        EventLogUtil.alarmPageViewMap[javaClass.simpleName.ifEmpty { "Unknown" }]?.let {
            EventLogUtil.actionEvent(
                    "AXALARM_PAGE_COMMON", "220022", mapOf("pageName" to it)
            )
        }
    }

    @Suppress("DEPRECATION")
    fun overridePendingTransition(enterAnim: Int, exitAnim: Int) {
        activity?.overridePendingTransition(enterAnim, exitAnim)
    }

    override fun registerPresenter(presenter: BaseContract.Presenter) {
        mBaseView?.registerPresenter(presenter) ?: throw IllegalStateException()
    }

    override fun showCommonPromptDialog(type: DialogType, title: String?, content: String?, buttonTextList: List<String>) {
        // Skipped silently when the fragment has no context; a null title or content is shown as
        // an empty string.
        val view = context
        if (view != null) {
            PromptDialog.Builder(view)
                    .showDialogWithType(type, title ?: "", content ?: "", buttonTextList)
                    .build()
                    .show(parentFragmentManager)
        }
    }

    override fun showToast(content: String) {
        mBaseView?.showToast(content)
    }

    override fun showWaitingDialog() {
        mBaseView?.showWaitingDialog(null)
    }

    override fun showToast(resId: Int) {
        mBaseView?.showToast(resId)

    }

    override fun showWaitingDialog(text: String?) {
        mBaseView?.showWaitingDialog(text)
    }

    private var mBaseView: BaseView? = null
}
