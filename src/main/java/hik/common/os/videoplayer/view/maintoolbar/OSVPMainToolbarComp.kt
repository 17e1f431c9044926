/*
 * Builds the main toolbar component: it sits in the centre of the page and, in landscape, hides
 * after 5 or on click. Both orientations use fragments, not views. Creating either fragment stores
 * it as the current toolbar owner and adds every collected button to it. registerTools collects
 * the editable button from each component that provides one and adds it to the current owner.
 * Before any fragment exists, that owner is defaultMainToolbarOwner.
 */
package hik.common.os.videoplayer.view.maintoolbar

import android.content.Context

import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.PageDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.basictoolbar.IToolbarOwner
import hik.common.os.videoplayer.view.basictoolbar.defaultMainToolbarOwner
import hik.common.os.videoplayer.view.basictoolbar.OSVPBaseToolbarComp
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.IEditableButtonContainer

open class OSVPMainToolbarComp(fragment: BasePlayFragment) :

    OSVPBaseToolbarComp<ICustomEditableButton>(fragment) {

    /**
     * This stays null until a land or port fragment is created. Code that needs an owner should go
     * through toolbarOwner(), which falls back to the default.
     */
    var toolbarOwner: IToolbarOwner<ICustomEditableButton>? = null

    override val key: IComponentKey get() = ComponentKey.MAIN_TOOL_BAR

    override val pageDisplayType: PageDisplayType get() = PageDisplayType.CENTER

    /**
     * The display time is 5, and the unit is whatever the base component uses.
     */
    override val landPageDisplayTime: Int get() = 5

    override var landPageDisplayHideOnClick = true

    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl {
        return OSVPMainToolbarControl(playControl)

    }

    /**
     * Returning null leaves the landscape display to the fragment.
     */
    override fun createLandView(context: Context): WindowAttView? {
        return null
    }

    /**
     * The buttons collected so far are replayed into the new fragment, so buttons registered
     * earlier, possibly with the default owner, also appear in it. The non-null assertion holds
     * because the previous step has just assigned toolbarOwner.
     */
    override fun createLandFragment(): IBaseCompFragment? {
        return OSVPMainToolbarLandFragment().apply { setComponent(this@OSVPMainToolbarComp) }
            .also { toolbarOwner = it }
            .also { buttonList.forEach { iOperationButton -> iOperationButton.onAddButtonBar(toolbarOwner!!) } }
    }

    override fun createPortView(context: Context): WindowAttView? {
        return null
    }

    /**
     * This mirrors the land fragment: the portrait fragment becomes the owner and receives every
     * button already in buttonList.
     */
    override fun createPortFragment(): IBaseCompFragment? {
        return OSVPMainToolbarPortFragment().apply { setComponent(this@OSVPMainToolbarComp) }
            .also { toolbarOwner = it }
            .also { buttonList.forEach { iOperationButton -> iOperationButton.onAddButtonBar(toolbarOwner!!) } }
    }

    /**
     * buttonList is cleared first, so calling this again rebuilds the list rather than adding
     * duplicates.
     */
    override fun registerTools() {
        buttonList.clear()
        for (comp in components) {
            if (comp is IEditableButtonContainer) {
                val button = (comp as IEditableButtonContainer).editableButton
                // A container whose editableButton is null contributes nothing.
                if (button != null) {
                    buttonList.add(button)
                    // If no fragment exists yet, the button goes to defaultMainToolbarOwner. It is
                    // re-added to the fragment when the fragment is created.
                    button.onAddButtonBar(this.toolbarOwner())
                }
            }
        }
    }

    /**
     * This returns the most recently created fragment, or defaultMainToolbarOwner before any
     * fragment exists.
     */
    override fun toolbarOwner(): IToolbarOwner<ICustomEditableButton> {
        return toolbarOwner ?: defaultMainToolbarOwner
    }

}
