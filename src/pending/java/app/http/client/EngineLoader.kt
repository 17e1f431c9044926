/*
 * Picks the HTTP client engine factory once, on first access to the EngineLoader object. Failures
 * while building the candidate list become ServiceConfigurationError, and a first candidate with
 * no factory throws IllegalStateException from the initializer.
 */
package app.http.client

import engine.EngineFactory
import io.ktor.client.engine.cio.CIOEngineContainer
import io.ktor.client.engine.okhttp.OkHttpEngineContainer
import java.util.ServiceConfigurationError

object EngineLoader {
    val engineFactory: EngineFactory<*>

    init {
        val iterator = try {
            listOf<Providable>(
                OkHttpEngineContainer(),
                CIOEngineContainer()
            ).iterator()
        } catch (e: Throwable) {
            // Any Throwable, errors included, is rethrown with its message and original cause
            // kept.
            throw ServiceConfigurationError(e.message, e)
        }
        // Only the first container is consulted; it must provide a factory.
        engineFactory = iterator.asSequence()
            .firstOrNull()
            ?.get()
            ?: throw IllegalStateException("Failed to find HTTP client engine implementation: consider adding client engine dependency. See https://ktor.io/docs/http-client-engines.html")
    }
}
