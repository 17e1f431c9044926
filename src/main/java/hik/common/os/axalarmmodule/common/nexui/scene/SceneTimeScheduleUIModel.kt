/*
 * Scene model of type 5 that adds a permission flag.
 */
package hik.common.os.axalarmmodule.common.nexui.scene

class SceneTimeScheduleUIModel(override var sceneID: Int?) : ISceneUIModel {
    override var enabled: Boolean = false

    override var sceneUICategory: Int = 0

    override var sceneUIType: Int = 5

    override var sceneUIName: String = ""

    /**
     * Defaults to true, unlike enabled.
     */
    var hasPermission = true
}
