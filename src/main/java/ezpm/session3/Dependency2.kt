/*
 * Pairs a coroutine Mutex with an optional Firebase SessionSubscriber and gives equality, hashing
 * and text that cover both.
 */
package ezpm.session3

import com.google.firebase.sessions.api.SessionSubscriber

class Dependency2(
    val mutex: kotlinx.coroutines.sync.Mutex
) {

    var subscriber: SessionSubscriber? = null

    override fun toString(): String =
        "Dependency(mutex=$mutex, subscriber=$subscriber)"

    /**
     * The hash includes the mutable subscriber, so setting it changes the hash of an instance
     * already stored in a hash-based collection.
     */
    override fun hashCode(): Int =
        31 * mutex.hashCode() + (subscriber?.hashCode() ?: 0)

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            return other is Dependency2 &&
                    this.mutex == other.mutex &&
                    this.subscriber == other.subscriber
        }
        return true
    }
}
