/*
 * Supplies a coroutine dispatcher to a Firebase component container. It fetches the Executor
 * registered under one of four concurrency qualifiers and wraps it. kind picks the qualifier, and
 * the companion holds one shared factory per kind.
 */
package app.common.holder

import com.google.firebase.components.ComponentContainer
import com.google.firebase.components.ComponentFactory
import com.google.firebase.annotations.concurrent.Background
import com.google.firebase.annotations.concurrent.Blocking
import com.google.firebase.annotations.concurrent.Lightweight
import com.google.firebase.annotations.concurrent.UiThread
import com.google.firebase.components.Qualified
import java.util.concurrent.Executor
import kotlinx.coroutines.asCoroutineDispatcher

// Provides the executor qualified by the annotation selected through kind.
class ExecutorFactory(
    val kind: Int
) : ComponentFactory<Any> {

    companion object {
        val BACKGROUND = ExecutorFactory(0)
        val LIGHTWEIGHT = ExecutorFactory(1)
        val BLOCKING = ExecutorFactory(2)
        val UI_THREAD = ExecutorFactory(3)
    }

    override fun create(container: ComponentContainer): Any {
        // kind 0 selects Background, 1 Lightweight and 2 Blocking; every other value, including 3
        // and negatives, falls to UiThread.
        val annotationClass = when (kind) {
            0 -> Background::class.java as Class<out Annotation>
            1 -> Lightweight::class.java as Class<out Annotation>
            2 -> Blocking::class.java as Class<out Annotation>
            else -> UiThread::class.java as Class<out Annotation>
        }
        val tag = Qualified.qualified(annotationClass, Executor::class.java)
        val executor = container.get(tag) as Executor
        // The component is returned as a CoroutineDispatcher built over the executor, not as the
        // Executor itself.
        return executor.asCoroutineDispatcher()
    }
}
