/*
 * Click listener for the register authorization guide popup. Modes 0 and 1 both call requestAuth
 * and leave the popup open. Any other mode opens the online authorization route with data from the
 * register error response, stores that response on LoginServer and dismisses the popup.
 */
package ezpm.register

import android.view.View
import app.navigation.EntryProvider
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.register.RegisterAuthGuidePop

class RegisterAuthGuideClickListener(private val pop: RegisterAuthGuidePop,private val mode:Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when(mode){
            0 -> pop.requestAuth()
            1 -> pop.requestAuth()
            else -> {
                pop.activity?.let { act ->
                        val params:HashMap<String,Any>  = hashMapOf()
                        params["needRegister"]=true
                        params["country"]=pop.areaId.toString()
                        params["companyType"]=pop.mRegisterErrorDataResponse.hpcCompanyType?:0
                        params["companyName"]=pop.mRegisterErrorDataResponse.company?:""
                        params["ticket"] = pop.mRegisterErrorDataResponse.ticket?:""
                        params["service"]=pop.mRegisterErrorDataResponse.service?:""
                        params["email"]=pop.mRegisterErrorDataResponse.email?:""
                        params["phone"]=pop.mRegisterErrorDataResponse.phone?:""
                        params["registerToken"]=pop.mRegisterErrorDataResponse.registerToken?:""
                        params["isFromRegister"]=true
                        EntryProvider.getFrameEntry().openFlutterRoute(act,
                                "online_auth_page",
                                params,true
                        )
                        LoginServer.getInstance().registerErrorData=pop.mRegisterErrorDataResponse
                }
                // Dismissal runs even when the popup has no activity and nothing was opened.
                pop.dismissAllowingStateLoss()
            }
        }
    }

}
