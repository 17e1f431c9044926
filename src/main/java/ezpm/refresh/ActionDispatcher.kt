package ezpm.refresh

/**
 * The SADP pacing signal. Written from its call sites: SadpServer.start sends dispatch(20) once
 * SADP has started (its search has just gone out) and schedule(0L) when a start finds it already
 * running; the SADP network commands' completion callbacks (ezpm.cache.CachedNetCallback,
 * ezpm.extdev.ActionDispatcher) send dispatch(20) before they report their result. No caller reads
 * an answer.
 */
class ActionDispatcher private constructor() {

    // Its effect is in no file: the call passes only a delay and uses no result.
    fun schedule(delayMs: Long) {
    }

    companion object {
        @JvmField
        val INSTANCE = ActionDispatcher()

        /**
         * Marks a delay task in the SADP command pacer (ezpm.dispatch.ActionDispatcher, the
         * "SADPImprove" manager whose next network change waits while one exists, and which the
         * command that runs clears): judged from the call sites, which all follow a SADP search
         * or command. The code is handed on as the pacer's delay.
         */
        @JvmStatic
        fun dispatch(code: Int) {
            ezpm.dispatch.ActionDispatcher.setDelay(code)
        }
    }
}
