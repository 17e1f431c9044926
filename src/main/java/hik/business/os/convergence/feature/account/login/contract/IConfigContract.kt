/*
 * Declares the callbacks a config screen implements: a save success, an error report and a
 * loading-state toggle.
 */
package hik.business.os.convergence.feature.account.login.contract

import hik.business.os.convergence.component.mvp.BaseView
import hik.pm.business.hppfoundation.error.ErrorInfo

interface IConfigContract {
    interface View : BaseView {

        fun onConfigSaved()
        fun onError(error: ErrorInfo)
        fun setLoading(isLoading: Boolean)
    }
}
