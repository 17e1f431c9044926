/*
 * Wraps one resource so that close() releases it: either a Koin scope found by its id, or an
 * object borrowed from an ObjectPool at construction.
 */
package lifecycle.viewmodel

import org.koin.core.Koin
import app.crypto.digest.ObjectPool

// kind 0 closes a Koin scope by its id, kind 1 hands a pooled instance back to its pool
class KoinScopeHolder : AutoCloseable {
  val kind: Int
  val scopeId: Any
  var instance: Any?

  constructor(scopeId: String, koin: Koin) {
    kind = 0
    this.scopeId = scopeId
    instance = koin
  }

  internal constructor(pool: ObjectPool<*>) {
    kind = 1
    this.scopeId = pool
    // Takes the most recently returned item while holding the pool's lock, and calls instantiate
    // only when the pool is empty.
    instance = synchronized(pool) { pool.pool.removeLastOrNull() } ?: pool.instantiate()
  }

  override fun close() {
    when (kind) {
      0 -> {
        val koin = instance as Koin
        val scope = koin.getScopeOrNull(scopeId as String)
        if (scope != null) {
          koin.deleteScope(scope.id)
        }
      }
      else -> {
        @Suppress("UNCHECKED_CAST")
        var instance: Any? = this.instance
        (scopeId as ObjectPool<Any>).recycle(item = instance ?: return)
        this.instance = null
      }
    }
  }
}
