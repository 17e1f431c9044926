package ezpm.isapi

import io.reactivex.functions.Action

/**
 * End of an ISAPI request task (success, error or dispose): the plugin drops the task's finished
 * subscription from those recorded under its tag, then completion gives the task's slot back to
 * the concurrency manager. kind is the task's type (0 plain, 1 multipart).
 */
class RequestFinallyAction(
    @JvmField val kind: Int,
    @JvmField val tag: String,
    @JvmField val plugin: IsapiPlugin,
    @JvmField val completion: Runnable
) : Action {
    override fun run() {
        plugin.process(tag)
        completion.run()
    }
}
