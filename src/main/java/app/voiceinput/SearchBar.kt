/*
 * Holds a title, close-icon visibility and optional close handler, implementing
 * VoiceInputCallbacks.
 */
package app.voiceinput

data class SearchBar(
    val title: String,
    val showCloseIcon: Boolean = true,
    val onCloseClick: (() -> Unit)?
) : VoiceInputCallbacks
