/*
 * Defines the contract for a single video play controller. It exposes the current play type,
 * decode mode, window, parameters, resource and window state. It declares lifecycle calls for
 * streaming, audio, recording, capture and fisheye correction. It lets feature controls be looked
 * up and managed by `IComponentKey`. Diagnosis, SD card, stream-optimisation and logging hooks
 * have default bodies, so implementations only override what they support.
 */
package hik.common.os.videoplayer.business

import android.graphics.RectF
import androidx.annotation.MainThread
import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.Type
import hik.common.os.playersdk.view.PlayView
import hik.common.os.videoplayer.PlayParam
import hik.common.os.videoplayer.callback.IOSVPPlayCallback
import hik.common.os.videoplayer.constant.IComponentKey
import hik.common.os.videoplayer.model.IOSVPPlayResource
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.view.base.BaseCompControl
import hik.common.os.videoplayer.view.playview.IOSVPPlayWindow
import java.util.Calendar

interface IOSVPPlayControl {
    /**
     * 当前的播放模式
     */
    @Type.FetchStream
    val playType: Int

    /**
     * 当前是否是硬解模式
     */
    val isHardDecode: Boolean

    /**
     * 播放视图
     */
    var playWindow: IOSVPPlayWindow

    /**
     * 通用的参数
     */
    val playParam: PlayParam

    /**
     * 播放资源
     */
    val playResource: IOSVPPlayResource

    /**
     * 播放窗口裸状态
     */
    var windowState: OSVPWindowState

    /*****************************控制台能力*******************************/

    /**
     * 注册播放回调
     */
    @MainThread
    fun registerCallback(callback: IOSVPPlayCallback)

    /**
     * 注销播放回调
     */
    @MainThread
    fun unregisterCallback(callback: IOSVPPlayCallback)

    /**
     * 为播放窗口更换承载容器
     */
    fun changePlayWindow(playWindow: IOSVPPlayWindow)

    /**
     * 初始化取流
     */
    fun startPlay(secretKey: String? = null, ringLiveView: Boolean = false)

    /**
     * 停止取流
     */
    fun stopPlay()

    /**
     * 因为异常停止
     */
    fun stopPlayOnError(errMsg: String, canResume: Boolean = true)

    /**
     * 打开声音
     */
    fun openAudio()

    /**
     * 关闭声音
     */
    fun closeAudio()

    /**
     * 开始录像
     */


    fun startRecord()

    /**
     * Fisheye correction takes a mounting place and a correction mode, each limited to the integer
     * constants named by its `Type` annotation.
     */
    fun openFec(@Type.FishEyePlace placeType: Int, @Type.FishEyeCorrect correctMode: Int)

    /**
     * Counterpart of `openFec`, ending fisheye correction.
     */
    fun closeFec()

    /**
     * 走到这里说明支持fec，用来设置fec视图以创建fec渲染屏幕
     * @param playView
     */
    fun setSecondFecView(playView: PlayView?)
    /**
     * 停止录像
     */
    fun stopRecord()

    /**
     * 抓取当前界面
     */
    fun capture()

    /**
     * 循环录像的时候的开始时间
     */
    val playedTime: Calendar?


    /**
     * 实时流量
     */
    val streamFlow: Long

    /*****************************Control相关*******************************/

    fun <T : BaseCompControl> getComponentControl(key: IComponentKey): T?

    fun addComponentControl(control: BaseCompControl)

    /**
     * Removes one given control instance, while `getComponentControl` looks controls up by key.
     */
    fun removeComponentControl(control: BaseCompControl)

    fun removeControlForChange()

    /*****************************VG适用，通用能力*******************************/

    val isLocal: Boolean

    val isHcbDevice: Boolean

    /**
     * 设置降噪信号强度
     */
    fun setNoiseReduceLevel(level: Int)

    /**
     * 同屏最大支持主码流播放个数
     */
    val maxMainStreamWindowCount: Int


    /**
     *  判断是否支持资源诊断优化
     */
    fun isSupportTroubleShooting(): Boolean {
        // Default reports no support, so callers can check this before calling `troubleShooting`,
        // whose default body does nothing.
        return false;
    }

    /**
     * 故障诊断
     */
    fun troubleShooting(
        resourceName: String,
        deviceName: String,
        deviceSerial: String,
        errorCode: String,
        elementId: String
    ) {
    }

    /**
     * 打开sdcard管理界面
     */
    fun gotoSDCardManagerPage(deviceSerial: String) {}

    /**
     * ezopen算法刷新码流
     */
    fun optimalStream(error: ErrorEntity?) {}

    /**
     * ezopen算法刷新码流
     */
    fun diagnoseStream(error: ErrorEntity?) {}

    /**
     * 输出日志
     */
    fun printLog(log: Map<String, Any>) {}

    /**
     * Zooms so that the region `originalRect` is shown as `targetRect`.
     */
    fun zoom(originalRect: RectF, targetRect: RectF)
    /**
     * Pans an already zoomed view by pixel deltas.
     */
    fun zoomMove(deltaX: Float, deltaY: Float)
    /**
     * Scales around the point (`centerX`, `centerY`) rather than the view origin.
     */
    fun zoomScale(scale: Float, centerX: Float, centerY: Float)

}
