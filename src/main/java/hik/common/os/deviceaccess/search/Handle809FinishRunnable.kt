/*
 * Runnable that, when run, finishes the given serial-number search activity.
 */
package hik.common.os.deviceaccess.search

class Handle809FinishRunnable(private val activity: SerialNumSearchActivity): Runnable {
    override fun run() {
        activity.finish()
    }

}
