/*
 * Shows the logged-in installer's email and phone number, read once from LoginServer when the
 * binding is created.
 */
package hik.business.os.convergence.feature.me.account

import android.os.Bundle

import ezpm.util6.StringUtils

import hik.business.os.convergence.component.mvp.BindingActivity
import hik.business.os.convergence.databinding.ActivityPersonalInfoBinding
import hik.business.os.convergence.feature.account.login.server.LoginServer

class PersonalInfoActivity : BindingActivity<ActivityPersonalInfoBinding>() {

    override fun onCreateBinding(savedInstanceState: Bundle?): ActivityPersonalInfoBinding = ActivityPersonalInfoBinding.inflate(layoutInflater)

    override fun ActivityPersonalInfoBinding.onBindingCreated(savedInstanceState: Bundle?) {
        val loginServer = LoginServer.getInstance()
        // This must not be null, because the `!!` below throws if no installer is loaded.
        val local = loginServer.installerEntity
        //account
        account.text = local!!.email
        // The phone number is shown as two pieces from StringUtils joined by a single space.
        tel.text = "%s %s".format(StringUtils.getMiddle(local!!.phone), StringUtils.getSuffix(local!!.phone))
    }
}
