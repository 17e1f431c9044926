/*
 * Collects the title buttons offered by every component that implements ITitleButtonContainer and
 * hands each one to the current title bar owner. The owner is the port fragment, which is also
 * used for landscape on a pad, and it is set when that fragment is created. Until then
 * titleBarOwner() yields defaultTitleBarOwner, so buttons registered earlier are handed to a no-op
 * owner and are handed again once the fragment exists. registerTools runs on every component
 * update and rebuilds the list. OSVPTitleBarControl reads the titleBarOwner field to refresh the
 * buttons on play start and stop.
 */
package hik.common.os.videoplayer.view.titlebar

import android.content.Context

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BaseFragmentComp
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.IBaseViewComp
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.tools.ITitleButton
import hik.common.os.videoplayer.view.tools.ITitleButtonContainer

/**
 * 播放页标题栏组件，收集各组件提供的标题按钮并交给标题栏宿主页面
 */
internal open class OSVPTitleBarComp(fragment: BasePlayFragment) : BaseFragmentComp(fragment),
        ITitleBarComponent<ITitleButton> {

    override val key: IComponentKey
        get() = ComponentKey.TITLE

    override val displayViewOnLoad: Boolean
        get() = false

    override val displayViewOnOrientate: Boolean
        get() = false

    override var landPageDisplayHideOnClick: Boolean = false

    override val displayPageOnLoad: Boolean = true

    override val displayPageOnOrientate: Boolean = true

    // 由 registerTools 收集的标题按钮
    override val buttonList: ArrayList<ITitleButton> = arrayListOf()

    override fun createPortView(context: Context): WindowAttView? {
        return null
    }

    override fun createLandView(context: Context): WindowAttView? {
        return null
    }

    override val viewDisplayType: ViewDisplayType
        get() = ViewDisplayType.UNITY

    override fun createPortFragment(): IBaseCompFragment {
        // The owner is assigned before the buttons are replayed, so each button already in the
        // list is attached to the new fragment instead of the default no-op owner.
        return OSVPTitleBarPortFragment().also {
            it.setComponent(this)
            titleBarOwner = it
            buttonList.forEach { button ->
                button.onAddTitleBar(titleBarOwner!!)
            }
        }
    }

    override fun createLandFragment(): IBaseCompFragment {
        // On a pad the landscape page reuses the port fragment and its owner wiring. On a phone
        // the landscape fragment is not made the owner, so titleBarOwner keeps whatever value it
        // had before.
        return if (isPad()) {
            OSVPTitleBarPortFragment().also {
                it.setComponent(this)
                titleBarOwner = it
                buttonList.forEach { button ->
                    button.onAddTitleBar(titleBarOwner!!)
                }
            }
        } else OSVPTitleBarLandFragment()
    }

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? {
        return OSVPTitleBarControl(playControl)
    }

    /**
     * Stays null until a port-style fragment has been created. titleBarOwner() falls back to the
     * default owner, while OSVPTitleBarControl skips the refresh when this is null.
     */
    var titleBarOwner: ITitleBarOwner<ITitleButton>? = null

    override val landDisplayDependsOnComponent: IComponentKey?
        get() {
            // On a phone, landscape display is tied to MAIN_TOOL_BAR; on a pad it has no
            // dependency.
            return if (isPad()) null else ComponentKey.MAIN_TOOL_BAR
        }

    override val landPageDisplayTime: Int
        get() {
            // Returns 5 on a phone and 0 on a pad.
            return if (isPad()) 0 else 5
        }

    override fun titleBarOwner(): ITitleBarOwner<ITitleButton> {
        return titleBarOwner ?: defaultTitleBarOwner
    }

    override fun component(): BaseViewComp {
        return this
    }

    override fun onComponentUpdate(allComponents: List<IBaseViewComp>) {
        super.onComponentUpdate(allComponents)
        // 动态的增加标题按钮
        registerTools()
    }

    fun registerTools() {
        // The list is cleared first so that repeated component updates do not add the same button
        // twice. Containers whose titleButton is null are skipped.
        buttonList.clear()
        components.forEach {
            if (it is ITitleButtonContainer) {
                it.titleButton?.let { button ->
                    buttonList.add(button)
                    button.onAddTitleBar(titleBarOwner())
                }
            }
        }
    }
}
