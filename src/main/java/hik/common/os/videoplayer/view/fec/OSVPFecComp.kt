/*
 * Sets up the fisheye-correction component: it builds an OSVPFecControl over the play control, a
 * grid fragment for each orientation, and an editable toolbar button bound to itself. The
 * landscape fragment is kept in a field so closePanorama can reach it, and that call does nothing
 * until createLandFragment has run. On rotation to landscape, the base handling runs first. Then
 * the current control, if it is an OSVPFecControl, is asked to restore the panorama.
 */
package hik.common.os.videoplayer.view.fec

import android.content.res.Configuration

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.PageDisplayType
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.IEditableButtonContainer
import hik.common.os.videoplayer.view.tools.fesheye.OSVPFecEditableButton

/**
 * 鱼眼矫正
 */
open class OSVPFecComp(fragment: BasePlayFragment) : BaseFragmentComp(fragment), IEditableButtonContainer {
    /**
     * Holds the most recently created landscape fragment. Each createLandFragment call replaces
     * it, and it stays null before the first one.
     */
    private var fecGridLandFragment: OSVPFecGridLandFragment? = null

    override val key: IComponentKey = ComponentKey.FEC

    override val viewDisplayType = ViewDisplayType.MULTIPLE
    override var displayViewOnLoad = false
    override var displayViewOnOrientate = false

    override var displayPageOnLoad = false
    override var displayPageOnOrientate = false
    override val pageDisplayType = PageDisplayType.HALF

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl =
            OSVPFecControl(playControl)

    override fun createPortFragment(): IBaseCompFragment = OSVPFecGridPortFragment()

    override fun createLandFragment(): IBaseCompFragment {
        fecGridLandFragment = OSVPFecGridLandFragment()
        return fecGridLandFragment!!
    }

    fun closePanorama() {
        fecGridLandFragment?.closePanorama()
    }

    /**
     * This is a getter, so each read builds a new OSVPFecEditableButton rather than reusing one.
     */
    override val editableButton: ICustomEditableButton get() = OSVPFecEditableButton(this)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            (curCompControl as? OSVPFecControl)?.restorePanoramaIfNeeded()
        }
    }
}
