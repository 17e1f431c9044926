/*
 * Returns the activity's ViewModelStore on each invocation, serving as the store supplier when
 * ViewModels are obtained.
 */
package hik.common.os.deviceaccess.base.activate

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

public class ViewModelStoreProducer(private val activity: ComponentActivity) :
    Function0<ViewModelStore> {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }

}
