/*
 * Component behind the video-wall playback title button, with no view, fragment or automatic
 * display of its own. It acts as the data source and click handler for its button. On click, the
 * button reads every play source from the fragment and finds the index of the selected window's
 * resource in that list. It then hands both to onPlaybackClick. By default the two-argument
 * onPlaybackClick drops the index and forwards to the abstract one-argument version.
 */
package hik.common.os.videoplayer.view.tools.titleplayback.videowall

import android.content.Context

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.tools.ITitleButton
import hik.common.os.videoplayer.view.tools.ITitleButtonContainer

abstract class OSVPVideoWallPlaybackComp(fragment: BasePlayFragment) : BaseFragmentComp(fragment),
    ITitleButtonContainer {

    override val titleButton: ITitleButton = OSVPVideoWallPlaybackTitleButton(this)

    override val key: IComponentKey
        get() = ComponentKey.TITLE_MORE
    override val displayPageOnLoad: Boolean
        get() = false
    override val displayPageOnOrientate: Boolean
        get() = false
    override val displayViewOnLoad: Boolean
        get() = false
    override val viewDisplayType: ViewDisplayType
        get() = ViewDisplayType.UNITY
    override val displayViewOnOrientate: Boolean
        get() = false

    /**
     * Views and fragments are all null, so only the title button is contributed.
     */
    override fun createPortView(context: Context): WindowAttView? {
        return null
    }

    override fun createLandView(context: Context): WindowAttView? {
        return null
    }

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? {
        return BaseCompControl(playControl)
    }

    override fun createPortFragment(): IBaseCompFragment? {
        return null
    }

    override fun createLandFragment(): IBaseCompFragment? {
        return null
    }

    /**
     * 获取可回放资源
     */
    fun getPlaybackResources(): List<IOSVPPlayResource> {
        // The button's enabled state depends on this same fragment list being non-empty.
        return fragment.allPlaySource
    }

    /**
     * 获取回放通道所在索引
     */
    fun getPlaybackSelectedIndex(resources: List<IOSVPPlayResource>): Int {
        // Takes the window adapter's selected item; a null adapter or no selected item gives index
        // 0.
        return fragment.windowAdapter?.run { selectedItem }
            ?.run {
                // The bare uuid() resolves to the selected item, the innermost receiver, and each
                // resource's uuid is matched against it. Example: resource uuids [a, b, c] with
                // selected uuid b gives 1.
                val index = resources.indexOfFirst { resource -> resource.uuid() == uuid() }
                // No match (-1) falls back to 0, so the result is a valid index for a non-empty
                // list and 0 for an empty one.
                if (index < 0) 0 else index
            } ?: 0
    }

    /**
     * Open so subclasses can use the index; by default it is ignored.
     */
    open fun onPlaybackClick(resources: List<IOSVPPlayResource>, selectedIndex: Int) {
        onPlaybackClick(resources)
    }

    abstract fun onPlaybackClick(resources: List<IOSVPPlayResource>)

}
