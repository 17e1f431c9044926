/*
 * Holds one picture's key, source, upload progress and optional delete and retry callbacks.
 */
package app.voiceinput

import app.picture.ResourceKey2

data class HzVoiceInputPictureItem(
    val key: String,
    val source: ResourceKey2,
    val uploadProgress: Float,
    val onDeleteClick: (() -> Unit)?,
    val onRetryClick: (() -> Unit)?
)
