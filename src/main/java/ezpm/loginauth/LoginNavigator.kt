package ezpm.loginauth

import android.content.Intent
import androidx.fragment.app.Fragment
import hik.business.os.convergence.feature.device.login.LoginDeviceActivity

// Written from its one caller (DispatchFunction0 kind 15, the retry action of ThirdPartyAuthFragment's tip dialog).
object LoginNavigator {

    /**
     * Opens LoginDeviceActivity from the fragment's activity, as the name says; a detached
     * fragment opens nothing. What the four flags and the last argument select is in no file
     * (the current LoginDeviceActivity reads no extras), so they are not handed on.
     */
    @JvmStatic
    fun gotoLoginDeviceActivity(
        fragment: Fragment,
        flag1: Boolean,
        flag2: Boolean,
        flag3: Boolean,
        flag4: Boolean,
        extra: Any?
    ) {
        val activity = fragment.activity ?: return
        activity.startActivity(Intent(activity, LoginDeviceActivity::class.java))
    }
}
