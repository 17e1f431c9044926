package ezpm.chat

import com.base.fundation.vvue.BaseUseCase
import app.chat.model.ChatHistoryRepository
import app.chat.model.HistoryQuery
import kotlinx.coroutines.CoroutineDispatcher as z
import hik.business.os.aichatviewmodel.entity.ChatPresentationMessage

class HistoryQueryUseCase(
    dispatcher: z,
    private val historyProvider: ChatHistoryRepository,
) : BaseUseCase<HistoryQuery, List<ChatPresentationMessage>>(dispatcher) {

    /**
     * Returns the repository's list as it is, with no filtering or reordering. Failures from
     * loadPreviousMessages are not caught here.
     */
    override suspend fun execute(params: HistoryQuery): List<ChatPresentationMessage> {
        return historyProvider.loadPreviousMessages(params)
    }
}
