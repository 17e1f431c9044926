/*
 * Builds the quick search panel by wrapping the fixed demo configuration in a QuickSearchPanelDto.
 * Nothing here suspends or reads the params.
 */
package hik.business.os.aichatviewmodel.useCase

import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import ezpm.chat3.QuickSearchPanelDto
import ezpm.search.QuickSearchPanelProvider
import hik.business.os.aichatviewmodel.entity.demoQuickSearchPanelConfiguration

class LoadQuickSearchPanelUseCase(
    dispatcher: CoroutineDispatcher,
    private val quickSearchPanelProvider: QuickSearchPanelProvider
) : BaseUseCase<Unit, QuickSearchPanelDto>(dispatcher) {
    override suspend fun execute(params: Unit): QuickSearchPanelDto {
        // The configuration is the shared demo value and is not built from the params.
        val configuration = demoQuickSearchPanelConfiguration
        return QuickSearchPanelDto(
            configuration = configuration
        )
    }
}
