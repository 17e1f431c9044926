/*
 * Toggles a device channel's privacy mask and keeps the player in step with it. The toggle reads
 * the current state from the shared OSVPCacheMgr.privacyMaskStatusCache, keyed by
 * "serial_channel". It asks the abstract setPrivacyMask overload, on the IO dispatcher, for the
 * opposite state. It then writes the new state to the cache and either stops playback and shows
 * the mask view, or hides the mask view and restarts playback. In two-window mode, and for
 * panorama or detail channels, the related camera's cache entry and views change together; a play
 * failure with one specific error code also marks the channel as masked.
 */
package hik.common.os.videoplayer.view.privacy

import androidx.lifecycle.lifecycleScope
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.videoplayer.business.IOSVPPlayControl
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.state.OSVPCacheMgr
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.tools.isComponentUiValid
import hik.common.os.videoplayer.view.tools.setLocalOperationLoading
import hik.common.os.videoplayer.widget.windowgroup.WindowSplitMode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 隐私遮蔽的开关控制，维护遮蔽状态缓存并在播放与遮蔽视图之间切换。
 */
abstract class OSVPPrivacyMaskControl(
    playController: OSVPBasePlayControl
) : BaseCompControl(playController), OSVPPrivacyMaskCallback {

    /**
     * Subclasses supply the device calls; a null return from the setter overload is taken by
     * setPrivacyMask() as a failed request.
     */
    abstract suspend fun requestPrivacyMaskStatus(deviceSerial:String?, channelNo:Int): Boolean?

    abstract suspend fun setPrivacyMask(deviceSerial:String?, isEnable:Boolean, channelNo:Int): Boolean?

    abstract suspend fun supportPrivacyMask(playResource: IOSVPPlayResource):Boolean?

    /**
     * 切换隐私遮蔽状态
     */
    fun setPrivacyMask(){
        // Without an attached component there is no lifecycle scope to run in, so nothing happens
        // and no loading indicator is shown.
        val component = component?:return
        setLocalOperationLoading("main_Live_Privacy_Mask")
        component.fragment.lifecycleScope.launch {
            // The cached state, not the device, decides the direction: a missing entry counts as
            // off, so the first toggle requests enabling.
            val enable = getPrivacyMastStatusCache()
            val result = withContext(Dispatchers.IO){
                setPrivacyMask(playResource.deviceSerial,!enable,playResource.channelNo)
            }
            // The loading indicator is cleared before the validity and result checks, so it does
            // not stay on when the UI is gone or the request returned null.
            setLocalOperationLoading("main_Live_Privacy_Mask",false)
            if(!isComponentUiValid()){
                return@launch
            }
            // Only a null result aborts; the cache and views then stay as they were.
            if(result == null) return@launch
            // The cache is updated before the check below, so the check reads the new state.
            // Example: cached false, request true, cache becomes true, so playback stops, the mask
            // view shows and the open callbacks fire.
            updatePrivacyMaskStatus(!enable)
            if (getPrivacyMastStatusCache()) {
                stopPlay()
                displayPlayView()
                dispatchOnPrivacyMaskOpen()
            } else {
                hidePlayView()
                startPlay()
                dispatchOnPrivacyMaskClose()
            }
        }
    }

    /**
     * Writes the state under "serial_channel", so serial AB and channel 1 give "AB_1". With two
     * windows, or for a panorama or detail channel, the related camera gets the same state; if no
     * related resource is found, only this key changes.
     */
    private fun updatePrivacyMaskStatus(enable: Boolean) {
        val key = "${playResource.deviceSerial}_${playResource.channelNo}"
        OSVPCacheMgr.privacyMaskStatusCache[key] = enable
        if (component?.windowMode == WindowSplitMode.TWO || isBinocularCamera(playResource)){
            findAnotherCamera(playResource)?.let { another ->
                val anotherKey = "${another.deviceSerial}_${another.channelNo}"
                OSVPCacheMgr.privacyMaskStatusCache[anotherKey] = enable
            }
        }
    }

    /**
     * In two-window mode both the panorama and detail players are started, matching the shared
     * cache entries; otherwise only this control's player starts.
     */
    override fun startPlay() {
        if (component?.windowMode == WindowSplitMode.TWO){
            getPanoramaPlayControl()?.startPlay()
            getDetailPlayControl()?.startPlay()
        }else{
            playControl.startPlay()
        }
    }

    /**
     * Mirrors startPlay: both paired players in two-window mode, only this control's player
     * otherwise.
     */
    override fun stopPlay() {
        if (component?.windowMode == WindowSplitMode.TWO){
            getPanoramaPlayControl()?.stopPlay()
            getDetailPlayControl()?.stopPlay()
        }else{
            playControl.stopPlay()
        }
    }

    /**
     * 显示遮蔽视图并隐藏播放失败提示
     */
    fun displayPlayView(){
        // For a panorama or detail channel outside two-window mode, only this window's failure
        // layout is hidden; the related camera just gets the mask view.
        if (component?.windowMode == WindowSplitMode.TWO){
            component?.displayPlayView(getPanoramaPlayControl()?.playResource)
            getPanoramaPlayControl()?.playWindow?.hidePlayFailureLayout()
            component?.displayPlayView(getDetailPlayControl()?.playResource)
            getDetailPlayControl()?.playWindow?.hidePlayFailureLayout()
        }else if (isBinocularCamera(playResource)){
            component?.displayPlayView(playResource)
            playControl.playWindow.hidePlayFailureLayout()
            component?.displayPlayView(findAnotherCamera(playResource))
        }else{
            component?.displayPlayView(playResource)
            playControl.playWindow.hidePlayFailureLayout()
        }
    }

    /**
     * 隐藏遮蔽视图并显示播放失败提示
     */
    fun hidePlayView(){
        if (component?.windowMode == WindowSplitMode.TWO){
            component?.hidePlayView(getPanoramaPlayControl()?.playResource)
            getPanoramaPlayControl()?.playWindow?.showPlayFailureLayout()
            component?.hidePlayView(getDetailPlayControl()?.playResource)
            getDetailPlayControl()?.playWindow?.showPlayFailureLayout()
        }else if (isBinocularCamera(playResource)){
            component?.hidePlayView(playResource)
            playControl.playWindow.showPlayFailureLayout()
            component?.hidePlayView(findAnotherCamera(playResource))
        }else{
            component?.hidePlayView(playResource)
            playControl.playWindow.showPlayFailureLayout()
        }
    }

    /**
     * Uses the same key format as updatePrivacyMaskStatus; an absent or false entry returns false.
     */
    fun getPrivacyMastStatusCache(): Boolean {
        val key = "${playResource.deviceSerial}_${playResource.channelNo}"
        return OSVPCacheMgr.privacyMaskStatusCache[key] == true
    }

    /**
     * 出现此错误码时视为已开启隐私遮蔽，显示遮蔽视图
     */
    override fun onPlayFailure(error: ErrorEntity?) {
        // Base handling runs first. For this code the cache is then set to masked and the failure
        // layout swapped for the mask view, so the next toggle requests disabling.
        super<BaseCompControl>.onPlayFailure(error)
        if (error?.code == "EZMIDWARE025409"){
            val key = "${playResource.deviceSerial}_${playResource.channelNo}"
            OSVPCacheMgr.privacyMaskStatusCache[key] = true
            playControl.playWindow.hidePlayFailureLayout()
            component?.displayPlayView(playResource)
        }
    }

    override fun onPrivacyMaskClose() {
        super<OSVPPrivacyMaskCallback>.onPrivacyMaskClose()
    }

    override fun onPrivacyMaskOpen() {
        super<OSVPPrivacyMaskCallback>.onPrivacyMaskOpen()
    }

    /**
     * Only callbacks that implement OSVPPrivacyMaskCallback are notified; others are skipped.
     */
    fun dispatchOnPrivacyMaskClose() {
        callbacks.forEach {
            (it as? OSVPPrivacyMaskCallback)?.onPrivacyMaskClose()
        }
    }

    fun dispatchOnPrivacyMaskOpen() {
        callbacks.forEach {
            (it as? OSVPPrivacyMaskCallback)?.onPrivacyMaskOpen()
        }
    }

    /**
     * 查找关联的另一个摄像机
     */
    private fun findAnotherCamera(playResource: IOSVPPlayResource):IOSVPPlayResource?{
        // Matches the related resource by id within the component's play resources; returns null
        // without a component, without play parameters or without a match.
        val relatedId = playResource.getRelatedPlayResource()?.id
        return component?.playParam?.playResources?.find {
            it.id == relatedId
        }
    }

    /**
     * Picks the first component control whose resource is a panorama channel. Every control
     * checked must be an OSVPPrivacyMaskControl, otherwise the cast throws.
     */
    private fun getPanoramaPlayControl(): IOSVPPlayControl? {
        return component?.getAllCompControl<BaseCompControl>()?.find {
            (it as OSVPPrivacyMaskControl).playControl.playResource.isPanoramaChannel()
        }?.playControl
    }

    /**
     * Same as the panorama lookup but for the detail channel; returns null when no control
     * matches.
     */
    private fun getDetailPlayControl(): IOSVPPlayControl? {
        return component?.getAllCompControl<BaseCompControl>()?.find {
            (it as OSVPPrivacyMaskControl).playControl.playResource.isDetailChannel
        }?.playControl
    }

    /**
     * A resource counts as one half of a camera pair when it is a detail or a panorama channel.
     */
    private fun isBinocularCamera(playResource: IOSVPPlayResource):Boolean{
        return playResource.isDetailChannel || playResource.isPanoramaChannel()
    }
}
