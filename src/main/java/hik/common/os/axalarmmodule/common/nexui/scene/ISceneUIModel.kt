/*
 * Mutable properties that every scene model exposes; only sceneID may be null.
 */
package hik.common.os.axalarmmodule.common.nexui.scene

interface ISceneUIModel {
    var sceneID: Int?
    var enabled: Boolean
    var sceneUICategory: Int
    var sceneUIType: Int
    var sceneUIName: String
}
