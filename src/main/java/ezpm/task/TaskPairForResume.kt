package ezpm.task

/**
 * A task that a page runs once when its activity is resumed again, e.g. after the device
 * permission apply page that it opened has closed.
 */
fun interface TaskPairForResume {
    fun run()
}
