/*
 * Activity callback that, once given a FragmentActivity, sends its uri to the default page route.
 */
package app.splash

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import ezpm.app.navigation.PageUrlRouter
import ezpm.lifecycle.ActivityCallback

class UriRouteAction(
    val uri: Uri,
    val kind: Int
) :
    ActivityCallback {
    override fun onActivity(activity: FragmentActivity) {
        // Kind 0 and every other kind make the same routePageDefault call, so kind does not change
        // the result.
        when (kind) {
            0 -> {
                PageUrlRouter.routePageDefault(activity, uri)
            }

            else -> {
                PageUrlRouter.routePageDefault(activity, uri)
            }
        }
    }

}
