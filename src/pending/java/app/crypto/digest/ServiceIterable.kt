/*
 * Iterates ServiceProvider entries; the iterator is always empty, and any failure becomes a
 * ServiceConfigurationError.
 */
package app.crypto.digest

import java.util.ServiceConfigurationError

class ServiceIterable : Iterable<ServiceProvider> {
	override fun iterator(): Iterator<ServiceProvider> {
		try {
			val list = emptyArray<ServiceProvider>().asList()
			val iter = list.iterator()
			return iter
		} catch (e: Throwable) {
			throw ServiceConfigurationError(e.message, e)
		}
	}
}
