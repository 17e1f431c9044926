package ezpm.loginv2

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import hik.business.os.convergence.R
import hik.business.os.convergence.feature.account.loginauth.LoginV2Activity
import hik.business.os.convergence.feature.account.otherlogin.ui.SyscomLoginWebActivity

/**
 * The two buttons of the partner-system login pages (LoginV2FullScreenFragment and
 * LoginV2HalfScreenFragment, both hosted by LoginV2Activity); [which] tells them apart.
 *
 * 0, close: closes the login page, as the activity's own close button does. 1, enter: opens the
 * partner's login web page (the fragment's "AUTH_URL" argument) for request code 200; the
 * activity reads the returned "authToken" and logs in with it.
 */
class LoginClickListener(
    val fragment: Fragment,
    val which: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val activity = fragment.activity as? LoginV2Activity ?: return
        when (which) {
            0 -> activity.closeLoginPage()
            else -> {
                // An empty url is what the page keeps when no AUTH_URL was given; nothing opens.
                val url = fragment.arguments?.getString("AUTH_URL")
                if (url.isNullOrEmpty()) {
                    return
                }
                val intent = Intent(activity, SyscomLoginWebActivity::class.java)
                intent.putExtra("url", url)
                activity.startActivityForResult(intent, 200)
                activity.overridePendingTransition(R.anim.login_v2_fragment_up_in, R.anim.login_v2_fragment_down_out)
            }
        }
    }
}
