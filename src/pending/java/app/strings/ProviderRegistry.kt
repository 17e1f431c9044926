/*
 * Fills the providers rule's priority map when the object is first accessed, storing each bundled
 * entry under the fixed priority 100.
 */
package app.strings

import app.crypto.digest.DefaultProviderImpl
import app.crypto.digest.ProviderHolder
import ezpm.rules.DstRule
import java.util.ServiceConfigurationError

object ProviderRegistry {
    @JvmField
    val providers = DstRule(10)

    private val defaultPriority = 100

    init {
        // Registers each bundled provider under the default priority
        val iterator = try {
            listOf(DefaultProviderImpl()).iterator()
        } catch (e: Throwable) {
            // Failures while creating the bundled providers surface as ServiceConfigurationError
            // with the original cause.
            throw ServiceConfigurationError(e.message, e)
        }
        while (iterator.hasNext()) {
            iterator.next()
            // The value stored is ProviderHolder.provider; the iterated element only advances the
            // loop.
            val provider = ProviderHolder.provider
            @Suppress("UNCHECKED_CAST")
            val byPriority = providers.providersByPriority as MutableMap<Int, Any?>
            // Priorities must be unique, and the priority here is fixed, so a second bundled entry
            // would throw here.
            if (byPriority.containsKey(defaultPriority)) {
                throw IllegalArgumentException(
                    "Provider with priority $defaultPriority already registered. Every registered provider should have unique priority."
                )
            }
            // Registration is refused once the registeredProviders lazy value has been computed.
            if ((providers.registeredProviders as Lazy<*>).isInitialized()) {
                throw IllegalStateException("Cannot register provider after `getRegisteredProviders` was called")
            }
            byPriority[defaultPriority] = provider
        }
    }
}
