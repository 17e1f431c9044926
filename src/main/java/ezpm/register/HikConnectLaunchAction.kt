/*
 * Callback with behaviour chosen by mode. Mode 0 launches a companion app by a fixed package name
 * when it is installed and otherwise lets SiteDetailNavigator open it.
 */
package ezpm.register

import app.util5.AppHelper as PackageUtils
import ezpm.util6.SiteDetailNavigator
import hik.business.os.convergence.feature.account.register.LoginV3ImproveCompanyInfoFragment

class HikConnectLaunchAction(
    private val fragment: LoginV3ImproveCompanyInfoFragment,
    private val mode:Int,
):()->Unit {
    override fun invoke() {
        when(mode){
            0 -> {
                // requireContext throws if the fragment is not attached when the callback runs.
                if (PackageUtils.isPackageInstalled(fragment.requireContext(),"com.hikvision.hikconnect")) {
                    val context = fragment.requireContext()
                    val intent =
                        context.applicationContext.packageManager.getLaunchIntentForPackage("com.hikvision.hikconnect")
                    // getLaunchIntentForPackage returns null when the package has no launcher
                    // activity, and then the callback does nothing.
                    if (intent != null) {
                        context.startActivity(
                            intent
                        )
                    }
                } else {
                    SiteDetailNavigator.openConnectApp(
                        fragment.requireActivity()
                    )
                }
            }
            else -> {
                // Any mode other than 0 runs once the address page has closed with the keyboard
                // down: the fragment shows its register button again.
                fragment.onKeyboardHidden()
            }
        }
    }
}
