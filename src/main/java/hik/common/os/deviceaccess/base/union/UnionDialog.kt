/*
 * Base class for dialog fragments that pair with a UnionPresenter. onCreate calls
 * initializePresenter, onViewCreated calls initView, and onDestroy forwards to
 * unionPresenter.onDestroy. Subclasses must implement both abstract hooks. The fragment also
 * tracks one loading dialog at a time and shows toasts only while it has a context.
 */
package hik.common.os.deviceaccess.base.union

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View

import androidx.fragment.app.DialogFragment

import hik.common.os.commonwidget.dialog.LoadingDialog
import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.deviceaccess.base.unionlib.mvp.UnionActivityDelegate
import hik.common.os.deviceaccess.base.unionlib.mvp.UnionPresenter
import hik.common.os.deviceaccess.base.unionlib.mvp.UnionView

abstract class UnionDialog<V : UnionView, P : UnionPresenter<V>> : DialogFragment(), UnionView, UnionActivityDelegate {

    private var waitDialog: LoadingDialog? = null

    /**
     *  逻辑层基类
     */
    lateinit var unionPresenter: P

    override fun dismissWaitingDialog() {
        // Dismiss is skipped when there is no activity or it is finishing, but the reference is
        // cleared either way so the next show starts fresh.
        if (waitDialog != null && activity != null && !activity!!.isFinishing) {
            waitDialog!!.dismiss()
        }
        waitDialog = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subclasses must assign unionPresenter here, because onDestroy reads it and an unassigned
        // lateinit property throws on access.
        initializePresenter()
    }

    override fun onDestroy() {
        super.onDestroy()
        unionPresenter.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun showToast(content: String) {
        context?.run {
            ToastEx.show(this, content)
        }
    }

    override fun showWaitingDialog() {
        showWaitingDialog(null)
    }

    override fun tagBtnEvent(eventKey: Int) {
        EventLog.event(eventKey)
    }

    abstract fun initializePresenter()

    /**
     *  初始化控件
     */
    abstract fun initView()

    override fun showWaitingDialog(text: String?) {
        // Any earlier loading dialog is dismissed first, so at most one is tracked. With no
        // context nothing is shown and waitDialog stays null.
        dismissWaitingDialog()
        context?.let {
            waitDialog = LoadingDialog.Builder(it)
                    .setCustomLoadingText(text)
                    .setCancelable(false, false)
                    .build().also {
                        it?.show()
                    }
        }
    }

    override fun showToast(resId: Int) {
        context?.run {
            ToastEx.show(this, getString(resId))
        }
    }
}
