/*
 * Holds a nullable FragmentActivity and lazily builds, caches and returns three dialog helpers
 * bound to it, one instance each until finalize dismisses them and clears the cache.
 */
package hik.business.os.convergence.feature.device.play.ui

import androidx.fragment.app.FragmentActivity
import app.ui.DialogHelper
import app.log.Logger2

/**
 * 用于持有activity
 * @param activity FragmentActivity
 */
class WeakRefActivity(private var activity: FragmentActivity?) {

    private var mUiView: DialogHelper? = null

    private var mPreviewDialogView: PreviewDialogView? = null

    private var mSearchSadpDialog: SadpSearchDialogView? = null

    init {
        Logger2.debug(TAG, "init")
    }

    fun finalize() {
        Logger2.debug(TAG, "finalize")
        // Dismisses whatever dialogs exist and nulls the caches, so a later getter call builds a
        // new instance against the same activity.
        mUiView?.dismissLoading()
        mUiView = null
        mPreviewDialogView?.dismiss()
        mPreviewDialogView = null
        mSearchSadpDialog?.dismiss()
        mSearchSadpDialog = null
    }

    fun getUiView(): DialogHelper? {
        // Returns null once the activity is finishing or destroyed; a null activity passes this
        // check and gets null from the let below instead.
        if (activity?.isFinishing == true || activity?.isDestroyed == true) {
            return null
        }
        if (mUiView == null) {
            mUiView = activity?.let { DialogHelper(it) }
        }
        return mUiView
    }

    fun getPreviewDialogView(): PreviewDialogView? {
        if (activity?.isFinishing == true || activity?.isDestroyed == true) {
            return null
        }
        if (mPreviewDialogView == null) {
            mPreviewDialogView = activity?.let { PreviewDialogView(it) }
        }
        return mPreviewDialogView
    }

    fun getSearchSadpDialog(): SadpSearchDialogView? {
        // Built on the first call and reused afterwards; stays null while the activity is null.
        if (mSearchSadpDialog == null) {
            mSearchSadpDialog = activity?.let { SadpSearchDialogView(it) }
        }
        return mSearchSadpDialog
    }

    companion object {
        private const val TAG: String = "WeakRefActivity"
    }
}
