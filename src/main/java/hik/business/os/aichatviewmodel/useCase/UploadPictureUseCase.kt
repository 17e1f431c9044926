/*
 * Keeps the composer store's per-picture upload progress in step with an upload or a delete. An
 * upload sets progress to 0, records each value the provider's flow emits, and records -1 if it
 * throws anything other than cancellation. A delete removes the picture's entry and then waits 100
 * ms.
 */
package hik.business.os.aichatviewmodel.useCase

import com.base.fundation.vvue.BaseUseCase
import ezpm.chat.params.UploadPictureParams
import kotlinx.coroutines.CoroutineDispatcher
import hik.business.os.aichatviewmodel.entity.AIChatComposerStore
import hik.business.os.aichatviewmodel.useCase.demo.DemoPictureUploadProvider
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest

internal class UploadPictureUseCase(
    dispatcher: CoroutineDispatcher,
    private val composerStore: AIChatComposerStore,
    private val pictureUploadProvider: DemoPictureUploadProvider
) : BaseUseCase<UploadPictureParams, Unit>(dispatcher) {

    override suspend fun execute(params: UploadPictureParams) {
        if (!params.isDelete) {
            // Progress is set to 0 before the flow emits anything.
            composerStore.updatePictureUploadProgress(key = params.pictureKey, progress = 0f)
            try {
                // collectLatest suspends until the upload flow completes, so this call returns
                // only after the last progress value.
                pictureUploadProvider.upload(
                    pictureKey = params.pictureKey,
                    url = params.url
                ).collectLatest { state ->
                    if (state > 100f) {
                        // A value past 100 marks the upload finished; it is recorded as given, and
                        // the input bar counts a picture above 100 as uploaded.
                        composerStore.updatePictureUploadProgress(
                            key = params.pictureKey,
                            progress = state
                        )
                    } else {
                        // Values up to 100, negatives included, are stored unchanged; both
                        // branches make the same call.
                        composerStore.updatePictureUploadProgress(
                            key = params.pictureKey,
                            progress = state
                        )
                    }
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so the coroutine stops; any other failure is stored as
                // -1.
                if (e is CancellationException) throw e
                composerStore.updatePictureUploadProgress(key = params.pictureKey, progress = -1f)
            }
        } else {
            // The entry is removed before the delay.
            composerStore.removePictureUploadProgress(params.pictureKey)
            runCatching {
                delay(100)
            }.onFailure {
                println("[AiChat][UploadUseCase] delete failed key=${params.pictureKey} error=${it.message}")
            }
        }
    }
}
