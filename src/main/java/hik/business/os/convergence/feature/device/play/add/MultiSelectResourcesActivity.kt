/*
 * Opens a picker for play resources and returns the chosen ones through a callback. Callers must
 * use start, which puts the playing list and the callback in companion fields, because the intent
 * carries no extras. initView has the presenter mark those resources as selected and locked in
 * ResourceCacheManager. It then hosts a LogicalResourceFragment, sends its multi-select result to
 * the stored callback and finishes on cancel. onDestroy clears the cached selection.
 */
package hik.business.os.convergence.feature.device.play.add

import android.content.Context
import android.content.Intent

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseMvpActivity
import hik.business.os.convergence.feature.device.play.add.contract.MultiSelectResourcesContract
import hik.business.os.convergence.feature.device.play.add.presenter.MultiSelectResourcesPresenter
import hik.business.os.convergence.feature.device.play.add.ui.LogicalResourceFragment
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.pm.business.hppfoundation.error.ErrorInfo

class MultiSelectResourcesActivity : BaseMvpActivity<MultiSelectResourcesPresenter>(),
    MultiSelectResourcesContract.IView {

    companion object {
        /**
         * Static state shared with start; it lives as long as the process, not the activity.
         */
        var resultCallback: ((List<IOSVPPlayResource>) -> Unit)? = null
        var resourceList: ArrayList<IOSVPPlayResource> = arrayListOf()
        fun start(
            context: Context,
            list: List<IOSVPPlayResource>,
            callback: ((List<IOSVPPlayResource>) -> Unit)
        ) {
            resultCallback = callback
            // Cleared first so each launch replaces, rather than extends, the previous list.
            resourceList.clear()
            resourceList.addAll(list)
            val intent = Intent(context, MultiSelectResourcesActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.oscvg_multi_select_resources_activity
    override fun initView() {
        mPresenter = MultiSelectResourcesPresenter().apply { attachView(this@MultiSelectResourcesActivity) }
        mPresenter?.initPlayingSources(resourceList)
        LogicalResourceFragment(false).apply {

            // commitNow attaches the fragment synchronously, before the hooks below are set on it.
            supportFragmentManager.beginTransaction()
                .add(R.id.multi_selected_layout, this)
                .commitNow()

            onMultiCloseCancel {
                finish()
            }
            onMultiSelect { data ->
                resultCallback?.invoke(data)
            }
            setMultiSelectConfirmButtonText(R.string.kOSCVGOK)
        }
    }

    override fun onDestroy() {
        mPresenter?.clearPlayingSources()
        // On a configuration change isFinishing is false, so the callback stays for the recreated
        // activity.
        if (isFinishing) resultCallback = null
        super.onDestroy()
    }

    override fun onError(errorInfo: ErrorInfo?) {
        // A null error is ignored.
        errorInfo?.let {
            uiView?.showErrorMessage(it)
        }
    }

}
