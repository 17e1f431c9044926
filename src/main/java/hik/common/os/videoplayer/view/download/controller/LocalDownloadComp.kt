/*
 * Plugs the batch download feature into the player's component system. It builds an
 * OSVPDownloadControl around the player's play control and supplies a half-page portrait fragment
 * for picking recordings. Every display flag for load and orientation returns false. No landscape
 * fragment and no window view are created.
 */
package hik.common.os.videoplayer.view.download.controller

import android.content.Context

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.PageDisplayType
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.download.OSVPBatchDownloadPortFragment

/**
 *@Desc 批量下载组件控制器
 */

open class LocalDownloadComp(fragment: BasePlayFragment) : BaseFragmentComp(fragment) {
    override val key: IComponentKey
        get() = ComponentKey.LOCAL_DOWNLOAD

    /**
     * Each call wraps the given play control in a fresh OSVPDownloadControl.
     */
    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? {
        return OSVPDownloadControl(playControl)
    }

    override val displayPageOnOrientate: Boolean
        get() = false

    override val displayViewOnOrientate: Boolean
        get() = false

    override val displayPageOnLoad: Boolean
        get() = false

    override val displayViewOnLoad: Boolean
        get() = false

    /**
     * MULTIPLE view type and HALF page type are fixed here, and OSVPPlaybackDownloadComp inherits
     * them without overriding.
     */
    override val viewDisplayType: ViewDisplayType
        get() = ViewDisplayType.MULTIPLE

    override val pageDisplayType: PageDisplayType
        get() = PageDisplayType.HALF

    /**
     * This returns null, as do both view factories, so the portrait fragment is the only UI this
     * component creates.
     */
    override fun createLandFragment(): IBaseCompFragment? {
        return null
    }

    override fun createLandView(context: Context): WindowAttView? {
        return null
    }

    override fun createPortFragment(): IBaseCompFragment? {
        return OSVPBatchDownloadPortFragment()
    }

    override fun createPortView(context: Context): WindowAttView? {
        return null
    }

}
