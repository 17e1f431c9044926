/*
 * Data for one schedule scene row in the smart scene list.
 */
package hik.common.os.axalarmmodule.main.model

import hik.common.os.axalarmmodule.api.model.ISceneSmartUIModel

/**
 * A schedule scene; enabled is its switch.
 */
class SceneSmartUIOtherModel(sceneSmartID: Int?) : ISceneSmartUIModel {
    /**
     * Category 2 places this row last in the list, under the schedule title.
     */
    override var sceneSmartUICategory = 2
    override var sceneSmartUIType = 4
    override var sceneSmartID: Int? = sceneSmartID
    override var sceneSmartUIName: String = ""
    override var isAddToLocal = false
    override var enabled: Boolean = false
}
