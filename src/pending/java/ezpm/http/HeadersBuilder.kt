package ezpm.http

import ezpm.values.BufferPoolBase
import io.ktor.http.IllegalHeaderNameException
import io.ktor.http.IllegalHeaderValueException

/**
 * A builder for a list of HTTP headers.
 */
class HeadersBuilder(capacity: Int) : BufferPoolBase(capacity) {

    /**
     * Rejects control characters, space and the HTTP separators, and reports the index of the
     * first offending character.
     */
    override fun checkName(name: String) {
        super.checkName(name)
        val constants = HttpConstants.constants
        name.forEachIndexed { index, ch ->
            if (ch.code <= 0x20 || ch in "\"(),/:;<=>?@[\\]{}") {
                throw IllegalHeaderNameException(name, index)
            }
        }
    }

    /**
     * Tab is the only character below 0x20 accepted in a value.
     */
    override fun checkValue(value: String) {
        super.checkValue(value)
        val constants = HttpConstants.constants
        value.forEachIndexed { index, ch ->
            if (ch.code < 0x20 && ch != '\t') {
                throw IllegalHeaderValueException(value, index)
            }
        }
    }

    /**
     * Wraps the values collected so far into a Headers4.
     */
    fun build(): Headers4 = Headers4(this.values)
}
