package ezpm.chat

import com.base.fundation.vvue.BaseUseCase
import app.chat.model.ChatHistoryRepository
import app.chat.model.HistoryQuery
import kotlinx.coroutines.CoroutineDispatcher
import app.chat.model.ChatMessageHistoryPage

class HistoryQueryUseCase(
    dispatcher: CoroutineDispatcher,
    private val historyProvider: ChatHistoryRepository,
) : BaseUseCase<HistoryQuery, ChatMessageHistoryPage>(dispatcher) {

    /**
     * Returns the repository's page as it is, with no filtering or reordering. Failures from
     * loadPreviousMessages are not caught here.
     */
    override suspend fun execute(params: HistoryQuery): ChatMessageHistoryPage {
        return historyProvider.loadPreviousMessages(params)
    }
}
