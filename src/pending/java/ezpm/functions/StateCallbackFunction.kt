package ezpm.functions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

import app.voiceinput.SelectedPicture

import com.hikvision.commonwidget.compose.controls.voiceinput.HzVoiceInputKt

import android.net.Uri

import androidx.compose.foundation.text.ClickableTextKt

// Single-argument function that updates a state and forwards to a callback, selected by mode.
class StateCallbackFunction(val callback: ((Any?) -> Any?)?, val state: MutableState<Any?>, val mode: Int) : (Any?) -> Any? {
    /**
     * Defaults to mode 0, the clickable-text path.
     */
    constructor(state: MutableState<Any?>, callback: ((Any?) -> Any?)?) : this(callback, state, 0)

    override fun invoke(p1: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return when (mode) {
            0 -> ClickableTextKt.c(state, callback as ((Int) -> Unit)?, p1 as TextLayoutResult)
            1 -> {
                val uris = p1 as List<Uri>
                // An empty list leaves the state unchanged and never calls the callback.
                if (uris.isNotEmpty()) {
                    val previous = state.value as List<SelectedPicture>
                    val newPictures = uris.map { SelectedPicture(it) }
                    // Appends whatever the callback returns for the new pictures after the
                    // existing ones. In modes 1 and 2 the callback must be non-null, or !! throws.
                    state.value = previous + (callback!!(newPictures) as Iterable<SelectedPicture>)
                }
                Unit
            }
            2 -> {
                val next = p1 as Boolean
                HzVoiceInputKt.setBooleanValue(state, next)
                callback!!(next)
                Unit
            }
            else -> {
                // The state is updated before the callback runs. In this mode a null callback is
                // allowed and is simply skipped.
                state.value = p1 as TextLayoutResult
                (callback as ((TextLayoutResult) -> Unit)?)?.invoke(p1 as TextLayoutResult)
                Unit
            }
        }
    }
}
