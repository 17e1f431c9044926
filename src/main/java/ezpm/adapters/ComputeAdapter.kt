package ezpm.adapters

import java.util.function.BiFunction

/**
 * Hands a two-argument Kotlin function to Map.compute (ezpm.dispatch.Action2's capability cache
 * write, kind 0): compute calls it with the key and the current value, and stores what it returns.
 */
class ComputeAdapter(private val block: (Any?, Any?) -> Any?, val kind: Int) : BiFunction<Any?, Any?, Any?> {

    override fun apply(key: Any?, value: Any?): Any? = block(key, value)
}
