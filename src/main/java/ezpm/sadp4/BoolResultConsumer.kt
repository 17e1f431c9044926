package ezpm.sadp4

import io.reactivex.functions.Consumer

/**
 * Hands a SADP result to a [BoolCallback]: kind 0 receives the Boolean result, any other kind the
 * error, which is reported as false.
 */
class BoolResultConsumer(private val callback: BoolCallback, private val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        if (kind == 0) {
            callback.onResult(value as Boolean)
        } else {
            callback.onResult(false)
        }
    }
}
