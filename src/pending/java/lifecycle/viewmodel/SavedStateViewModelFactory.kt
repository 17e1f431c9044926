/*
 * Copies the parameter definition's values, or starts empty when there is none. A request for a
 * SavedStateHandle gets a new one built from the creation extras on each call, and other types use
 * the normal lookup.
 */
package lifecycle.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.params.ParameterHolder
import kotlin.reflect.KClass

class SavedStateViewModelFactory(
    parameterDefinition: Function0<ParameterHolder?>?,
    val extras: CreationExtras
) : ParameterHolder(internalValues = parameterDefinition?.invoke()?.values?.toMutableList() ?: ArrayList()) {
    @Suppress("UNCHECKED_CAST")
    override fun <T> getFirstMatching(type: KClass<*>): T? = when {
        type == SavedStateHandle::class -> extras.createSavedStateHandle() as T
        else -> super.getFirstMatching<T>(type)
    }
}
