package ezpm.functions

import androidx.compose.runtime.MutableState

import app.voiceinput.SelectedPicture

import android.net.Uri

// Single-argument function that updates a state and forwards to a callback, selected by mode.
class StateCallbackFunction(val callback: ((Any?) -> Any?)?, val state: MutableState<Any?>, val mode: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        @Suppress("UNCHECKED_CAST")
        return when (mode) {
            // Kind 0 (with its (state, callback) constructor): Compose foundation ClickableText's own lambda, merged here by R8; nothing in the program builds it.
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
            // Kind 2 and the former default: their bodies stand inline in HzVoiceInput (handleFocusChange, handleTextLayout); nothing builds them.
            else -> throw IllegalArgumentException("unknown mode " + mode)
        }
    }
}
