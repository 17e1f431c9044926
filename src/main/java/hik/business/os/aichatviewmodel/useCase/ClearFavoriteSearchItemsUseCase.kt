/*
 * Clears the saved favorite search items by delegating to the search overlay provider; it takes no
 * input and returns nothing.
 */
package hik.business.os.aichatviewmodel.useCase

import com.base.fundation.vvue.BaseUseCase
import kotlinx.coroutines.CoroutineDispatcher
import ezpm.search.SearchOverlayProvider

class ClearFavoriteSearchItemsUseCase(
    dispatcher: CoroutineDispatcher,
    private val searchOverlayProvider: SearchOverlayProvider
) : BaseUseCase<Unit, Unit>(dispatcher) {
    override suspend fun execute(params: Unit) {
        searchOverlayProvider.clearFavoriteSearchItems()
    }
}
