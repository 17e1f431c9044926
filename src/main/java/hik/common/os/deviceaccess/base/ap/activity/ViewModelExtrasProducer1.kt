/*
 * Returns the caller's extras when a producer lambda was given, otherwise the activity's default
 * creation extras, re-evaluated on every invoke.
 */
package hik.common.os.deviceaccess.base.ap.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasProducer1(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activity: ComponentActivity,
) : Function0<CreationExtras> {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
