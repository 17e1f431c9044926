/*
 * When run with an activity, it ignores the activity and posts a ScrollValueAction that carries
 * the stored request code and 2.
 */
package ezpm.message

import androidx.fragment.app.FragmentActivity
import app.compose.lambda.ScrollValueAction
import ezpm.lifecycle.ActivityCallback
import ezpm.util6.ActivityResultHelper

class ActivityResultCallback2(
    @JvmField
    val requestCode: Int,
) : ActivityCallback {

    override fun onActivity(activity: FragmentActivity) {
        ActivityResultHelper.post(ScrollValueAction(requestCode, 2))
    }
}
