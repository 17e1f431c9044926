/*
 * A thread factory whose constructor picks the naming scheme and records it in wait. A prefix
 * gives daemon threads that all share the name prefix plus "-thread-", and the no-argument form
 * numbers its threads from 1 through a shared AtomicInteger.
 */
package unnamed

import java.io.Serializable
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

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
                val thread = Thread(r, execute.toString() + "-thread-")
                thread.isDaemon = true
                thread
            }
            1 -> {
                // getAndIncrement is atomic, so concurrent callers get distinct numbers, #1 then
                // #2; daemon status is inherited from the creating thread.
                Thread(r, "TranscoderThread #" + (execute as AtomicInteger).getAndIncrement())
            }
            // kind 2 (the AtomicLong constructor): Firebase Crashlytics' own continuation-executor
            // thread factory, merged here by R8; nothing in the program builds it.
            else -> throw IllegalArgumentException("wait $wait")
        }
    }
}
