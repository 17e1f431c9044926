/*
 * Video synopsis view component. It gives a resource a control only when that resource has ability
 * 17, and it uses OSVPVideoSynopsisView for both orientations. Because the view stays hidden on
 * load and on orientation change, it is shown only when the window mode is set to ONE for a
 * resource with that ability.
 */
package hik.common.os.videoplayer.view.videosynopsis

import android.content.Context
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode

open class OSVPVideoSynopsisComp(fragment: BasePlayFragment) :
    BaseViewComp(fragment) {

    /**
     * super is set first, so the mode is stored before the view is shown or hidden; a null
     * curPlayResource makes the check false and hides the view.
     */
    override var windowMode: WindowSplitMode
    get() = super.windowMode
    set(value) {
        super.windowMode = value
        // 17: video synopsis ability of the play resource
        if (value == WindowSplitMode.ONE && curPlayResource?.getAbility(17) == true)
            displayPlayView(curPlayResource)
        else hidePlayView(curPlayResource)
    }

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? {
        // Null for resources without ability 17, so such resources get no synopsis control.
        return if (playControl.playResource.getAbility(17)) OSVPVideoSynopsisControl(playControl) else null
    }

    override fun createPortView(context: Context): WindowAttView? {
        return OSVPVideoSynopsisView(context)
    }

    override fun createLandView(context: Context): WindowAttView? {
        return OSVPVideoSynopsisView(context)
    }

    override val key: IComponentKey
        get() = ComponentKey.VIDEO_SYNOPSIS

    override val viewDisplayType: ViewDisplayType
        get() = ViewDisplayType.SINGLE

    override val displayViewOnLoad: Boolean
        get() = false

    override val displayViewOnOrientate: Boolean
        get() = false
}
