/*
 * Shows a full-screen prompt to log in by a named system. The button and title take that name from
 * the SYSTEM_NAME argument, or else from the stored area id. A tip highlights the country stored
 * for that area. AUTH_URL is kept in authUrl, and the close and enter clicks both go to
 * LoginClickListener with this fragment.
 */
package hik.business.os.convergence.feature.account.loginauth

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import app.login2.CountryLookup
import ezpm.login3.LoginV2Callback
import ezpm.loginv2.LoginClickListener
import app.callback6.AccountPrefs
import app.log.StringFormatter
import ezpm.util6.CommonUtils2

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseFragment
import hik.business.os.convergence.component.widget.LoadingButton
import hik.business.os.convergence.feature.site.create.constant.PHONE_CODE_INDEX

class LoginV2FullScreenFragment : BaseFragment() {
    private lateinit var close: ImageView
    internal lateinit var enter: LoadingButton
    private lateinit var title: TextView

    override fun getLayoutId(): Int {
        return R.layout.syscom_fragment
    }

    private var authUrl = ""
    override fun initView(view: View) {
        // If the host activity is not a LoginV2Callback, the cast only prints a stack trace and
        // setup carries on.
        try {
            val loginV2Callback = this.getActivity() as LoginV2Callback
        } catch (e: ClassCastException) {
            e.printStackTrace()
        }

        close = view.findViewById(R.id.close_tv)
        enter = view.findViewById(R.id.next)
        val tipView: TextView = view.findViewById(R.id.tip_content)
        title = view.findViewById(R.id.title)

        // Fallback by stored area id: the Russia index gives the ePartner string and the Mexico
        // index gives the Syscom string. Any other area gives "", so the button and title show an
        // empty name.
        var systemNamge = arguments?.getString("SYSTEM_NAME")
        if(systemNamge.isNullOrEmpty()){
            systemNamge = when(AccountPrefs.getInstance().getAreaId2()){
                PHONE_CODE_INDEX.PHONE_CODE_kRussia.index -> getString(R.string.kOSCVGePartner)
                PHONE_CODE_INDEX.PHONE_CODE_kMexico.index -> getString(R.string.kOSCVSyscom)
                else ->  ""
            }
        }
        enter.setText(systemNamge)

        val loginBy = StringFormatter.formatString(this, R.string.kOSCVGLoginBy, systemNamge)
        title.text = loginBy

        // When no country matches the area id, the run block is skipped and the tip keeps its
        // layout text.
        var country = CountryLookup.findCountry(AccountPrefs.getInstance().getAreaId2(), true)
        country?.run {
            val chosenLabel =
                StringFormatter.formatString(this@LoginV2FullScreenFragment, R.string.kOSCVGChosenCountryTip, country!!.country)
            val tipContent: TextView = view.findViewById(R.id.tip_content)
            CommonUtils2.setHighlightedText(chosenLabel, country!!.country, null, tipContent, null)
        }
        // authUrl stays "" unless a non-empty AUTH_URL argument is passed.
        arguments?.getString("AUTH_URL")?.takeIf { it.isNotEmpty() }?.let {
            authUrl = it
        }

        // One listener type serves both views; the index 0 or 1 tells their clicks apart.
        close.setOnClickListener(LoginClickListener(this, 0))
        enter.setOnClickListener(LoginClickListener(this, 1))
    }


}
