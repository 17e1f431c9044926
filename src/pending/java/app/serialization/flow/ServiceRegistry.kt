package app.serialization.flow

import ezpm.provider.ServiceProvider
import java.util.ServiceConfigurationError

/**
 * Service providers bound at compile time; a failure while creating them
 * is reported as a [ServiceConfigurationError], as a ServiceLoader would.
 */
object ServiceRegistry {
    /**
     * The list is built once, on first access to ServiceRegistry.
     */
    val services: List<ServiceProvider> =
        try {
            listOf(
                ServiceProvider(),
            )
        } catch (error: Throwable) {
            // error.message may be null, and the cause keeps the full underlying exception.
            throw ServiceConfigurationError(error.message, error)
        }
}
