package ezpm.usermanage

import android.app.Activity
import android.content.Intent
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailActivity
import ezpm.subscriber.PresenterView

/**
 * An interface extending PresenterView whose companion holds a static helper. The helper sets
 * RESULT_OK on a UserDetailActivity with the given user name and an is-delete flag of false, but
 * does not finish the activity.
 */
interface UserDetailResultCallback : PresenterView {
    companion object {
        @JvmStatic
        fun setUserNameResult(activity: UserDetailActivity, username: String) {
            val intent = Intent()
            intent.putExtra("user_name_key", username)
            intent.putExtra("is_delete_key", false)
            activity.setResult(Activity.RESULT_OK, intent)
        }
    }
}
