package hik.business.os.aichatviewmodel.useCase

import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher as UseCaseDispatcher
import ezpm.search.SearchOverlayProvider

class ClearFavoriteSearchItemsUseCase(
    dispatcher: UseCaseDispatcher,
    private val searchOverlayProvider: SearchOverlayProvider
) : BaseUseCase<Unit, Unit>(dispatcher) {
    /**
     * Takes no input; it only asks the search overlay provider to clear the favorite search items.
     */
    override suspend fun execute(params: Unit) {
        searchOverlayProvider.clearFavoriteSearchItems()
    }
}
