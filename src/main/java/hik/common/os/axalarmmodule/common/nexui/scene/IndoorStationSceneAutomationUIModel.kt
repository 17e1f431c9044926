/*
 * Scene model of type 7 that also keeps an optional string identifier, fixed at construction.
 */
package hik.common.os.axalarmmodule.common.nexui.scene

class IndoorStationSceneAutomationUIModel constructor(
    override var sceneID: Int?, val indoorStationSceneStrId: String? = null
) : ISceneUIModel {
    override var enabled: Boolean = false

    override var sceneUICategory: Int = 0

    /**
     * This type value differs from that of every other shown model.
     */
    override var sceneUIType: Int = 7

    override var sceneUIName: String = ""
}
