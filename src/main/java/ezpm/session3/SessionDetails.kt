/*
 * Wraps a session id string with value semantics: equality, hash and text depend only on
 * sessionId.
 */
package ezpm.session3

class SessionDetails(
    val sessionId: String,
) {

    override fun toString(): String =
        "SessionDetails(sessionId=$sessionId)"

    override fun hashCode(): Int =
        sessionId.hashCode()

    override fun equals(other: Any?): Boolean {
        return if (this !== other) {
            other is SessionDetails &&
                    this.sessionId == other.sessionId
        } else true
    }
}
