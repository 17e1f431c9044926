/*
 * Shows a status page over the player on load and on orientation change, and hides it again after
 * a set number of seconds. createControl builds a channel control and fetches stream info. The
 * result is cached and pushed to the status fragment that the port or land factory made last. Each
 * displayPage refetches the info, cancels any pending hide, schedules a new hide on the main
 * looper, then shows the fragment. hidePage and the timer both go through one private hide path,
 * which clears the pending runnable.
 */
package hik.business.os.convergence.feature.device.play.comp.custom

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper

import hik.business.os.convergence.feature.device.play.comp.HPPComponentKey
import hik.business.os.convergence.feature.device.play.comp.stream.HPPChannelControl
import hik.business.os.convergence.feature.device.play.comp.stream.HPPMainStatusPlayFragment
import hik.business.os.convergence.feature.device.play.model.OSCVGCameraPlayResource
import hik.business.os.convergence.model.bean.isapi.response.ChannelStreamInfoBean
import hik.common.os.videoplayer.business.OSVPBasePlayControl
import hik.common.os.videoplayer.constant.ComponentKey
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.base.BasePlayFragment
import hik.common.os.videoplayer.view.base.IBaseCompFragment
import hik.common.os.videoplayer.view.base.ViewDisplayType
import hik.common.os.videoplayer.view.base.WindowAttView
import hik.common.os.videoplayer.view.status.controller.OSVPMainStatusControl
import hik.common.os.videoplayer.view.traffic.OSVPTrafficComp

class HPPMainStatusComp(fragment: BasePlayFragment) : OSVPTrafficComp(fragment) {

    // fragment,需要在这里注入流信息，做码流切换展示

    override val key: HPPComponentKey = HPPComponentKey.HPP_PLAY_VIEW_STATUS
    override val displayPageOnLoad: Boolean = true
    override val displayPageOnOrientate: Boolean = true
    override val viewDisplayType: ViewDisplayType = ViewDisplayType.UNITY
    override val displayViewOnLoad: Boolean = false
    override val displayViewOnOrientate: Boolean = false
    override val landDisplayDependsOnComponent: IComponentKey = ComponentKey.TITLE

    override var portPageDisplayHideOnClick: Boolean = true
    override val portPageDisplayTime: Int = 5
    override val landPageDisplayTime: Int = 5

    private var mainStatusPlayFragment: HPPMainStatusPlayFragment? = null
      private var channelControl: HPPChannelControl? = null
    /**
     * Bound to the main looper, so the delayed hide runs on the UI thread whichever thread posts
     * it.
     */
    private var delayHandler : Handler
    private var channelStreamInfo: ChannelStreamInfoBean? = null // 流信息，根据此信息显示主次码流

    // 延迟隐藏页面的任务
    private var delayRunnable: Runnable? = null

    init {
        delayHandler =  Handler(Looper.getMainLooper())
    }


    /**
     * channelControl is assigned before getStreamInfo runs. Until then the safe call in
     * getStreamInfo does nothing.
     */
    override fun createControl(playControl: OSVPBasePlayControl): BaseCompControl? {
        channelControl = HPPChannelControl(playControl)
        // 每次进来都请求一次
        getStreamInfo()
        return OSVPMainStatusControl(playControl)
    }

    override fun createPortFragment(): IBaseCompFragment? {
        // Each factory call replaces the field, so stream updates reach only the most recently
        // created fragment.
        mainStatusPlayFragment = HPPMainStatusPlayFragment.create(false)
        return mainStatusPlayFragment
    }

    override fun createLandFragment(): IBaseCompFragment? {
        mainStatusPlayFragment = HPPMainStatusPlayFragment.create(true)
        return mainStatusPlayFragment
    }

    /**
     * There is no window view, only the page; displayViewOnLoad and displayViewOnOrientate are
     * false.
     */
    override fun createPortView(context: Context): WindowAttView? {
        return null
    }

    override fun createLandView(context: Context): WindowAttView? {
        return null
    }

    override fun displayPage(target: IOSVPPlayResource?, arg: Bundle?) {
        super.displayPage(target, arg)
        getStreamInfo()
        //先取消之前的展示，然后在显示
        privateHidePage()
        delayRunnable = Runnable { privateHidePage() }
        // The delay is portPageDisplayTime in seconds: 5 gives 5000 ms.
        delayHandler.postDelayed(delayRunnable!!, portPageDisplayTime * 1000L)
        // This shows whatever the last fetch stored, which is null before any result. A later
        // result reaches the fragment through updateChannelStreamInfo.
        mainStatusPlayFragment?.displayPage(channelStreamInfo)
    }

    override fun hidePage(target: IOSVPPlayResource?) {
        super.hidePage(target)
        privateHidePage()
    }

    private fun privateHidePage() {
        // The null check lets this run repeatedly; after the first call it only hides the
        // fragment.
        if (delayRunnable != null) {
            delayHandler.removeCallbacks(delayRunnable!!)
            delayRunnable = null
        }
        mainStatusPlayFragment?.hidePage()
    }

    private fun getStreamInfo(){
        // The number stays -1 when the current resource is not an OSCVGCameraPlayResource.
        var isapiCameraNo = -1
        // 相机实例编号
        if (curPlayResource != null && curPlayResource is OSCVGCameraPlayResource) {
            isapiCameraNo = (curPlayResource as OSCVGCameraPlayResource).originData.isapiCameraNo
            // Falls back to cameraNo when isapiCameraNo is zero or negative. For example,
            // isapiCameraNo 0 and cameraNo 3 gives 3.
            if(isapiCameraNo <= 0){
                isapiCameraNo = (curPlayResource as OSCVGCameraPlayResource).originData.cameraNo
            }
        }

        // 码流类型为 1 时表示次码流
        val isSecond = curCompControl?.playControl?.windowState?.streamType == 1
        // The failure callback is empty, so on error the cached channelStreamInfo keeps its
        // previous value.
        channelControl?.getStreamInfo(
            {
                // 获取主次码流信息
                channelStreamInfo = it
                mainStatusPlayFragment?.updateChannelStreamInfo(it)
            },
            {}
        ,isapiCameraNo,isSecond)
    }

    //region 其他

    override fun onPlayModeChanged(newPlayMode: Int) {
        super.onPlayModeChanged(newPlayMode)
        // Shows the page again with default arguments, which refetches stream info and restarts
        // the hide timer.
        displayPage()
    }

    //endregion
}
