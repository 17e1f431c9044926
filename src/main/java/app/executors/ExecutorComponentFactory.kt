/*
 * Turns an Executor registered in a Firebase component container under one of four concurrency
 * qualifiers into a coroutine dispatcher. The kind code given at construction picks the qualifier
 * each time create runs, and the companion holds one shared factory for each of the four codes.
 */
package app.executors

import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.Qualified
import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

/**
 * Kinds 0, 1 and 2 select Background, Lightweight and Blocking. Every other value, negatives
 * included, falls through to the UiThread executor, so an out-of-range kind never fails here.
 */
class ExecutorComponentFactory(@JvmField val kind: Int) : ComponentFactory<Any> {
    /**
     * The container must hold an executor under the selected qualifier.
     */
    override fun create(container: ComponentContainer): Any = when (kind) {
        0 -> container.get(Qualified(Background::class.java, Executor::class.java)).asCoroutineDispatcher()
        1 -> container.get(Qualified(Lightweight::class.java, Executor::class.java)).asCoroutineDispatcher()
        2 -> container.get(Qualified(Blocking::class.java, Executor::class.java)).asCoroutineDispatcher()
        else -> container.get(Qualified(UiThread::class.java, Executor::class.java)).asCoroutineDispatcher()
    }

    companion object {
        @JvmField
        val backgroundFactory = ExecutorComponentFactory(0)

        @JvmField
        val lightweightFactory = ExecutorComponentFactory(1)

        @JvmField
        val blockingFactory = ExecutorComponentFactory(2)

        @JvmField
        val uiThreadFactory = ExecutorComponentFactory(3)
    }
}
