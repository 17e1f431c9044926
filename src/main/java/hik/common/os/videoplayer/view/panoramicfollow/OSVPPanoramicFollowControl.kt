/*
 * Coordinates the 360-degree PTZ follow feature for one play channel: it holds a following flag
 * and leaves the device-specific 3D positioning to subclasses. Starting or stopping follow flips
 * the flag, shows or hides the panorama channel's view on the component, and notifies every
 * registered callback. Play success or failure is reported to the follow component, tagged
 * "Panorama" or "Detail" by channel type. It subscribes to the privacy mask control on load and
 * unsubscribes on detach, so opening a privacy mask forces follow to stop.
 */
package hik.common.os.videoplayer.view.panoramicfollow

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.privacy.OSVPPrivacyMaskCallback
import hik.common.os.videoplayer.view.privacy.OSVPPrivacyMaskComp

/**
 * 360度PTZ组件的控制器
 */
abstract class OSVPPanoramicFollowControl(playController: OSVPBasePlayControl) : BaseCompControl(playController),
    OSVPPanoramicFollowCallBack, OSVPPrivacyMaskCallback {

    /** 是否正在360度PTZ跟随 **/
    private var isPanoramicFollowing = false

    /** 是否支持360度3D定位 **/
    abstract fun isSupportPosition3D(): Boolean

    /** 获取360度3D定位能力 **/
    abstract fun getPTZPosition3DAbility()

    /** 开始3D定位 **/
    abstract fun startPosition3D(startX: Int, startY: Int, endX: Int, endY: Int)

    /** 获取全景监控的通道信息(包含播放状态)  **/
    fun getPanoramaPlayControl(): IOSVPPlayControl? {
        // Scans every control on the shared component and returns the play control of the first
        // one whose resource is a panorama channel. The result is null when there is no component
        // or no control matches.
        return component?.getAllCompControl<BaseCompControl>()?.find { (it as OSVPPanoramicFollowControl).playControl.playResource.isPanoramaChannel() }?.playControl
    }

    /** 获取详图监控的通道信息(包含播放状态) **/
    fun getDetailPlayControl(): IOSVPPlayControl? {
        // Uses the same search as the panorama lookup, but matches detail channels.
        return component?.getAllCompControl<BaseCompControl>()?.find { (it as OSVPPanoramicFollowControl).playControl.playResource.isDetailChannel }?.playControl
    }

    /** 是否正在360度PTZ跟随 **/
    fun isPanoramicFollowing(): Boolean {
        return isPanoramicFollowing
    }

    /**
     * Undoes the registration made in onLoad, so the mask control stops calling back into this
     * control once it is detached.
     */
    override fun onDetach() {
        super.onDetach()
        (component?.getComponent(ComponentKey.PRIVACY_MASK) as OSVPPrivacyMaskComp?)?.curCompControl?.unregisterCallback(this)
    }

    override fun onLoad() {
        super.onLoad()
        (component?.getComponent(ComponentKey.PRIVACY_MASK) as OSVPPrivacyMaskComp?)?.curCompControl?.registerCallback(this)
    }

    override fun onPanoramicFollowClose() {
        super<OSVPPanoramicFollowCallBack>.onPanoramicFollowClose()
    }

    override fun onPanoramicFollowOpen() {
        super<OSVPPanoramicFollowCallBack>.onPanoramicFollowOpen()
    }

    override fun onPlayFailure(error: ErrorEntity?) {
        super<BaseCompControl>.onPlayFailure(error)
        val panoramicComp = component as? OSVPPanoramicFollowComp ?: return
        // Panorama is tested first, so a resource flagged as both reports only "Panorama", and a
        // resource that is neither reports nothing. For example, a failed detail channel sends
        // "Detail" to false.
        if (playControl.playResource.isPanoramaChannel()) {
            panoramicComp.setPlayResult("Panorama" to false)
        } else if (playControl.playResource.isDetailChannel) {
            panoramicComp.setPlayResult("Detail" to false)
        }
    }

    override fun onPlaySuccess() {
        super<BaseCompControl>.onPlaySuccess()
        val panoramicComp = component as? OSVPPanoramicFollowComp ?: return
        if (playControl.playResource.isPanoramaChannel()) {
            panoramicComp.setPlayResult("Panorama" to true)
        } else if (playControl.playResource.isDetailChannel) {
            panoramicComp.setPlayResult("Detail" to true)
        }
    }

    override fun onPrivacyMaskClose() {
        super<OSVPPrivacyMaskCallback>.onPrivacyMaskClose()
    }

    override fun onPrivacyMaskOpen() {
        super<OSVPPrivacyMaskCallback>.onPrivacyMaskOpen()
        // Opening a privacy mask stops follow, which hides the panorama view and fires
        // onPanoramicFollowClose on the callbacks.
        stopPanoramicFollow()
    }

    /** 360PTZ跟随移动 **/
    fun panoramicFollowMove(startX: Int, startY: Int, endX: Int, endY: Int) {
        // Drag coordinates go straight to the subclass's 3D positioning, without checking the
        // following flag.
        startPosition3D(startX, startY, endX, endY)
    }

    /** 设置360度PTZ跟随状态 **/
    fun setPanoramicFollowing(isPanoramicFollowing: Boolean) {
        // Only sets the flag; unlike start and stop, it neither changes the panorama view nor
        // notifies callbacks.
        this.isPanoramicFollowing = isPanoramicFollowing
    }

    /** 开始360度PTZ跟随 **/
    fun startPanoramicFollow() {
        isPanoramicFollowing = true
        // If no panorama control is found, null is passed as the resource to display.
        component?.displayPlayView(getPanoramaPlayControl()?.playResource)
        callbacks.forEach {
            (it as OSVPPanoramicFollowCallBack).onPanoramicFollowOpen()
        }
    }

    /** 关闭360度PTZ跟随 **/
    fun stopPanoramicFollow() {
        isPanoramicFollowing = false
        component?.hidePlayView(getPanoramaPlayControl()?.playResource)
        callbacks.forEach {
            (it as OSVPPanoramicFollowCallBack).onPanoramicFollowClose()
        }
    }
}
