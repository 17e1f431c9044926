package app.voiceinput

import android.net.Uri

/**
 * A picture the user picked for the chat input, by its content uri; the uri's text is the key the
 * picture's chip and upload go by.
 */
data class SelectedPicture(val uri: Uri)
