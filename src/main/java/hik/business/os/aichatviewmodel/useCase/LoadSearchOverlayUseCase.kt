/*
 * Provides the search overlay content as a use case that takes no input and runs on the dispatcher
 * given to BaseUseCase; SearchOverlayFlowUseCase.preload reads it.
 */
package hik.business.os.aichatviewmodel.useCase

import com.base.fundation.vvue.BaseUseCase

import kotlinx.coroutines.CoroutineDispatcher

import ezpm.chat3.SearchOverlayDto
import ezpm.search.SearchOverlayProvider

import hik.business.os.aichatviewmodel.entity.demoSearchOverlayState

class LoadSearchOverlayUseCase(
    dispatcher: CoroutineDispatcher,
    private val searchOverlayProvider: SearchOverlayProvider,
) : BaseUseCase<Unit, SearchOverlayDto>(dispatcher) {
    /**
     * Every call builds the result from demoSearchOverlayState, whatever the unit parameter.
     */
    override suspend fun execute(params: Unit): SearchOverlayDto = SearchOverlayDto(demoSearchOverlayState)
}
