package ezpm.cloud

/**
 * The cloud start-up state that the splash resets on every cold start (preloading, first result
 * received) and the background task that it asks for once the server area is set.
 *
 * No file of the tree reads the two flags or holds the task's work, so the flags are only kept
 * and the task starts nothing.
 */
object CloudRepository {

    private var preloading = false

    private var gotFirst = false

    fun setPreloading(value: Boolean) {
        preloading = value
    }

    fun setGotFirst(value: Boolean) {
        gotFirst = value
    }

    fun invitaionBackGroundTask() {
    }
}
