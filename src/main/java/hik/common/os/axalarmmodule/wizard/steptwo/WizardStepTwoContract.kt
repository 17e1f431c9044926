/*
 * Declares the view and presenter interfaces for the wizard's second step: the presenter loads the
 * local host's status, and the view shows the result or reports a failure so the user can retry.
 */
package hik.common.os.axalarmmodule.wizard.steptwo

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.main.model.HostStatusInfo

class WizardStepTwoContract {
    interface IWizardStepTwoView : BaseContract.View {
        /**
         * 刷新成功展示本地主机信息
         */
        fun showHostStatus(info: HostStatusInfo?)

        /**
         * 获取本机主机信息失败，需要重试
         */
        fun onRetryHostStatusError()
    }

    interface IWizardStepTwoPresenter : BaseContract.Presenter {
        /**
         * 重试获取本机主机信息
         */
        fun retryHostStatus()

        /**
         * 手动获取本主机信息
         */
        fun getHostStatus()

        fun getProductProfile()

    }

}
