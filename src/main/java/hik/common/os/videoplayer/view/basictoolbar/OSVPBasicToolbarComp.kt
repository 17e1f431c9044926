/*
 * Toolbar component shown at the top of the page and only in portrait, since the landscape
 * fragment and both views return null. registerTools rebuilds buttonList from every component that
 * exposes a non-null operation button. createPortFragment makes the new fragment the toolbar owner
 * and hands each collected button to it. Until that fragment exists, toolbarOwner() falls back to
 * defaultBasicToolbarOwner.
 */
package hik.common.os.videoplayer.view.basictoolbar

import android.content.Context
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.IBaseViewComp
import hik.common.os.videoplayer.view.base.PageDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.tools.IOperationButton
import hik.common.os.videoplayer.view.tools.IOperationButtonContainer

/**
 * 基础工具栏Component
 */
open class OSVPBasicToolbarComp(fragment: BasePlayFragment) :
    OSVPBaseToolbarComp<IOperationButton>(fragment) {

    /**
     * Null until createPortFragment assigns the portrait fragment.
     */
    var toolbarOwner: IToolbarOwner<IOperationButton>? = null

    override val key: IComponentKey = ComponentKey.BASIC_TOOL_BAR

    override val pageDisplayType: PageDisplayType = PageDisplayType.TOP

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl = OSVPBasicToolBarControl(playControl)

    override fun createLandFragment(): IBaseCompFragment? {
        return null
    }

    override fun createLandView(context: Context): WindowAttView? {
        return null
    }

    override fun createPortFragment(): IBaseCompFragment {
        val fragment = OSVPBasicToolbarPortFragment()
        fragment.component = this
        toolbarOwner = fragment
        // Buttons registered earlier with the fallback owner are attached again to the new
        // fragment.
        buttonList.forEach {
            it.onAddButtonBar(toolbarOwner!!)
        }
        return fragment
    }

    override fun createPortView(context: Context): WindowAttView? {
        return null
    }

    override fun registerTools() {
        // Clearing first keeps repeated registerTools calls from adding the same buttons twice.
        buttonList.clear()
        components.forEach { comp: IBaseViewComp ->
            (comp as? IOperationButtonContainer)?.let {
                it.operationButton?.let {
                    button->
                    buttonList.add(button)
                    // Attaches to the current owner, which is the default owner if no portrait
                    // fragment exists yet.
                    button.onAddButtonBar(toolbarOwner())
                }
            }
        }
    }

    override fun toolbarOwner(): IToolbarOwner<IOperationButton> = toolbarOwner ?: defaultBasicToolbarOwner
}
