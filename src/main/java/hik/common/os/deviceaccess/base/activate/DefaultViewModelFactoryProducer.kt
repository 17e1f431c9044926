/*
 * Returns the activity's default ViewModelProvider.Factory each time it is invoked, so the factory
 * is read only when a ViewModel is created.
 */
package hik.common.os.deviceaccess.base.activate

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

public class DefaultViewModelFactoryProducer(private val activity: ComponentActivity) :
    Function0<ViewModelProvider.Factory> {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }

}
