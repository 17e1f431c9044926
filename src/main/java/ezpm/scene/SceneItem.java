package ezpm.scene;

import hik.business.os.convergence.feature.site.create.constant.SceneListType;
import hik.business.os.convergence.feature.site.create.constant.SceneType;

/**
 * One row of the site scene list: a group title (SCENE_TITLE) or a scene (SCENE). sceneType is the
 * site scene's type number, the value a preselection is matched against; category is the group
 * (domestic or commercial) the row belongs to.
 */
public final class SceneItem {
    public final String name;
    public final int sceneType;
    public final SceneType category;
    public final SceneListType listType;

    public SceneItem(String name, int sceneType, SceneType category, SceneListType listType) {
        this.name = name;
        this.sceneType = sceneType;
        this.category = category;
        this.listType = listType;
    }
}
