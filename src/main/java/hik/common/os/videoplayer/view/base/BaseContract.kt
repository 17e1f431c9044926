package hik.common.os.videoplayer.view.base

import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleObserver

/**
 * The page/presenter contract of the player's dialogs and pages: a View shows toasts and waiting
 * dialogs and owns presenters, which follow its lifecycle (BaseView adds them as lifecycle
 * observers).
 */
interface BaseContract {

    interface Presenter : LifecycleObserver

    interface View {

        fun isPad(): Boolean

        fun closePage()

        fun showToast(content: String)

        fun showToast(@StringRes resId: Int)

        fun showWaitingDialog()

        fun showWaitingDialog(text: String?)

        /**
         * A waiting dialog the user may cancel; a view without its own form shows the plain
         * waiting dialog.
         */
        fun showCancelableWaitingDialog(text: String?, listener: DialogInterface.OnCancelListener) {
            showWaitingDialog(text)
        }

        fun dismissWaitingDialog()

        fun registerPresenter(presenter: Presenter)
    }
}
