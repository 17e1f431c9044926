/*
 * Looks up the store from the activity on each invoke, with nothing cached when this object is
 * constructed.
 */
package hik.common.os.deviceaccess.base.ap.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/** Supplies [ComponentActivity.getViewModelStore]. */
class ViewModelStoreProducer1(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {
    override fun invoke(): ViewModelStore = activity.viewModelStore
}
