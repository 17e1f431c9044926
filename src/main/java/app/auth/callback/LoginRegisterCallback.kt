/*
 * Declares the listener that a login and registration flow reports to, extending AuthCallbackBase.
 * Most callbacks have empty default bodies, so an implementer overrides only the events it cares
 * about. Only four methods declared here lack a body and must be implemented by every implementer:
 * onRegisterSynced, onRegisterFailed, onRetry and onEmailSent.
 */
package app.auth.callback

import ezpm.login3.AuthCallbackBase
import hik.business.os.convergence.feature.account.loginauth.model.EpAuthSyncOfRegisterModel
import hik.business.os.convergence.feature.account.onehikid.OneHikIdPageType
import hik.business.os.convergence.model.bean.LoginAuthErrorResponse
import hik.business.os.convergence.model.bean.LoginUnbindBean
import hik.business.os.convergence.model.bean.RegisterErrorDataResponse
import hik.business.os.convergence.model.bean.userupgrade.CompanyInfos
import hik.pm.business.hppfoundation.error.ErrorInfo

interface LoginRegisterCallback: AuthCallbackBase {
    /**
     * Both arguments are nullable, so implementers must handle either being absent.
     */
    fun onRegisterSynced(componentsInfo : EpAuthSyncOfRegisterModel?, registerResponse: RegisterErrorDataResponse?)
    fun onRegisterFailed(registerResponse: RegisterErrorDataResponse?)
    fun onRegisterError(registerResponse: RegisterErrorDataResponse?){

    }
    fun onRetry()
    /**
     * These overrides give base-declared callbacks an empty default, so implementers of this
     * interface need not supply them.
     */
    override fun onUnbindSuccess(currentLoginErrorResponse : LoginUnbindBean?){

    }
    override fun onUnbindError(currentLoginErrorResponse : LoginUnbindBean?){

    }

    /**
     * The ticket and company are non-null, while both error codes may be null.
     */
    fun onTicketCompanySelected(ticket : String, fromLogout : Boolean, companyInfo: CompanyInfos, errorCode : String?,
                                loginAuthErrorCode : String?){

    }

    fun onTicketCompanyChanged(ticket : String, fromLogout : Boolean,  companyInfo: CompanyInfos, errorCode : String?,
                               loginAuthErrorCode : String?){

    }

    override fun onLoginAuthError(loginAuthErrorResponse : LoginAuthErrorResponse?){

    }

    fun onPageTypeChanged(oneHikIdPageType : OneHikIdPageType){

    }

    fun onCompanyListReady(companyInfos: ArrayList<CompanyInfos>, refresh: Boolean){

    }

    /**
     * Takes grouped company lists and, unlike onCompanyListReady, accepts null.
     */
    fun onListReady(companyInfos: ArrayList<ArrayList<CompanyInfos>>?, refresh: Boolean){

    }

    fun onErrorCodeShown(errorCodeString:ErrorInfo){

    }

    fun onCompanyInfosLoaded(companyInfos: ArrayList<CompanyInfos>, refresh: Boolean){

    }


    fun onListLoaded(list: List<List<CompanyInfos>>, isSearch : Boolean){

    }

    /**
     * The parameter is a plain String, not an ErrorInfo.
     */
    fun onEmailSent(errorCodeString: String)

    fun onEmailEntered(email : String){

    }

    fun onErrorInfoShown(errorInfo: ErrorInfo, needToBind : Boolean){

    }

    fun onLoadingChanged(loadingShow: Boolean){

    }
}
