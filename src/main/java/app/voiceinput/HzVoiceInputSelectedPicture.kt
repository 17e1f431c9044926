/*
 * Wraps the Uri of one selected picture in a single value.
 */
package app.voiceinput

import android.net.Uri

data class HzVoiceInputSelectedPicture(val uri: Uri)
