/*
 * Lists site scenes so the user can pick one, and marks the scene passed in through the intent as
 * already selected. The back icon in the title bar is handed to ClickHandler, with this activity.
 * List item clicks go to SceneItemClickListener, which receives the adapter and this activity.
 */
package hik.business.os.convergence.feature.site.create.ui

import android.os.Bundle

import androidx.viewbinding.ViewBinding

import app.ui.click.ClickHandler
import app.scene.SceneItemClickListener

import hik.business.os.convergence.R
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.databinding.ActivityTimeZoneSelectedBinding
import hik.business.os.convergence.feature.site.create.constant.SiteSceneType

class SiteSceneSelectActivity : BaseActivity2<ActivityTimeZoneSelectedBinding>() {
    /**
     * Reuses the time-zone screen's layout, whose title and list views host the scene picker.
     */
    override fun onCreateBinding(savedInstanceState: Bundle?): ActivityTimeZoneSelectedBinding {
        return ActivityTimeZoneSelectedBinding.inflate(layoutInflater);
    }

    override fun ActivityTimeZoneSelectedBinding.onBindingCreated(savedInstanceState: Bundle?) {
        val binding = this
        binding as ActivityTimeZoneSelectedBinding;

        // A missing extra falls back to NoSelect, which skips the preselection below.
        val selectedType = intent.getIntExtra(
                "site_scene_select",
                SiteSceneType.NoSelect.type
        )

        binding.createCountryTitle.run {
            // set site scene title text
            titleText.text = getString(R.string.kOSCVGSiteSceneType)
            // set onClick event for left icon
            leftImage.setOnClickListener(
                    ClickHandler(
                            this@SiteSceneSelectActivity,
                            16
                    )
            )
        }

        // set site scene adapter
        val sceneAdapter = SiteSceneAdapter(this@SiteSceneSelectActivity)
        val listView = binding.siteTimeZoneList

        listView.adapter = sceneAdapter

        // Picks the first scene whose code equals the passed type; if none matches, selectedScene
        // is not assigned, but the list is still refreshed.
        if (selectedType != SiteSceneType.NoSelect.type) {
            for (sceneItem in sceneAdapter.sceneItems) {
                if (sceneItem.sceneType == selectedType) {
                    // change for selected item
                    sceneAdapter.selectedScene = sceneItem
                    break
                }
            }
            sceneAdapter.notifyDataSetChanged()
        }

        // The listener is attached after preselection, so it works on a list that already shows
        // the incoming choice.
        listView.onItemClickListener =
                SceneItemClickListener(
                        3,
                        sceneAdapter,
                        this@SiteSceneSelectActivity
                )
    }

    companion object {
        const val defaultSceneIndex = 0
    }
}
