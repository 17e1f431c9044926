package ezpm.definition

import ezpm.provider4.InstanceFactory
import ezpm.registry2.FactoryRegistry

/**
 * Pairs a factory registry with an instance factory as one value.
 */
data class KoinDefinition(
    val module: FactoryRegistry,
    val factory:InstanceFactory
)
