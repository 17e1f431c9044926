/*
 * Template step: process passes the input's value to handleSpecial for an EosState, or to
 * handleDefault otherwise, only when passthrough is true, and returns buildResult() in every case.
 */
package ezpm.pipeline

/**
 * Abstract step that handles state transitions
 */
abstract class AbstractStateStep(kind: Int) : AbstractStep(kind) {

    final override fun process(input: OkState, passthrough: Boolean): State2? {
        if (passthrough) {
            if (input is EosState) {
                handleSpecial(input.value)
            } else {
                handleDefault(input.value)
            }
        }
        return buildResult()
    }

    abstract fun handleDefault(value: Any?)
    abstract fun handleSpecial(value: Any?)
    abstract fun buildResult(): State2
}
