/*
 * Shows the fill-light button only for non-local play resources whose camera reports a non-empty
 * supplement light ability, and enables it only while the control is playing. A refresh first
 * checks a shared ability cache keyed by the resource uuid. On a miss, it asks the light control
 * asynchronously, caches the ability joined with commas, and then updates visibility and the
 * button bar. A click opens the page only when the component has a current play resource.
 */
package hik.common.os.videoplayer.view.tools.lightsupplement

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.state.OSVPCacheMgr
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.lightsupplement.OSVPLightSuppControl
import hik.common.os.videoplayer.view.tools.CustomEditableButton
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

class OSVPLightSuppEditableButton(
    private val component: BaseFragmentComp
) : CustomEditableButton(component) {
    override var buttonEnable: Boolean = true
    override var isVisible: Boolean = false
    override var buttonActivated: Boolean = false
    override var buttonId = "main_live_supplement_light_v2"
    override var buttonNameRes = R.string.osvp_fillLight_name
    override var imageRes = R.drawable.osvp_ic_opt_supplementary
    override val clickKey: Int = 0
    override val landscapeClickKey: Int = 0
    override val addShortcutButtonEventId: Int = 0
    /**
     * Uuid of the most recently refreshed resource; an ability callback that arrives for any other
     * channel is ignored by comparing against it.
     */
    private var cameraKey: String? = null

    override fun onButtonOperationClick() {
        super.onButtonOperationClick()
        if (component.curPlayResource != null) {
            component.displayPage()
        }
    }

    /**
     * A null or local resource hides the button and leaves the cache untouched.
     */
    override fun onRefreshButton(playResource: IOSVPPlayResource?, windowMode: WindowSplitMode) {
        if (playResource != null && !playResource.isLocal) {
            handleRefresh(playResource)
            return
        }
        isVisible = false
    }

    private fun handleRefresh(playResource: IOSVPPlayResource) {
        cameraKey = playResource.uuid()
        val compControl = component.curCompControl as OSVPLightSuppControl?
        val suppLightCache = OSVPCacheMgr.getSuppLightAbilityCache()
        val cameraAbility = suppLightCache[cameraKey]
        // An empty ability list is cached as "", which still counts as empty, so the next refresh
        // queries the device again; for example, ["a","b"] is cached as "a,b" and skips the query
        // afterwards.
        if (cameraAbility.isNullOrEmpty()) {
            compControl?.getSupplementLightAbility(playResource) { channelIndex, ability ->
                if (cameraKey != channelIndex) return@getSupplementLightAbility
                suppLightCache.put(channelIndex, ability.joinToString(","))
                isVisible = ability?.isEmpty() == false
                buttonEnable = compControl.isPlaying()
                buttonBar?.notifyRefreshCustomButtonBar()
            }
        } else {
            isVisible = !suppLightCache[cameraKey].isNullOrEmpty()
            buttonEnable = compControl?.isPlaying() == true
            buttonBar?.notifyRefreshCustomButtonBar()
        }
    }
}
