package app.account

import app.login2.CountryLookup
import app.login2.PageSelectedListener
import hik.business.os.convergence.feature.account.register.LoginV3ImprovePersonalInfoFragment

/**
 * The area picked in the phone-prefix dialog of the registration's personal-info page
 * (app.webview2.CallbackDispatcher opens it with kind 29). Written from its call site: the pick
 * becomes the page's country and phone prefix, as the page itself shows a stored area, and as
 * app.adapter2.TaggedDispatcher kind 29 does for the company-info page.
 */
class AccountCallbackDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int
) : PageSelectedListener {

    override fun onSelected(position: Int) {
        when (kind) {
            29 -> {
                val fragment = target as LoginV3ImprovePersonalInfoFragment
                fragment.country = CountryLookup.lookupCountry(position, false)
                fragment.country?.let {
                    fragment.mBinding.registerPhoneNum.setPhoneNumberPrefix(it.value, "")
                }
            }
            else -> throw IllegalStateException("AccountCallbackDispatcher kind $kind")
        }
    }
}
