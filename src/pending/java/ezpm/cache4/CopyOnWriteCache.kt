package ezpm.cache4

import ezpm.eventkeys.AuthEventKeys
import ezpm.events.AuthEvent
import ezpm.producer.ValueProducer
import java.util.HashMap
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/** A cache backed by a copy-on-write hash map. */
class CopyOnWriteCache {
    /**
     * Must stay a volatile field of type Any named `current`, because the field updater below
     * finds it by that name and type.
     */
    @Volatile
    private var current: Any = emptyMap<AuthEvent, Any>() // Starts empty

    fun getOrPut(producer: ValueProducer): Any? {
        // Values are always cached under the same fixed key
        val key = AuthEventKeys.CACHE_KEY
        // Lock-free read-or-insert. Readers never block, and writers publish a whole new map.
        while (true) {
            val current = current as Map<AuthEvent, Any?> // Reads the reference `current` (volatile read)
            current[key]?.let { return it } // Returns stored value if it exists

            // Creates a scratch copy to add to the map
            val new = HashMap(current)

            // Computes the value if it doesn't exist
            val value = producer.invoke(key)
            // Under contention the producer can run more than once. Only the value in the map that
            // wins the swap is kept and returned to everyone.
            new[key] = value

            // Updates the map if its copy is still current
            while (true) {
                // Compares by reference, so it succeeds only if no thread published another map
                // since this one was read.
                if (currentUpdater.compareAndSet(this, current, new))
                    return value

                // Starts over with a fresh copy once another thread replaced the map
                if (currentUpdater.get(this) !== current)
                    // Restart so the newer map is read again, since it may already hold the key.
                    break
            }
        }
    }

    operator fun get(key: AuthEvent) = (current as Map<AuthEvent, Any?>)[key]

    companion object {
        @JvmField
        val currentUpdater = AtomicReferenceFieldUpdater.newUpdater(
                CopyOnWriteCache::class.java, Any::class.java, "current"
        )
    }
}
