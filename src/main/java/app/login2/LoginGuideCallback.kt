/*
 * A one-argument callback for `RegisterLoginGuideActivity`, with its behavior chosen by `id`. Id 0
 * forwards a `LogInByType` to the activity's `loginByType`. Every other id treats the value as a
 * URL, removes login activities, and opens `AzureLoginWebActivity` for a result. Id 1 also sets
 * `isGoogle` and uses request code 204, while the remaining ids use 203. The value must have the
 * type its branch casts to, or the cast throws `ClassCastException`.
 */
package app.login2

import android.content.Intent
import android.os.Bundle
import app.torvarex.AppHelper
import app.log.Logger2
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.login.RegisterLoginGuideActivity
import hik.business.os.convergence.feature.account.onehikid.LogInByType
import hik.business.os.convergence.feature.account.otherlogin.ui.AzureLoginWebActivity

class LoginGuideCallback(
    val id: Int, val binding: RegisterLoginGuideActivity
) : Function1<Any?, Unit> {
    public override fun invoke(value: Any?) {
        when (id) {
            0 -> {
                val it: LogInByType = value as LogInByType
                binding.loginByType(it)
            }

            1 -> {
                val url: String = value as String
                Logger2.debug("azure", "我被执行了 RegisterLogin")
                AppHelper.getInstance().removeLoginActivities()
                val intent: Intent = Intent(
                    binding,
                    AzureLoginWebActivity::class.java
                )
                val bundle: Bundle = Bundle()
                // The URL travels as a Bundle extra under the key "url".
                bundle.putString("url", url)
                intent.putExtras(bundle)
                intent.putExtra("isGoogle", true)
                // Request code 204 lets the activity's result handling tell this flow apart from
                // the other URL branch, which uses 203.
                binding.startActivityForResult(intent, 204)
                // Applied right after starting the activity so that the transition uses these
                // animations.
                binding.overridePendingTransition(
                    R.anim.login_v2_fragment_up_in,
                    R.anim.login_v2_fragment_down_out
                )
            }

            else -> {
                val url: String = value as String
                Logger2.debug("azure", "我被执行了 RegisterLogin")
                AppHelper.getInstance().removeLoginActivities()
                val intent: Intent = Intent(
                    binding,
                    AzureLoginWebActivity::class.java
                )
                val bundle: Bundle = Bundle()
                bundle.putString("url", url)
                intent.putExtras(bundle)
                // Same as the id-1 flow but without `isGoogle`, and with request code 203.
                binding.startActivityForResult(intent, 203)
                binding.overridePendingTransition(
                    R.anim.login_v2_fragment_up_in,
                    R.anim.login_v2_fragment_down_out
                )
            }
        }
    }
}
