/*
 * Stores instance factories under a text key made from the definition's class name, qualifier and
 * scope. Its identity comes from a random UUID created for each registry instance.
 */
package ezpm.registry2

import ezpm.provider4.InstanceFactory
import ezpm.reflect.ClassNameCache
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

@OptIn(ExperimentalUuidApi::class)
class FactoryRegistry {
    
    val instanceSet = mutableSetOf<Any>()
    
    val factories = mutableMapOf<String, InstanceFactory<*>>()
    
    val pendingKeys = mutableSetOf<Any>()
    
    val history = mutableListOf<Any>()
    
    /**
     * Generated once per instance, so two separate registries compare unequal even when they hold
     * the same factories.
     */
    val uuid = Uuid.random().toString()
    
    fun register(instanceFactory: InstanceFactory<*>) {
        val definition = instanceFactory.definition
        val kClass = definition.kClass
        val qualifier = definition.qualifier
        val scope = definition.scope
        
        // A missing qualifier gives an empty middle part. For example, class name "a.Foo" with no
        // qualifier gives "a.Foo::" followed by the scope's string form.
        val key = "${ClassNameCache.getClassName(kClass)}:${qualifier?.value ?: ""}:$scope"
        putFactory(key, instanceFactory)
    }
    
    fun putFactory(mapping: String, factory: InstanceFactory<*>) {
        // A second factory with the same key replaces the earlier one.
        factories[mapping] = factory
    }
    
    /**
     * Equality ignores the stored factories and sets, and compares only the UUIDs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FactoryRegistry) return false
        return uuid == other.uuid
    }
    
    override fun hashCode(): Int {
        return uuid.hashCode()
    }
}
