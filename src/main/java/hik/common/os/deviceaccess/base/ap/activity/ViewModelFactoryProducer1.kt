/*
 * Reads the factory from the activity on every invoke instead of caching it at construction, so it
 * always reflects the activity's current value.
 */
package hik.common.os.deviceaccess.base.ap.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/** Supplies [ComponentActivity.getDefaultViewModelProviderFactory]. */
class ViewModelFactoryProducer1(
    private val activity: ComponentActivity,
) : Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory = activity.defaultViewModelProviderFactory
}
