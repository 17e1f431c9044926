package app.login.listeners

import app.login2.PageSelectedListener
import hik.business.os.convergence.feature.account.loginauth.LoginV2InputEmailFragment

/**
 * Area pick of the email login page's AreaSelectDialog (both of its openers, functionId 0 and 1):
 * the dialog has already stored the chosen area; the page takes its id as the country it shows
 * and offers next time, and redraws the country tip.
 */
class AreaSelectCallback(val target: Any?, val functionId: Int) : PageSelectedListener {

    override fun onSelected(position: Int) {
        val fragment = target as LoginV2InputEmailFragment
        fragment.countryIndex = position
        fragment.updateCountry(position)
    }
}
