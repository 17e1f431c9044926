/*
 * Hides the attachment sheet and passes picked images to the chat composer view model as
 * AttachmentPicked intents, each payload built from the current time in milliseconds and the URI's
 * string form. The branch fixed at construction sets the input shape, and branches 0, 2 and any
 * other value act alike.
 */
package ezpm.aichat2

import android.net.Uri
import androidx.compose.runtime.MutableState
import app.common.AppHelpers
import chat.composer.state.AttachmentPicked
import hik.business.os.aichatviewmodel.viewmodel.chatComposer.ChatComposerViewModel

// Branch 1 receives a list of picked URIs; every other branch receives a single, possibly null, URI.
class AttachmentUriHandler(
    val viewModel: ChatComposerViewModel,
    val sheetVisible: MutableState<Boolean>,
    val branch: Int
) : (Any?) -> Any? {
    /**
     * Argument order is swapped against the primary constructor, and branch is fixed at 1, the
     * list mode.
     */
    constructor(sheetVisible: MutableState<Boolean>, viewModel: ChatComposerViewModel) : this(viewModel, sheetVisible, 1)

    override fun invoke(o: Any?): Any? {
        when (branch) {
            0 -> {
                val uri = o as Uri?
                sheetVisible.value = false

                // A null URI only closes the sheet and sends no intent.
                if (uri != null) {
                    viewModel.handleIntent(AttachmentPicked(AppHelpers.createPickedImagePayload(System.currentTimeMillis(), uri.toString())))
                }
                return Unit
            }
            1 -> {
                // Elements are cast only as the loop reads them, and an empty list just closes the
                // sheet.
                val list = o as List<Uri>
                sheetVisible.value = false

                for (uri in list) {
                    // The clock is read afresh per item, so items sent in one call may share a
                    // millisecond.
                    viewModel.handleIntent(AttachmentPicked(AppHelpers.createPickedImagePayload(System.currentTimeMillis(), uri.toString())))
                }
                return Unit
            }
            2 -> {
                val uri = o as Uri?
                sheetVisible.value = false

                if (uri != null) {
                    viewModel.handleIntent(AttachmentPicked(AppHelpers.createPickedImagePayload(System.currentTimeMillis(), uri.toString())))
                }
                return Unit
            }
            else -> {
                val uri = o as Uri?
                sheetVisible.value = false

                if (uri != null) {
                    viewModel.handleIntent(AttachmentPicked(AppHelpers.createPickedImagePayload(System.currentTimeMillis(), uri.toString())))
                }
                return Unit
            }
        }
    }
}
