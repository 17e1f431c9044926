/*
 * Fixes category 1 and type 3 for this scene kind. Only the ID comes from the constructor. The
 * name starts empty, and both isAddToLocal and enabled start false.
 */
package hik.common.os.axalarmmodule.main.model

import hik.common.os.axalarmmodule.api.model.ISceneSmartUIModel

/**
 * An automation scene; enabled is its switch.
 */
class SceneSmartUIAutoModel(sceneSmartID: Int?) : ISceneSmartUIModel {
    override var sceneSmartUICategory = 1
    override var sceneSmartUIType = 3
    override var sceneSmartID: Int? = sceneSmartID
    override var sceneSmartUIName: String = ""
    override var isAddToLocal = false
    override var enabled: Boolean = false
}
