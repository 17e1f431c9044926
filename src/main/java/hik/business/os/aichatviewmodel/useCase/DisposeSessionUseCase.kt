package hik.business.os.aichatviewmodel.useCase

import com.base.fundation.vvue.BaseUseCase
import app.chat.model.ChatFormRepository
import kotlinx.coroutines.CoroutineDispatcher

class DisposeSessionUseCase(
    dispatcher: CoroutineDispatcher,
    private val messageProvider: ChatFormRepository
) : BaseUseCase<Unit, Unit>(dispatcher) {
    /**
     * Always returns normally. runCatching also catches CancellationException, so a cancellation
     * raised inside stop is not rethrown here.
     */
    override suspend fun execute(params: Unit) {
        // Failures while disposing are ignored.
        runCatching {
            messageProvider.stop()
        }
    }

    /**
     * The same disposal for a caller outside a coroutine (ChatMainFlowUseCase.disposeSession):
     * stop() does not suspend. Failures are ignored, as above.
     */
    fun disposeSession() {
        runCatching {
            messageProvider.stop()
        }
    }
}
