/*
 * Collects HTTP header names and values and checks each against stricter character rules after the
 * base builder's own checks. It builds a Headers4 from the gathered map.
 */
package ezpm.http

import io.ktor.http.HttpHeaders
import io.ktor.util.StringValuesBuilderImpl
import io.ktor.http.IllegalHeaderNameException
import io.ktor.http.IllegalHeaderValueException

/**
 * A builder for a list of HTTP headers.
 */
class HeadersBuilder(capacity: Int) : StringValuesBuilderImpl(true, capacity) {

    override fun validateName(name: String) {
        super.validateName(name)
        val constants = HttpHeaders
        // Checks every character and throws at the index of the first space, control character or
        // separator it finds.
        name.forEachIndexed { index, ch ->
            if (ch.code <= 0x20 || ch in "\"(),/:;<=>?@[\\]{}") {
                throw IllegalHeaderNameException(name, index)
            }
        }
    }

    override fun validateValue(value: String) {
        super.validateValue(value)
        val constants = HttpHeaders
        // Tab is the only control character allowed, so a value cannot hold a line break.
        value.forEachIndexed { index, ch ->
            if (ch.code < 0x20 && ch != '\t') {
                throw IllegalHeaderValueException(value, index)
            }
        }
    }

    override fun build(): Headers4 = Headers4(this.values)
}
