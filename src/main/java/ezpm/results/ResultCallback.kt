package ezpm.results

/**
 * Written from its one implementer (app's DispatchHandler, whose one-argument form keeps a
 * conflicting value): describe() gives the text that tells of the conflict.
 */
interface ResultCallback {

    fun describe(): String
}
