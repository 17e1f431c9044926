/*
 * Scene model with no extra fields; it starts disabled, with an empty name and category 0.
 */
package hik.common.os.axalarmmodule.common.nexui.scene

class SceneAutomationUIModel constructor(override var sceneID: Int?) : ISceneUIModel {
    override var enabled: Boolean = false

    override var sceneUICategory: Int = 0

    override var sceneUIType: Int = 4

    override var sceneUIName: String = ""
}
