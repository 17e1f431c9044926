/*
 * Every property is mutable; sceneSmartID alone is nullable, so an item may have no ID while its
 * name and flags are always present.
 */
package hik.common.os.axalarmmodule.api.model

/**
 * 智能场景列表中的一项(手动场景、场景组、自动化等)：分类、类型、场景 ID、名称、是否已加入本地、是否启用
 */
interface ISceneSmartUIModel {
    var sceneSmartUICategory: Int
    var sceneSmartUIType: Int
    var sceneSmartID: Int?
    var sceneSmartUIName: String
    var isAddToLocal: Boolean
    var enabled: Boolean
}
