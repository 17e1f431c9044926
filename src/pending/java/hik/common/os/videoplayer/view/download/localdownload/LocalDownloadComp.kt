/*
 * Registers the local download feature as a component under the LOCAL_DOWNLOAD key. It creates no
 * views or fragments in either orientation, since every factory here returns null. Every display
 * flag is false, so it never shows on load or on orientation change. Its only real output is a
 * LocalDownloadControl built from the play control.
 */
package hik.common.os.videoplayer.view.download.localdownload

import android.content.Context
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.download.localdownload.controller.LocalDownloadControl
import hik.common.os.videoplayer.view.download.localdownload.controller.LocalDownloadControlCallback

/**
 * 录像下载组件
 */
open class LocalDownloadComp(fragment: BasePlayFragment) :
    BaseFragmentComp<LocalDownloadControlCallback, LocalDownloadControl>(fragment) {

    override val key: IComponentKey get() = ComponentKey.LOCAL_DOWNLOAD

    override fun createPortView(context: Context): WindowAttView? {
        return null
    }

    override fun createLandView(context: Context): WindowAttView? {
        return null
    }

    override val viewDisplayType: ViewDisplayType get() = ViewDisplayType.MULTIPLE

    /**
     * The control is the part that does the work, because this component has no UI of its own.
     */
    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? {
        return LocalDownloadControl(playControl)
    }

    override fun createPortFragment(): IBaseCompFragment<LocalDownloadControlCallback, LocalDownloadControl>? {
        return null
    }

    override fun createLandFragment(): IBaseCompFragment<LocalDownloadControlCallback, LocalDownloadControl>? {
        return null
    }

    override val displayViewOnOrientate: Boolean get() = false

    override val displayViewOnLoad: Boolean get() = false

    override val displayPageOnOrientate: Boolean get() = false

    override val displayPageOnLoad: Boolean get() = false

}
