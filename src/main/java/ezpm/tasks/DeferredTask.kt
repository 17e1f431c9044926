package ezpm.tasks

/**
 * The step that ServiceUpdateAgreementActivity posts on the main looper 500 ms after the user accepts
 * the updated agreement (kind 19; the consent is already stored and the page finishing), written
 * from that one call site. No file shows what the step does.
 */
class DeferredTask(val kind: Int) : Runnable {

    // Its effect is in no file: does nothing.
    override fun run() {
    }
}
