/*
 * Supplies CreationExtras for ViewModel creation. A caller-supplied producer is preferred, and the
 * activity's defaults are used when that producer is absent or returns null.
 */
package hik.common.os.deviceaccess.base.activate

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

public class CreationExtrasProducer(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val activity: ComponentActivity
) : Function0<CreationExtras> {

    override fun invoke(): CreationExtras {
        val extras = extrasProducer?.invoke()
        return extras ?: activity.defaultViewModelCreationExtras
    }
}
