package com.cydalin.common

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/**
 * Creates named non-daemon threads of normal priority for one pool, numbering them from 1, so pool
 * "io" yields "ezpm-io-thread-1", then "-2". The group comes from the security manager when one is
 * present, else from the constructing thread.
 */
class DefaultThreadFactory(poolName: String) : ThreadFactory {

    private val group: ThreadGroup
    private val threadNumber = AtomicInteger(1)
    private val namePrefix: String

    init {
        val s = System.getSecurityManager()
        group = s?.threadGroup ?: Thread.currentThread().threadGroup
        namePrefix = "ezpm-$poolName-thread-"
    }

    override fun newThread(r: Runnable): Thread {
        val t = Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0)
        // A new thread inherits daemon status and priority from its creator, so both are reset
        // here.
        if (t.isDaemon) {
            t.isDaemon = false
        }
        if (t.priority != Thread.NORM_PRIORITY) {
            t.priority = Thread.NORM_PRIORITY
        }
        return t
    }
}
