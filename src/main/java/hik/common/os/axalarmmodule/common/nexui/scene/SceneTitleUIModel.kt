/*
 * Scene model of type 1, the lowest type value among the shown models.
 */
package hik.common.os.axalarmmodule.common.nexui.scene

class SceneTitleUIModel constructor(override var sceneID: Int?) : ISceneUIModel {
    override var enabled: Boolean = false

    override var sceneUICategory: Int = 0

    override var sceneUIType: Int = 1

    override var sceneUIName: String = ""
}
