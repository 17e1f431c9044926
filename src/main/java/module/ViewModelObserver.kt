package module

import android.content.Context
import android.view.View

/**
 * A module's builder of the native point view that the Flutter page embeds: HiModuleManager hands
 * out the registered implementation. The view reports each new content height through
 * [heightCallback].
 */
interface ViewModelObserver {
    fun createView(context: Context, heightCallback: (Any) -> Unit): View
}
