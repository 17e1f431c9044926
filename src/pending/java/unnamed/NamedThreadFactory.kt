package unnamed

import ezpm.installation.presenterLazy
import java.io.Serializable
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * wait comes from the constructor and selects the naming scheme in newThread.
 */
class NamedThreadFactory : ThreadFactory {

    val wait: Int
    val execute: Serializable

    constructor() {
        wait = 1
        execute = AtomicInteger(1)
    }

    constructor(namePrefix: String) {
        wait = 0
        execute = namePrefix
    }

    constructor(str: AtomicLong) {
        wait = 2
        execute = str
    }

    override fun newThread(r: Runnable): Thread {
        return when (wait) {
            0 -> {
                // All threads from this mode share the same name, prefix plus "-thread-". They are
                // daemon threads, so they don't keep the JVM alive.
                val thread = Thread(r, execute.toString() + "-thread-")
                thread.isDaemon = true
                thread
            }
            1 -> {
                // Numbers start at 1 and rise per thread: "TranscoderThread #1", "#2", and so on.
                Thread(r, "TranscoderThread #" + (execute as AtomicInteger).getAndIncrement())
            }
            else -> {
                val threadFactory = Executors.defaultThreadFactory()
                val threadAwareCallable = presenterLazy(r)
                val newThread = threadFactory.newThread(threadAwareCallable)
                // The counter is appended with no separator after the text.
                newThread.name = "awaitEvenIfOnMainThread task continuation executor" + (execute as AtomicLong).getAndIncrement()
                newThread
            }
        }
    }
}
