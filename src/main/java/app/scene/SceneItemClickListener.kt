package app.scene

import android.content.Intent
import android.view.View
import android.widget.AdapterView

import hik.business.os.convergence.feature.site.create.constant.SceneListType
import hik.business.os.convergence.feature.site.create.ui.SiteSceneAdapter
import hik.business.os.convergence.feature.site.create.ui.SiteSceneSelectActivity

/**
 * Row clicks of the site scene picker. Kind 3 (SiteSceneSelectActivity's list): the picked scene
 * row is marked and its type is returned under "site_scene_select" (what CreateSiteActivity and
 * RemarkSiteActivity read on RESULT_OK), then the screen closes. Group title rows map to no scene
 * and are not picked.
 */
class SceneItemClickListener(
    private val kind: Int,
    private val adapter: SiteSceneAdapter,
    private val activity: SiteSceneSelectActivity
) : AdapterView.OnItemClickListener {

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            3 -> {
                val item = adapter.sceneItems[position]
                if (item.listType == SceneListType.SCENE_TITLE) {
                    return
                }
                adapter.selectedScene = item
                adapter.notifyDataSetChanged()
                activity.setResult(-1, Intent().putExtra("site_scene_select", item.sceneType))
                activity.onBackPressed()
            }
            else -> throw IllegalArgumentException("unknown kind $kind")
        }
    }
}
