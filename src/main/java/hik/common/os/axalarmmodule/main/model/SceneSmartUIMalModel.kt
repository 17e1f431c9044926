package hik.common.os.axalarmmodule.main.model

import hik.common.os.axalarmmodule.api.model.ISceneSmartUIModel

/**
 * A manual (tap to run) scene that is not a group. manualType is sent back when it is run.
 */
class SceneSmartUIMalModel(sceneSmartID: Int?) : ISceneSmartUIModel {
    override var sceneSmartUICategory = 0
    override var sceneSmartUIType = 1
    override var sceneSmartID: Int? = sceneSmartID
    override var sceneSmartUIName: String = ""
    override var isAddToLocal = false
    override var enabled: Boolean = false

    var manualType: String? = null
}
