/*
 * Records playback-page analytics through FlurryReporter: a success or failure result event, plus
 * named timers that run across the page lifecycle. onCreate starts the page timer and, when
 * isEzPlay is true, the timers that ezStartPlay and ezPlaySuccess later submit. ezStartPlay also
 * starts the SDK timers that ezPlaySuccess closes, and onDestroy submits the page timer.
 * BuriedPointCallBackImp calls onCreate, ezStartPlay and onDestroy.
 */
package hik.business.os.convergence.feature.device.play.log

import android.os.SystemClock
import app.misc2.AppCallbacks
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import java.util.EnumMap

object PlaybackAnalysisLog {

    const val MSG_DOWNLOAD_FAIL = 1003

    const val ERROR_INNER_PARAM_NULL = 1005

    const val ERROR_FILE_IO_ERROR = 1006

    /**
     * 没有读写SD卡的权限
     */
    const val ERROR_NO_STORAGE_PERMISSION = 1007

    fun didPlaySuccess() {
        val params: MutableMap<FlurryAnalysisEnum, FlurryAnalysisEnum> = EnumMap(FlurryAnalysisEnum::class.java)
        // Success is logged as enum-to-enum parameters, while failure below uses a string map that
        // carries the error code.
        params[FlurryAnalysisEnum.INFO] = FlurryAnalysisEnum.ON_SUCCESS
        FlurryReporter.logEnumEvent(FlurryAnalysisEnum.PLAYBACK_RESULT, params)
    }

    fun didPlayFail(errorCode: String) {
        val params: EnumMap<FlurryAnalysisEnum, String?> = EnumMap(FlurryAnalysisEnum::class.java)
        params[FlurryAnalysisEnum.ERROR_INFO] = errorCode
        FlurryReporter.logStringMap(FlurryAnalysisEnum.PLAYBACK_RESULT, params)
    }

    /**
     * The page timer always starts; the oblatix timers start only here and are submitted in
     * ezStartPlay and ezPlaySuccess.
     */
    fun onCreate(isEzPlay: Boolean) {
        //统计整个页面耗时
        FlurryReporter.startTimer(FlurryAnalysisEnum.PLAYABCK_PAGE_STAY_TIME)

        if (isEzPlay) {
            FlurryReporter.startTimer(FlurryAnalysisEnum.DEV_ALL_PLAYBACK_DURATION_TRANSFER)
            FlurryReporter.startTimer(FlurryAnalysisEnum.DEV_ALL_PLAYBACK_DURATION)
            FlurryReporter.startTimer(FlurryAnalysisEnum.START_PLAYBACK_BEFORE_DURATION_TIME)
            FlurryReporter.startTimer(FlurryAnalysisEnum.DEV_PLAYBACK_START_DURATION_USE_CACHE)
        }
    }

    fun ezStartPlay(isEzPlay: Boolean) {
        if (isEzPlay) {
            FlurryReporter.submitEvent(FlurryAnalysisEnum.START_PLAYBACK_BEFORE_DURATION_TIME)
            FlurryReporter.submitEvent(FlurryAnalysisEnum.DEV_PLAYBACK_START_DURATION_USE_CACHE)

            FlurryReporter.startTimer(FlurryAnalysisEnum.REMOTE_PLAYBACK_OBLATIX_SDK_DURATION_TIME)

            // Both readings pass the timer's key through AppCallbacks.applyEventFilter and compare
            // it against the current elapsedRealtime. The extra SDK timer starts only when at
            // least one result is nonzero.
            val transferElapsed = AppCallbacks.applyEventFilter(FlurryAnalysisEnum.DEV_ALL_PLAYBACK_DURATION_TRANSFER.key, null)
                .calculateDifference(SystemClock.elapsedRealtime())
            val allElapsed = AppCallbacks.applyEventFilter(FlurryAnalysisEnum.DEV_ALL_PLAYBACK_DURATION.key, null)
                .calculateDifference(SystemClock.elapsedRealtime())
            if (transferElapsed != 0L || allElapsed != 0L) {
                FlurryReporter.startTimer(FlurryAnalysisEnum.DEV_REMOTE_PLAYBACK_OBLATIX_SDK_DURATION_TIME)
            }
        }
    }

    fun ezPlaySuccess(siteDeviceModel: SiteDeviceModel?) {
        // A null model takes the non-hosted branch. Hosted devices submit the transfer timer and
        // other devices submit the overall timer, each only when its calculateDifference result is
        // positive.
        if (siteDeviceModel != null && siteDeviceModel.isHosted) {
            if (AppCallbacks.applyEventFilter(FlurryAnalysisEnum.DEV_ALL_PLAYBACK_DURATION_TRANSFER.key, null
                ).calculateDifference(SystemClock.elapsedRealtime()) > 0
            ) {
                FlurryReporter.submitEvent(FlurryAnalysisEnum.DEV_ALL_PLAYBACK_DURATION_TRANSFER)
            }
        } else {
            if (AppCallbacks.applyEventFilter(FlurryAnalysisEnum.DEV_ALL_PLAYBACK_DURATION.key, null
                ).calculateDifference(SystemClock.elapsedRealtime()) > 0
            ) {
                FlurryReporter.submitEvent(FlurryAnalysisEnum.DEV_ALL_PLAYBACK_DURATION)
            }
        }
        //oblatix SDK耗时
        FlurryReporter.submitEvent(FlurryAnalysisEnum.REMOTE_PLAYBACK_OBLATIX_SDK_DURATION_TIME)
        // Both SDK timers are submitted whichever branch above ran.
        FlurryReporter.submitEvent(FlurryAnalysisEnum.DEV_REMOTE_PLAYBACK_OBLATIX_SDK_DURATION_TIME)
    }


    /**
     * BuriedPointCallBackImp.viewBack calls this with no isEzPlay check, which matches onCreate
     * starting the page timer in every case.
     */
    fun onDestroy() {
        //统计整个页面停留时间
        FlurryReporter.submitEvent(FlurryAnalysisEnum.PLAYABCK_PAGE_STAY_TIME)
    }
}
