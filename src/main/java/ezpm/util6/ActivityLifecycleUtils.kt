package ezpm.util6

import androidx.fragment.app.FragmentActivity
import hik.common.os.webview.utils.doOnDestroy

object ActivityLifecycleUtils {

    fun runOnLifecycleDestroy(activity: FragmentActivity, action: Runnable) {

        // Hands the action to an observer tied to ON_DESTROY of this activity's lifecycle; the
        // observer removes itself once it has run.
        activity.doOnDestroy(true, action)


    }

}
