/*
 * Implements BaseContract.View on top of an Android Context: it shows long toasts, keeps at most
 * one loading dialog at a time, and ties registered presenters to an optional Lifecycle. Every
 * show call first dismisses the current dialog, so waitingDialog refers only to the dialog on
 * screen. Presenters are added as lifecycle observers when registered and removed in onDestroy,
 * which the owner must call. With a null lifecycle, registration only records them.
 */
package hik.common.os.videoplayer.view.base

import android.content.Context
import android.content.DialogInterface
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.lifecycle.Lifecycle
import hik.common.os.commonwidget.dialog.LoadingDialog

class BaseView(private val context: Context, private val lifecycle: Lifecycle?) : BaseContract.View {

    private var isPad = false

    override fun isPad(): Boolean = isPad

    /**
     * Every presenter passed to registerPresenter, kept so that onDestroy can detach each one from
     * the lifecycle.
     */
    private var presenters = arrayListOf<BaseContract.Presenter>()

    private var waitingDialog: LoadingDialog? = null

    override fun closePage() {
    }

    override fun dismissWaitingDialog() {
        waitingDialog?.dismiss()
        waitingDialog = null
    }

    /**
     * Works like showWaitingDialog, but the dialog is built with the first setCancelable flag set
     * to true and with the caller's cancel listener attached.
     */
    override fun showCancelableWaitingDialog(text: String?, listener: DialogInterface.OnCancelListener) {
        dismissWaitingDialog()
        LoadingDialog.Builder(context)
                .setCustomLoadingText(text)
                .setCancelable(true,false)
                .setCancelListener(listener)
                .build()
                .also { waitingDialog = it }
                .show()
    }

    override fun showToast(content: String) {

        Toast.makeText(context,content, Toast.LENGTH_LONG).show()
    }

    override fun showToast(@StringRes resId: Int) {
        Toast.makeText(context,resId, Toast.LENGTH_LONG).show()
    }

    override fun showWaitingDialog() {
        showWaitingDialog(null)
    }

    override fun showWaitingDialog(text: String?) {
        dismissWaitingDialog()
        LoadingDialog.Builder(context)
                .setCustomLoadingText(text)
                .setCancelable(false,false)
                .build()
                .also { waitingDialog = it }
                .show()
    }



    override fun registerPresenter(presenter: BaseContract.Presenter) {
        presenters.add(presenter)
        lifecycle?.addObserver(presenter)
    }


    fun onDestroy(){
        presenters.forEach {
            lifecycle?.removeObserver(it)
        }
    }

}
