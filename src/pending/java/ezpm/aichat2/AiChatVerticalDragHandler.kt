/*
 * A pointer-input handler that runs detectVerticalDragGestures with three actions. The end action
 * is built from thresholdPx, onDragEnd and offsetState, while the cancel and drag actions are
 * built from offsetState alone.
 */
package ezpm.aichat2

import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import ezpm.callbacks.ThresholdStateAction
import ezpm.dispatch18.LambdaDispatcher
import app.titlebar.click.TaggedFactory

class AiChatVerticalDragHandler(
    val thresholdPx: Float,
    val onDragEnd: () -> Unit,
    val offsetState: MutableFloatState
) : PointerInputEventHandler {

    /**
     * Runs inside the pointer-input coroutine. detectVerticalDragGestures keeps handling gestures
     * until that coroutine is cancelled, and the three actions are built once per run.
     */
    override suspend fun PointerInputScope.invoke() {
        // The dispatchers return Any?, so each is handed on through a Unit-returning lambda.
        val endAction: () -> Any? = ThresholdStateAction(
            thresholdPx,
            onDragEnd,
            offsetState
        )
        val cancelAction: () -> Any? = TaggedFactory(offsetState, 16)
        val dragAction: (Any?, Any?) -> Any? = LambdaDispatcher(offsetState, 4)
        detectVerticalDragGestures(
            onDragEnd = { endAction() },
            onDragCancel = { cancelAction() },
            onVerticalDrag = { change, dragAmount -> dragAction(change, dragAmount) }
        )
    }
}
