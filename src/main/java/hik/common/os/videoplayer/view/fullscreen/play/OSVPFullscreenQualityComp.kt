/*
 * Shows the quality button in fullscreen play, with an icon that follows the current control's
 * stream type. When the activity already has a QUALITY component with a control, that control is
 * reused instead of a new one being made. A change of control redraws the icon and registers this
 * object as the new control's callback. After that, a successful quality change redraws the icon,
 * and so does refreshButton.
 */
package hik.common.os.videoplayer.view.fullscreen.play

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.callback.IOSVPPlayCallback
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.BaseViewComp
import hik.common.os.videoplayer.view.quality.OSVPQualityComp
import hik.common.os.videoplayer.view.quality.QualityControlCallback

/**
 *@desc   : 设置清晰度组件.
 */
class OSVPFullscreenQualityComp(val playFragment: BasePlayFragment) :
    OSVPQualityComp(playFragment),
    IFsOperationButtonContainer, IOSVPPlayCallback, QualityControlCallback {

    /**
     * The button is placed in the view with id quality_button.
     */
    override fun getParentViewId() = R.id.quality_button

    /**
     * Stays null until createButton runs. Icon updates before then do nothing.
     */
    private var imageView: ImageView? = null

    private fun getImageRes(playControl: IOSVPPlayControl?): Int {
        // A null control or state, or a stream type not listed here, gives the HD icon. Example:
        // stream type 2 gives the SD icon and 16 gives the super HD icon.
        return when (playControl?.windowState?.streamType) {
            4 -> {
                R.drawable.osvp_ic_opt_quality_basic
            }
            2 -> {
                R.drawable.osvp_ic_opt_quality_sd
            }
            8 -> {
                R.drawable.ic_opt_quality_ultra_hd
            }
            16 ->{
                R.drawable.ic_opt_quality_super_hd
            }
            else -> R.drawable.osvp_ic_opt_quality_hd
        }
    }

    override fun createButton(context: Context): View {
        return ImageView(context).also {
            it.setBackgroundResource(R.drawable.osvp_black_round_bg_r22)
            it.scaleType = ImageView.ScaleType.CENTER
            // The first icon comes from whatever control is current when the button is built.
            it.setImageResource(getImageRes(curCompControl?.playControl))
            it.setColorFilter(Color.WHITE)
            imageView = it
        }
    }

    /**
     * Reuses the current control of the activity's QUALITY component, so both work on the same
     * control. Only when there is none does it build a new one through the parent class.
     */
    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl {
        (OSVPFullscreenPlayActivity.components
            .firstOrNull { it.key == ComponentKey.QUALITY } as? BaseViewComp)
            ?.curCompControl?.let { return it }
        return super.createControl(playControl)
    }

    init {
        addControllerChangeListener(object : BaseViewComp.ControlChangeListener<BaseCompControl> {
            override fun onCurrentControllerChange(
                oldControl: BaseCompControl?,
                newControl: BaseCompControl?
            ) {
                val imageResId = getImageRes(newControl?.playControl)
                imageView?.setImageResource(imageResId)
                // Registering here is what lets onSetQualitySuccess reach this component for the
                // new control.
                newControl?.registerCallback(this@OSVPFullscreenQualityComp)
            }
        })
    }

    override fun onSetQualitySuccess() {
        super.onSetQualitySuccess()
        val imageResId = getImageRes(curCompControl?.playControl)
        imageView?.setImageResource(imageResId)
    }

    override fun refreshButton() {
        // The parent button is refreshed first, then the icon is set from the current stream type.
        operationButton.refreshButton()
        val imageResId = getImageRes(curCompControl?.playControl)
        imageView?.setImageResource(imageResId)
    }

}
