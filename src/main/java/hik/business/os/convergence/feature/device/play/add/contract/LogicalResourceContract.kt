/*
 * Declares the view side of the logical resource picker. Besides loading and error display, it
 * lets a host receive the multi-selected resources, react to close or cancel and set the confirm
 * button's text.
 */
package hik.business.os.convergence.feature.device.play.add.contract

import androidx.lifecycle.LifecycleOwner

import hik.business.os.convergence.component.mvp.BaseView
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.pm.business.hppfoundation.error.ErrorInfo

class LogicalResourceContract {
    interface IView: BaseView, LifecycleOwner {
        fun showSuccess(message: String)

        override fun hideLoading()

        override fun showLoading()

        override fun showError(error: ErrorInfo)

        /**
         * The host supplies the block that receives the chosen resources.
         */
        fun onMultiSelect(select: ((List<IOSVPPlayResource>) -> Unit))

        fun onMultiCloseCancel(block: (() -> Unit))

        fun setMultiSelectConfirmButtonText(stringRes: Int)
    }
    interface Presenter {

    }
}
