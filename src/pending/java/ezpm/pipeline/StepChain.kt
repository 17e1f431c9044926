/*
 * withStep returns a new chain with the step appended; the receiver's list is not modified.
 */
package ezpm.pipeline

class StepChain(val steps: List<Stage>) {
    fun withStep(step: Stage): StepChain = StepChain(steps + step)
}
