/*
 * Supplies a Boolean initial value: mode 0 wraps it in a Compose mutable state, and any other mode
 * returns it boxed.
 */
package ezpm.aichat2

import androidx.compose.runtime.mutableStateOf

class StateInitializer(
    val value: Boolean,
    val mode: Int
) : () -> Any? {
    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                return mutableStateOf(java.lang.Boolean.valueOf(value))
            }
            else -> {
                return java.lang.Boolean.valueOf(value)
            }
        }
    }
}
