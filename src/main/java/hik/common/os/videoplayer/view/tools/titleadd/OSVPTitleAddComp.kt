/*
 * Hosts the title-bar add button. The component registers under TITLE_ADD and builds its button
 * with itself as owner. It turns off every automatic page and view display on load and on
 * orientation change. Concrete subclasses supply displayPage.
 */
package hik.common.os.videoplayer.view.tools.titleadd

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.tools.ITitleButton
import hik.common.os.videoplayer.view.tools.ITitleButtonContainer

/**
 * <p>description：上方按钮加号 <p>
 */
abstract class OSVPTitleAddComp(fragment: BasePlayFragment) : BaseFragmentComp(fragment),
    ITitleButtonContainer {

    /**
     * Built once per component instance, with this component passed in as the button's owner.
     */
    override val titleButton: ITitleButton = OSVPAddTitleButton(this)

    override val key: IComponentKey
        get() = ComponentKey.TITLE_ADD
    /**
     * All four display flags here are false, so neither a page nor a view is shown automatically
     * on load or rotation.
     */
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
     * A plain BaseCompControl around the play control, with no control logic added here.
     */
    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? {
        return BaseCompControl(playControl)
    }

    /**
     * Left to subclasses; nothing in this class calls it.
     */
    abstract fun displayPage(position: Int, enableSelect: Boolean)
}
