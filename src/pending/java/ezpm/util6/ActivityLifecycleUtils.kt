package ezpm.util6

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import hik.business.os.convergence.component.utils.LifecycleActionObserver

object ActivityLifecycleUtils {

    fun runOnLifecycleDestroy(activity: FragmentActivity, action: Runnable) {

        // Hands the action to an observer tied to ON_DESTROY of this activity's lifecycle.
        activity.lifecycle.run { addObserver(LifecycleActionObserver(Lifecycle.Event.ON_DESTROY,action, activity.lifecycle)) }


    }

}
