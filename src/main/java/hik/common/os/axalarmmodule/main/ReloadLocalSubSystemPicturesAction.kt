/*
 * Stores a map from subsystem id to picture on the presenter, sets each cached and current
 * subsystem's picture from it, and then redraws the current list.
 */
package hik.common.os.axalarmmodule.main

import kotlinx.coroutines.CoroutineScope

/** Applies local subsystem pictures to the cached and current subsystem lists. */
internal class ReloadLocalSubSystemPicturesAction(
    private val presenter: SystemDevicePresenter,
    private val pictures: Map<Int, String>
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        presenter.localSubSystemPictures = pictures
        // An id missing from the map sets that subsystem's picture to null, which clears any
        // earlier picture.
        presenter.loadCacheSubsystemList.forEach { subSystem ->
            subSystem.picture = pictures[subSystem.id]
        }
        presenter.subList.forEach { subSystem ->
            subSystem.picture = pictures[subSystem.id]
        }
        // An empty current list is left undrawn.
        if (presenter.subList.isNotEmpty()) {
            presenter.view.showSubSystem(presenter.subList)
        }
    }
}
