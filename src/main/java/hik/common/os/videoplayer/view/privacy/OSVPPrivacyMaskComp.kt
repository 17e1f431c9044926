/*
 * Abstract privacy-mask component registered under PRIVACY_MASK. It stays hidden on load and on
 * orientation change. Portrait and landscape each build a new OSVPPrivacyMaskView. Its editable
 * button is an OSVPPrivacyMaskButton bound to this component.
 */
package hik.common.os.videoplayer.view.privacy

import android.content.Context

import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.tools.ICustomEditableButton
import hik.common.os.videoplayer.view.tools.IEditableButtonContainer

/**
 *@description: 隐私遮挡view
 */
abstract class OSVPPrivacyMaskComp(fragment: BasePlayFragment) : BaseViewComp(fragment),
        IEditableButtonContainer {
    /**
     * Not shown when loaded; it appears only when displayed explicitly.
     */
    override val displayViewOnLoad: Boolean = false

    /**
     * Rotating the screen does not bring the view up on its own.
     */
    override val displayViewOnOrientate: Boolean = false

    override val key: IComponentKey = ComponentKey.PRIVACY_MASK

    override fun createPortView(context: Context): WindowAttView? {
        return OSVPPrivacyMaskView(context)
    }

    /**
     * Same view class as portrait, so both orientations present the same layout.
     */
    override fun createLandView(context: Context): WindowAttView? {
        return OSVPPrivacyMaskView(context)
    }

    override val viewDisplayType:ViewDisplayType = ViewDisplayType.MULTIPLE

    /**
     * Passing this lets the button read curCompControl when clicked or refreshed.
     */
    override val editableButton: ICustomEditableButton = OSVPPrivacyMaskButton(this)
}
