package ezpm.definition

import org.koin.core.instance.InstanceFactory
import org.koin.core.module.Module as FactoryRegistry

/**
 * Pairs a factory registry with an instance factory as one value.
 */
data class KoinDefinition(
    val module: FactoryRegistry,
    val factory:InstanceFactory<*>
)
