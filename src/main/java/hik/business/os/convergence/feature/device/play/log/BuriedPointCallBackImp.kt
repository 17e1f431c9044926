/*
 * Keeps the mode of the most recent play request in singleton fields and uses it to send
 * page-open, page-close and start-play analytics to either the preview log or the playback log.
 * startPlay sets the flags, and viewWillAppear and viewBack read whatever was last set. The
 * defaults are preview, isEzPlay true and DDNS off.
 */
package hik.business.os.convergence.feature.device.play.log

import android.os.Handler
import android.os.Looper
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.device.play.model.OSCVGCameraPlayResource
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.common.os.videoplayer.model.IOSVPPlayResource

/**
 * 播放相关的埋点回调
 */
object BuriedPointCallBackImp {

    private val mainHandle = Handler(Looper.getMainLooper())

    /**
     * 视频任务类型
     */
    private var isPreview = true

    /**
     * ezviz任务类型
     */
    private var isEzPlay = true

    /**
     * 是否使用 ddns 地址播放
     */
    private var isDDNSPlay = false

    /**
     * 开启播放
     */
    fun startPlay(mode: Int, resource: IOSVPPlayResource?) {
        // 256 为预览模式
        isPreview = mode == 256
        // Other resource types leave isEzPlay and isDDNSPlay at their previous values.
        if (resource is OSCVGCameraPlayResource) {
            isEzPlay = resource.presenter.isOblatixPlay()
            isDDNSPlay = resource.presenter.isDDNSPlay()
        }
        // The posted block reads the fields when it runs on the main thread, not when it is
        // posted.
        mainHandle.post {
            if (isPreview) {
                PreviewAnalysisLog.ezStartPlay(isEzPlay)
            } else {
                PlaybackAnalysisLog.ezStartPlay(isEzPlay)
            }
        }
    }

    /**
     * 请求验证码
     */
    fun requestVerifyCode() {
        FlurryReporter.endAllTimers()
    }

    fun viewWillAppear() {
        if (isPreview) {
            PreviewAnalysisLog.onCreate(isEzPlay, isDDNSPlay)
        } else {
            PlaybackAnalysisLog.onCreate(isEzPlay)
        }
        // The play-view flag is set before the camera open status is cleared; viewBack resets the
        // flag to false.
        RepositoryManager.getInstance().setIsInPlayView(true)
        //清除播放器状态
        RepositoryManager.getInstance().clearCameraOpenStatus()
    }

    fun viewBack() {
        if (isPreview) {
            PreviewAnalysisLog.onDestroy(isEzPlay)
        } else {
            PlaybackAnalysisLog.onDestroy()
        }
        RepositoryManager.getInstance().setIsInPlayView(false)
    }
}
