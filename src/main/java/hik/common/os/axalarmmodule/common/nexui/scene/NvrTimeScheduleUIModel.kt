/*
 * Scene model of type 6 with extra nullable string fields, all null until set.
 */
package hik.common.os.axalarmmodule.common.nexui.scene

class NvrTimeScheduleUIModel(override var sceneID: Int?) : ISceneUIModel {
    override var enabled: Boolean = false

    /**
     * A String, kept separate from the Int sceneID.
     */
    var nvrScheduleID: String? = null

    var originData: String? = null

    override var sceneUICategory: Int = 0

    var schedulePlanStr: String? = null

    override var sceneUIType: Int = 6

    override var sceneUIName: String = ""
}
