package hik.common.os.playersdk

import android.graphics.RectF

import androidx.annotation.MainThread
import androidx.annotation.WorkerThread

import hik.common.os.errorcode.management.ErrorEntity
import hik.common.os.playersdk.error.PlayerSDKException
import hik.common.os.playersdk.internal.util.GlobalHolder
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.param.abs.PlayerParam
import hik.common.os.playersdk.record.DateRecord
import hik.common.os.playersdk.stream.StreamInfo
import hik.common.os.playersdk.stream.VideoLevel
import hik.common.os.playersdk.view.PlayView

import java.util.Calendar

import org.MediaPlayer.PlayM4.Player

/**
 * 播放器。
 */
interface IPlayer {

    /* 公共功能接口*/

    /**
     * 回收对象，释放句柄等
     */
    fun recycle()

    /**
     * 设置该播放器是否开启硬解。
     */
    fun setHardDecode(isHardDecodeFirst: Boolean, isHardDecodeForce: Boolean) {}

    /**
     * 是否硬解。
     * @return 硬解时返回 true 软解时返回 false
     */
    val isHardDecode: Boolean
        // This reports the global PlayerSDK setting, not the value given to setHardDecode, whose
        // default does nothing.
        get() = PlayerSDK.isHardDecodeFirst

    /**
     * 切换播放布局
     *
     * @param playView 新的播放布局view
     */
    @MainThread
    fun changePlayView(playView: PlayView) {}

    /**
     * 是否支持子功能
     *
     * @param supportItem 子功能
     * @return true 支持;false 不支持
     */
    fun getCapacitySupport(supportItem: SupportItem): Boolean {
        // By default every item is reported as supported.
        return true
    }

    /* 播放 */

    /**
     * 停止播放.
     *
     * 参考[IPreviewPlayer.stopVoiceTalk]
     */
    fun stopPlay()

    /**
     * 停止播放
     *
     * @param stopVoiceTalk 对讲是否需要关闭，默认true
     */
    fun stopPlay(stopVoiceTalk: Boolean = true) {
        // Only reached when an argument is passed, since a bare stopPlay() call resolves to the
        // overload without defaults. This default ignores stopVoiceTalk, so implementers must
        // override it for the flag to matter.
        stopPlay()
    }

    fun removeControlForChange() {}

    /**
     * 发送浮层文本数据给第一个播放布局显示。
     *
     * @param info 文本信息
     */
    fun updatePlayTextInfo(info: String) {
        // Only the first view gets the text. first() throws if playViews is empty.
        param.playViews.first().setPlayTextInfo(info)
    }

    /**
     * 开关私有数据渲染
     *
     * @param open 是否开启
     * @param type 私有数据类型，多个类型相加后下发
     * @return 是否设置成功，无播放端口时返回 false
     */
    fun renderPrivateData(open: Boolean, @Type.RENDER vararg type: Int): Boolean {
        playPort?.let {
            // The types are summed into one value, e.g. types 1 and 4 give 5. Passing the same
            // type twice adds it twice, and an empty list sends 0.
            return Player.getInstance().renderPrivateData(it, type.sum(), if (open) 1 else 0)
        }
        // Without a play port, no render call is made.
        return false
    }

    /**
     * 开关私有数据子类型渲染
     *
     * @param open 是否开启
     * @param type 私有数据类型
     * @param subType 子类型
     * @return 是否设置成功，无播放端口时返回 false
     */
    fun renderPrivateDataEx(open: Boolean, @Type.RENDER type: Int, subType: Int): Boolean {
        playPort?.let {
            return Player.getInstance().renderPrivateDataEx(it, type, subType, if (open) 1 else 0)
        }
        // Without a play port, no render call is made.
        return false
    }

    /**
     * 开启声音并设置码流回调，duration 毫秒后再次设置码流回调
     *
     * @param duration 延迟时间，单位：毫秒
     */
    fun setAudioANR(duration: Int) {
        playPort?.run {
            Player.getInstance().playSound(this)
            // The stream callback is set at once with 0 here and set again with 1 once the delay
            // ends.
            Player.getInstance().setStreamCB(this, null, 2, 0, 1)
            GlobalHolder.MAIN_HANDLER.postDelayed({
                // Runs on the main handler after duration milliseconds (a negative delay runs at
                // once). It uses the port captured when setAudioANR was called, even if playPort
                // has changed or become null by then.
                Player.getInstance().setStreamCB(this, null, 2, 1, 1)
            }, duration.toLong())
        }
    }

    /**
     * 设置POS背景框颜色
     */
    fun setPosBGRectColor(alpha: Int, red: Int, green: Int, blue: Int) {
    }

    /**
     * 开启降噪模式
     *
     * @param level 降噪级别
     * @return 是否开启成功
     */
    fun setNoiseReduceLevel(level: Int): Boolean {
        // Returning false by default reports noise reduction as not enabled.
        return false
    }

    /**
     * 强制使用 vtdu 码流播放
     *
     * @param enable 是否启用 vtdu 能力
     */
    fun forceStreamTypeVtdu(enable: Boolean) {
    }

    /**
     * 设置字体路径
     */
    fun setOverlayFontPath(overlayFontPath: String) {}

    /**
     * 设置是否显示副文本
     */
    fun setSubText(enable: Boolean) {}

    fun setSecondFecView(playView: PlayView?)

    fun setCaptureOnStop(captureFilePath: (() -> String?)?)

    fun setPlayViewForChange(playView: PlayView) {
        // changePlayView is @MainThread, so call this on the main thread too.
        changePlayView(playView)
    }

    @Throws(PlayerSDKException::class)
    @WorkerThread
    fun searchMonthlyRecord(queryMonth: Calendar): List<DateRecord> {
        // By default this returns an empty list, so callers can't tell "no records" from "not
        // implemented".
        return ArrayList()
    }

    fun setWatermarkFontDisplayControl(watermarkFontArray: Array<String>, watermarkFontLengthArray: IntArray, watermarkFontNum: Int, fontSpace: Float, nR: Int, nG: Int, nB: Int, nAlpha: Int, nFontHeight: Int, nFontWidth: Int, fRotateAngle: Int): Boolean {
        // Returning false by default reports the setting as not applied.
        return false
    }


    /**
     * 参数
     */
    val param: PlayerParam

    /**
     * 播放端口
     */
    val playPort: Int?

    /**
     * 设备信息
     */
    val deviceData: DeviceData?
        get() = null

    /**
     * 播放数据流量
     */
    val streamFlow: Long
        get() = 0

    /**
     * 码流类型
     */
    val streamType: Int
        get() = 1

    /**
     * 获取时间
     */
    val osdTime: Calendar?

    /**
     * 拉流类型
     *
     * @return 拉流类型
     */
    @Type.FetchStream
    val fetchStreamType: Int

    /**
     * 视频清晰等级
     */
    val videoLevel: VideoLevel

    /**
     * 流信息
     */
    val streamInfo: StreamInfo?

    @Type.PlayStatus
    val playStatus: Int
        get() = 0

    val osdTimeMillis: Long?

    /**
     * 关闭声音
     *
     * @return true 关闭成功；false 关闭失败
     */
    fun closePlaySound(): Boolean

    /**
     * 播放声音
     *
     * @return true 播放成功；false 播放失败
     */
    fun openPlaySound(): Boolean

    /**
     * 开始录像
     * @return true 开启成功 ; false 开启失败
     */
    fun startLocalRecord(): Boolean

    /**
     * 开始录像
     * @return true 开启成功 ; false 开启失败
     */
    fun startLocalRecord(fileFullName: String): Boolean {
        // This default ignores fileFullName and records with the implementation's own naming.
        return startLocalRecord()
    }

    /**
     * 停止录制
     *
     * @return true 停止成功；false 停止失败
     */
    fun stopLocalRecord(): Boolean

    /**
     * 截图
     *
     * @param isGlobal 是否全局截图
     *
     * @return true 截图成功；false 截图失败
     */
    fun capturePicture(fileFullName: String, isGlobal: Boolean = false): Boolean

    /**
     * 异步截图
     *
     * @param isGlobal 是否全局截图
     * @param success 截图文件返回
     * @param fail 失败返回
     */
    fun capturePictureAsync(
            fileFullName: String, isGlobal: Boolean = false,
            success: (path: String) -> Unit,
            fail: (error: ErrorEntity) -> Unit)

    /**
     * 开启鱼眼矫正模式
     */
    fun openFec(@Type.FishEyePlace placeType: Int, @Type.FishEyeCorrect correctMode: Int)

    /**
     * 关闭鱼眼矫正模式
     */
    fun closeFec()

    /**
     * 关闭电子放大
     */
    fun closeElectricZoom()

    /**
     * 电子放大
     *
     * @param originalRect 原始区域
     * @param targetRect 目标区域
     */
    fun electricZoom(originalRect: RectF, targetRect: RectF)

    /**
     * 拖动画面
     *
     * @param deltaX X方向移动的步长
     * @param deltaY Y方向移动的步长
     */
    fun zoomMove(deltaX: Float, deltaY: Float)

    /**
     * 开启双指捏合电子放大
     *
     * @param enable true 支持双指电子放大; false 不支持双指电子放大
     */
    fun enableZoom(enable: Boolean)

    /**
     * 缩放画面
     *
     * @param scale         缩放系数
     * @param centerX       中心点X
     * @param centerY       中心点Y
     */
    fun zoomScale(scale: Float, centerX: Float, centerY: Float)

}
