/*
 * Names the two kinds of row in a scene list: a title row and a scene row.
 */
package hik.business.os.convergence.feature.site.create.constant

enum class SceneListType {
    SCENE_TITLE,
    SCENE
}
