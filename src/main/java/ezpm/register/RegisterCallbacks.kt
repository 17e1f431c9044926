/*
 * Handles two actions for the company-info registration fragment: one shows a prompt explaining
 * how to get an authentication code, the other opens an area picker. The prompt's text and its
 * analytics label are picked together as a pair by SupportUpgradeManager.getRemindType for the
 * fragment's countryIndex. The prompt is shown only when the fragment has an activity, but the
 * click is logged in every case. Opening the picker first writes fragment.phoneCountry, then
 * routes the selection through TaggedDispatcher.
 */
package ezpm.register

import app.adapter2.TaggedDispatcher
import ezpm.composeui.DelegateListener
import ezpm.dialog10.DialogBuilder
import app.log.StringFormatter
import app.login2.CountryLookup
import app.callback6.AccountPrefs
import ezpm.upgrade4.SupportUpgradeManager
import app.wrappers.Action2
import app.wrappers.ClearAction
import hik.business.os.convergence.R
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.account.login.AreaSelectDialog
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.account.register.LoginV3ImproveCompanyInfoFragment
import hik.business.os.convergence.feature.site.create.constant.PHONE_CODE_INDEX
import kotlin.Pair

class RegisterCallbacks(val fragment: LoginV3ImproveCompanyInfoFragment):Action2, ClearAction {
   override fun execute() {
       // Picks the auth code hint text and the matching analytics label for the country
       val pair = when (SupportUpgradeManager.getRemindType(fragment.countryIndex)) {
           // Remind type 1 and the non-India fallback give the same pair: the tip formatted with
           // the support email for countryIndex, labelled OPTIONAL_HIK.
           1 -> Pair(StringFormatter.formatString(
               fragment,
               R.string.kOSCVGAuthenticationCodeTip2,
               LoginServer.getInstance().getSupportEmailByCountry(
                 fragment.countryIndex
                       )!!
               ),
               FlurryAnalysisEnum.OPTIONAL_HIK)
           2 -> Pair(fragment.getString(R.string.kOSCVGAuthenticationCodeTip1),
               FlurryAnalysisEnum.OPTIONAL_DISTRIBUTOR)
           else -> if (PHONE_CODE_INDEX.PHONE_CODE_kIndia.index == fragment.selectedCountry!!.index) {
               Pair(fragment.getString(R.string.kOSCVGAuthenticationCodeTip3),
                   FlurryAnalysisEnum.REQUIRED_NORTH_AMERICA)
           } else {
               Pair(StringFormatter.formatString(
                   fragment,
                   R.string.kOSCVGAuthenticationCodeTip2,
                   LoginServer.getInstance().getSupportEmailByCountry(
                      fragment.countryIndex
                   )!!
               ), FlurryAnalysisEnum.OPTIONAL_HIK)
           }
       }
       // With no activity attached, no dialog appears, but the analytics call below still runs.
       fragment.activity?.supportFragmentManager?.let {
           DialogBuilder().apply {
               variant = 2
               hint = fragment.getString(R.string.kOSCVGHowToGetAuthCode)
               priority = 0
               mode = -1
               title = pair.first
               cancelable = true
               button = fragment.getString(R.string.kOSCVGOK)
               positiveListener = DelegateListener(26)
           }.buildPrompt().show(it, "")
       }
       // The label logged is the second half of the pair chosen above, so it always matches the
       // tip text picked for that country.
       FlurryReporter.logSingleEntry(
           FlurryAnalysisEnum.REGISTER_AUTHCODE_TIPS_ONCLICK_FUNCTION, FlurryAnalysisEnum.INFO,pair.second
       )
   }

    override fun onClear() {
        // The stored area id is only the default; a phone country already chosen on the fragment
        // takes precedence.
        var d1 = AccountPrefs.getInstance().getAreaId2()
        if(fragment.phoneCountry!=null) d1 = fragment.phoneCountry!!.index
        // phoneCountry is replaced with the lookup result before the dialog opens, and the same id
        // d1 is passed as the dialog's starting area.
        fragment.phoneCountry = CountryLookup.lookupCountry(d1, false)
        AreaSelectDialog(d1).apply {
            selectListener = TaggedDispatcher(fragment, 29)
        }.show(fragment.parentFragmentManager, null)
    }
}
