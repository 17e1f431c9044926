/*
 * Adapts a one-argument change listener into a keyed callback, casting the value to Boolean or
 * String according to kind.
 */
package ezpm.aichat2

class ChangeCallbackAdapter(
    private val key: String,
    private val kind: Int,  // 1 = Boolean value, otherwise String text
    private val callback: (String, Any) -> Unit,
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            1 -> callback(key, value as Boolean)
            else -> callback(key, value as String)
        }
    }
}
