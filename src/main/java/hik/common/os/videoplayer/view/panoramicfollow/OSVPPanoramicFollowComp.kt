/*
 * Hosts the panoramic-follow button, with no portrait or landscape fragment and a cover view as
 * its portrait view. The 3D-position ability is queried from OSVPPanoramicFollowControl once two
 * distinct play results are recorded and, on a play-mode change, only if the new mode is 257 with
 * both results present. Any other mode change hides and disables the button.
 */
package hik.common.os.videoplayer.view.panoramicfollow

import android.content.Context

import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.IEditableButtonContainer
import hik.common.os.videoplayer.view.tools.IOperationButton
import hik.common.os.videoplayer.view.tools.IOperationButtonContainer

/**
 * desc：视频播放器原子组件详情-周界全景联动
 */
abstract class OSVPPanoramicFollowComp(fragment: BasePlayFragment) :
    BaseFragmentComp(fragment), IEditableButtonContainer,
    IOperationButtonContainer {
    override val viewDisplayType: ViewDisplayType = ViewDisplayType.SINGLE

    override val displayViewOnOrientate: Boolean
        get() = false

    override val displayPageOnLoad: Boolean = false
    override val displayViewOnLoad: Boolean = false

    /**
     * The button is built with this component, which it reads for the fragment, play mode and
     * current control.
     */
    override val editableButton: ICustomEditableButton = OSVPPanoramicFollowButton(this)
    override val operationButton: IOperationButton? = null


    override fun onPlayModeChanged(newPlayMode: Int) {
        super.onPlayModeChanged(newPlayMode)
        if(newPlayMode == 257 && playResult.size == 2){
            ((curCompControl) as? OSVPPanoramicFollowControl)?.getPTZPosition3DAbility()
            return
        }
        editableButton.apply {
            isVisible = false
            buttonEnable = false
        }
    }
    /**
     * Keyed by string, so setting the same key again overwrites; size reaches 2 only with two
     * distinct keys.
     */
    private val playResult: MutableMap<String, Boolean> = mutableMapOf()
    fun setPlayResult(result: Pair<String, Boolean>){
        playResult[result.first] = result.second
        // Queries again on every call while two keys are stored, including a repeat result for a
        // known key.
        if(playResult.size == 2){
            (curCompControl as? OSVPPanoramicFollowControl)?.getPTZPosition3DAbility()

        }
    }

    override val displayPageOnOrientate: Boolean
        get() = false

    override val key: ComponentKey = ComponentKey.PANORAMIC_FOLLOW

    override fun createLandFragment(): IBaseCompFragment? = null

    override fun createPortFragment(): IBaseCompFragment? = null

    override fun createPortView(context: Context): WindowAttView =
        OSVPPanoramicFollowCoverView(context)

    companion object{
        const val DETAIL = "Detail"
        const val PANORAMA = "Panorama"
    }
}
