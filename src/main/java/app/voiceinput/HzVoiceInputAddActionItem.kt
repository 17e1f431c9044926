/*
 * Holds the key, icon, text and click action for one added action.
 */
package app.voiceinput

import app.picture.ResourceId

data class HzVoiceInputAddActionItem(
    val key: String,
    val icon: ResourceId,
    val text: String,
    val onClick: () -> Unit
)
