/*
 * Adapts the walkie component for the fullscreen player's button bar by drawing its own ImageView
 * as the button. It keeps that view's icon in step with the inherited editable button, and it
 * builds no portrait or landscape fragment. Its control is shared with the WALKIE entry already
 * listed in OSVPFullscreenPlayActivity.components when that entry is a BaseViewComp, so both act
 * through one control object. Otherwise the parent builds a new control.
 */
package hik.common.os.videoplayer.view.fullscreen.play

import android.content.Context
import android.view.View
import android.widget.ImageView
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.tools.IOperationButton
import hik.common.os.videoplayer.view.walkie.OSVPWalkieComp

class OSVPFullscreenWalkieComp(playFragment: BasePlayFragment) : OSVPWalkieComp(playFragment),
        IFsOperationButtonContainer {

    override fun getParentViewId(): Int = R.id.walkie_button


    /**
     * Set only by createButton and null until then, so refreshButton skips the icon update if it
     * runs before the view exists.
     */
    private var imageView: ImageView? = null


    override val operationButton: IOperationButton
        get() = super.editableButton

    /**
     * The inherited button refreshes its own state first, so the imageRes copied next is current.
     */
    override fun refreshButton() {
        operationButton.refreshButton()
        imageView?.setImageResource(operationButton.imageRes)
    }

    /**
     * The view starts with a fixed walkie drawable, and its icon follows button state only once
     * refreshButton runs.
     */
    override fun createButton(context: Context): View {
        return ImageView(context).also {
            it.scaleType = ImageView.ScaleType.CENTER
            it.setImageResource(R.drawable.osvp_ic_walkie2)
            imageView = it
        }
    }

    /**
     * Returning null here and in createLandFragment gives the component no fragment in either
     * orientation.
     */
    override fun createPortFragment(): IBaseCompFragment? {
        return null
    }


    override fun createLandFragment(): IBaseCompFragment? {
        return null
    }

    // Reuse the walkie control of the registered walkie component if one exists
    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl {
        // Falls back to the parent's control when there is no WALKIE entry, the entry is not a
        // BaseViewComp, or its curCompControl is null.
        return (OSVPFullscreenPlayActivity.components.find { it.key == ComponentKey.WALKIE } as? BaseViewComp)?.curCompControl
                ?: super.createControl(playControl)

    }
}
