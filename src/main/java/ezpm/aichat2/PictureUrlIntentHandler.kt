/*
 * Turns a picture key and URL into a composer intent and passes it to the view model. Kind 0
 * produces an upload intent, and any other value produces a delete intent.
 */
package ezpm.aichat2

import chat.composer.state.DeletePicture
import chat.composer.state.UploadPicture
import hik.business.os.aichatviewmodel.viewmodel.chatComposer.ChatComposerViewModel

class PictureUrlIntentHandler(
    val viewModel: ChatComposerViewModel,
    val kind: Int,
) : Function2<String, String, Unit> {
    override fun invoke(pictureKey: String, url: String) {
        val intent = when (kind) {
            0 -> UploadPicture(pictureKey, url)
            else -> DeletePicture(pictureKey, url)
        }
        viewModel.handleIntent(intent)
    }
}
