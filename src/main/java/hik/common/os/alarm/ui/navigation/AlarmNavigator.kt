/*
 * Wraps a NavController so that screens can navigate forward, go back, and hand a result to the
 * screen below. Going back with a result first writes the result and a completion flag into the
 * previous entry's SavedStateHandle. When that entry becomes current, consumeResult reads both and
 * clears them. If no back navigation happens, the hosting activity is finished.
 */
package hik.common.os.alarm.ui.navigation

import android.app.Activity
import android.content.ContextWrapper
import androidx.navigation.NavController
import androidx.navigation.NavOptionsBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.mapNotNull

class AlarmNavigator(
    private val navController: NavController
) {
    fun navigate(route: Any, builder: (NavOptionsBuilder.() -> Unit)? = null) {
        if (builder == null) {
            navController.navigate(route)
        } else {
            navController.navigate(route, builder)
        }
    }

    fun pop(): Boolean {
        completePreviousEntry()
        val handled = navController.navigateUp()
        if (!handled) {
            finishActivity()
        }
        return handled
    }

    fun <T : Any?> pop(result: T): Boolean {
        completePreviousEntry(result)
        // Unlike the no-argument pop, this pops only when an entry exists below, so a root screen
        // finishes the activity instead of emptying the back stack.
        val handled = navController.previousBackStackEntry != null && navController.popBackStack()
        if (!handled) {
            finishActivity()
        }
        return handled
    }

    internal fun <T> consumeResult(): T? {
        val entry = navController.currentBackStackEntry ?: return null
        val handle = entry.savedStateHandle
        // A missing flag counts as false. A result popped as null also comes back as null, the
        // same as no result.
        val completed = handle.get<Boolean>(RESULT_COMPLETE_KEY) ?: false
        if (!completed) return null
        @Suppress("UNCHECKED_CAST")
        val result = handle.get<Any>(RESULT_KEY) as T?
        handle.remove<Any>(RESULT_KEY)
        // Clearing both keys means each result is delivered once, and later calls return null
        // until another pop writes again.
        handle.remove<Boolean>(RESULT_COMPLETE_KEY)
        return result
    }

    // Each back stack change re-checks the current entry for a pending result.
    internal fun <T> resultFlow(): Flow<T> {
        return navController.currentBackStackEntryFlow
            .mapNotNull { consumeResult<T>() }
    }

    private fun completePreviousEntry(result: Any? = null) {
        navController.previousBackStackEntry
            ?.savedStateHandle
            ?.let { handle ->
                handle[RESULT_KEY] = result
                // This is written before popping, so the entry below already holds the result by
                // the time it becomes current.
                handle[RESULT_COMPLETE_KEY] = true
            }
    }

    // Walks the ContextWrapper chain to find and finish the hosting activity.
    private fun finishActivity() {
        val activity = generateSequence(navController.context) { (it as? ContextWrapper)?.baseContext }
            .firstOrNull { it is Activity } as Activity?
        activity?.finish()
    }

    private companion object {
        const val RESULT_KEY = "nav_result"
        const val RESULT_COMPLETE_KEY = "nav_result_complete"
    }
}
