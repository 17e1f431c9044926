/*
 * Click listener that either closes the login page (mode 0) or asks the host activity to focus
 * input (any other mode).
 */
package ezpm.register

import android.view.View
import hik.business.os.convergence.feature.account.loginauth.LoginV2Activity
import hik.business.os.convergence.feature.account.register.LoginV2SendVerifyCodeFragment

class LoginV2ButtonListener(private val fragment: LoginV2SendVerifyCodeFragment,private val mode: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when(mode){
            // The cast throws unless the fragment is attached to a LoginV2Activity.
            0 ->{
                (fragment.activity as LoginV2Activity).closeLoginPage()
            }
            else ->{
                (fragment.activity as LoginV2Activity).requestInputFocus()
            }
        }
    }

}
