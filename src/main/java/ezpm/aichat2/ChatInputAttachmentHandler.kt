/*
 * Routes an attachment request, identified by a kind string, to the matching Android
 * activity-result launcher. The handler is itself a (String, String) function, so it can be passed
 * directly wherever such a callback is expected. Only the kind picks the branch; the item id is
 * not read. Several branches also write shared Compose state before launching: they close the
 * menu, or they record the capture Uri.
 */
package ezpm.aichat2

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState
import androidx.core.content.ContextCompat
import app.common.AppHelpers.createCaptureUri

class ChatInputAttachmentHandler(
    val photoLauncher: ManagedActivityResultLauncher<String, *>,
    val singlePhotoLauncher: ManagedActivityResultLauncher<String, *>,
    val context: Context,
    val cameraLauncher: ManagedActivityResultLauncher<Uri, *>,
    val permissionLauncher: ManagedActivityResultLauncher<String, *>,
    val fileLauncher: ManagedActivityResultLauncher<String, *>,
    val showMenuState: MutableState<Boolean>,
    val selectedUriState: MutableState<Uri?>,
) : (String, String) -> Unit {

    override fun invoke(itemId: String, kind: String) {
        // Unknown kinds fall through and do nothing. Unlike "singlePhoto" and "file", the "photo"
        // branch leaves the menu state as it is.
        when (kind) {
            "photo" ->
                photoLauncher.launch("image/*")
            "singlePhoto" -> {
                showMenuState.value = false
                singlePhotoLauncher.launch("image/*")
            }
            "camera" -> {
                // Without the camera permission, this call only requests it and does not open the
                // camera. The user has to trigger "camera" again after granting it.
                val permissionState = ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                if (permissionState == PackageManager.PERMISSION_GRANTED) {
                    val uri = createCaptureUri(context)
                    selectedUriState.value = uri
                    cameraLauncher.launch(uri)
                } else {
                    permissionLauncher.launch(Manifest.permission.CAMERA)
                }
            }
            "file" -> {
                showMenuState.value = false
                fileLauncher.launch("*/*")
            }
        }
    }
}
