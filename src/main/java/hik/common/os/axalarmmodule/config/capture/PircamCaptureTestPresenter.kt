/*
 * Runs a capture test on a PIR camera sub-device and shows the resulting picture. startCapture
 * sends a capture request under a new task id, saves that id through AlarmUtil, then polls the
 * task. getPircamCapture resumes polling for a saved id. queryCapture re-arms itself through the
 * main-looper handler every 2 seconds while the status is executing. On completion it downloads
 * one or two pictures with Glide and joins them side by side into one bitmap for the view. taskId
 * is the shared state that every query reads, and onDestroy drops pending polls.
 */
package hik.common.os.axalarmmodule.config.capture

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message

import com.bumptech.glide.Glide

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.cache.memory.AXEcoDataManager
import hik.common.os.axalarmmodule.cache.memory.AlarmDeviceRuntimeRegistry
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.CapturePircamReq
import hik.common.os.axalarmmodule.http.resp.CapturePircamResp
import hik.common.os.axalarmmodule.http.resp.QueryPircamCaptureResp
import hik.common.os.axalarmmodule.utils.AlarmUtil

import java.util.UUID

class PircamCaptureTestPresenter(
    private val deviceId: DeviceId,
    val subSerial: String,
    val context: Context,
    val view: PircamCaptureTestContract.View
) : BasePresenter(view), PircamCaptureTestContract.Presenter {

    /**
     * Values matched against each picture's cameraPosition in query results; anything else counts
     * as neither side.
     */
    private val LEFT = "left"
    private val RIGHT = "right"

    /**
     * Id of the current capture task, set by getPircamCapture or startCapture and sent by every
     * queryCapture, including the delayed ones from the handler.
     */
    private var taskId: String? = null
    /**
     * Resolved on first use from the device serial; only its userName is read here, with an empty
     * string when null.
     */
    private val dataManager: AXEcoDataManager by lazy {
        AlarmDeviceRuntimeRegistry.dataManager(deviceId.deviceSerial)
    }

    override fun getPircamCapture() {
        // Reads back the id saved by an earlier startCapture for this user, device and sub-device;
        // when it is null no dialog is shown and no polling starts.
        taskId = AlarmUtil.getCaptureTaskId(
            context,
            dataManager.userName ?: "",
            deviceId.deviceSerial,
            subSerial)
        taskId?.let {
            view.showWaitingDialog()
            queryCapture()
        }
    }

    /**
     * Serves as the poll timer: every message, whatever its what value, triggers another
     * queryCapture on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            queryCapture()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes pending delayed polls so that no query fires after the presenter is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    override fun startCapture() {
        view.showWaitingDialog()
        val req = CapturePircamReq()
        // The random UUID with its four dashes removed leaves 32 hex characters, used as the
        // device-side task id.
        taskId = UUID.randomUUID().toString().replace("-", "")
        req.taskID = taskId
        req.childDevID = subSerial
        val single = OtapHelper.ctrlPircamCapture(deviceId.deviceSerial, req)
        single.subscribeAsync(
            object : AXEcoSubscriber<CapturePircamResp>(
                view,
                deviceSerial = deviceId.deviceSerial) {
                override fun onNext(t: CapturePircamResp) {
                    // Starts the countdown only once, from the device's task duration, or 0 when
                    // that is absent.
                    if (!view.isTimeCountDown()) {
                        view.showTimeCountDown(t.taskDurationTime ?: 0)
                    }
                    // Saving the id lets a later getPircamCapture resume polling this task.
                    AlarmUtil.saveCaptureTaskId(context,
                        dataManager.userName ?: "",
                        deviceId.deviceSerial,
                        taskId!!,
                        subSerial)
                    queryCapture()
                }

                override fun finally_() {
                    view.dismissWaitingDialog()
                }
            })
    }

    private fun queryCapture() {
        val req = CapturePircamReq()
        req.taskID = taskId
        val single = OtapHelper.queryPircamCapture(deviceId.deviceSerial, req)

        single.subscribeAsync(
            object : AXEcoSubscriber<QueryPircamCaptureResp>(
                view, deviceSerial = deviceId.deviceSerial) {
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.dismissWaitingDialog()
                    view.showStart()
                }

                override fun onNext(t: QueryPircamCaptureResp) {
                    view.dismissWaitingDialog()
                    // Completed with two or more pictures: the first left and first right entries
                    // that have a URL are chosen, and if either is missing nothing is downloaded.
                    // For example, [left, right] calls downloadTwoPicture and [right] alone calls
                    // downloadOnePicture(url, "right").
                    if (t.status == "completed") {
                        if ((t.pictureInfoList?.size ?: 0) > 1) {
                            val leftPictureUrl = t.pictureInfoList?.firstOrNull {
                                it.picture != null && it.cameraPosition == LEFT
                            }?.picture
                            val rightPictureUrl = t.pictureInfoList?.firstOrNull {
                                it.picture != null && it.cameraPosition == RIGHT
                            }?.picture

                            leftPictureUrl?.let { leftUrl ->
                                rightPictureUrl?.let { rightUrl ->
                                    downloadTwoPicture(leftUrl, rightUrl)
                                }
                            }

                        } else if (!t.pictureInfoList.isNullOrEmpty()) {
                            val pictureInfoDto = t.pictureInfoList?.firstOrNull()
                            if (pictureInfoDto?.cameraPosition != null) {
                                pictureInfoDto.picture?.let { picture ->
                                    downloadOnePicture(picture,
                                        pictureInfoDto.cameraPosition!!)
                                }
                            } else {
                                // A single picture with no camera position is passed to the view
                                // unchanged, which may be a null URL.
                                view.showPicture(pictureInfoDto?.picture)
                            }
                        }
                        view.showStart()
                        return
                    }
                    if (t.status == "executing") {
                        if (!view.isTimeCountDown()) {
                            view.showTimeCountDown(t.remainTime ?: 0)
                        }
                        // While executing, the dialog stays dismissed and the start control stays
                        // hidden; the next poll runs 2000 ms later.
                        handler.sendEmptyMessageDelayed(0, 2000)
                        return
                    } else if (t.status == "abnormal") {
                        view.showToast(R.string.ax2_pircamcapfail)
                    }
                    // Every other status, including abnormal after its toast, returns the view to
                    // the start state.
                    view.showStart()
                }
            })


    }

    // Draws the picture on its camera side and fills the other half with the default image
    private fun downloadOnePicture(picUrl: String, position: String) {
        requestPicture(picUrl).map {
            // The output is twice the picture's width. For example, a 640x480 picture gives a
            // 1280x480 bitmap.
            val result = Bitmap.createBitmap(it!!.width * 2, it.height, it.config)
            val canvas = Canvas(result)

            // The default image is scaled from its full bounds into whichever half the picture
            // does not cover.
            var rectSrcDefault =
                    BitmapFactory.decodeResource(context.resources,
                        R.drawable.ax2_pircam_capture_default)
            val rect = Rect(0, 0, rectSrcDefault.width, rectSrcDefault.height)
            // LEFT draws the picture at x=0, and the default fills x from width to 2×width. Any
            // other position draws the picture in the right half, and the default fills the left
            // half.
            val rectF = if (position == LEFT) {
                canvas.drawBitmap(it, (0).toFloat(), 0f, null)
                Rect(it.width,
                    0,
                    it.width * 2,
                    it.height)
            } else {
                canvas.drawBitmap(it, it.width * 1f, 0f, null)
                Rect(0,
                    0,
                    it.width,
                    it.height)

            }
            canvas.drawBitmap(rectSrcDefault, rect, rectF, null)
            return@map result
        }.subscribeAsync(
            object : AXEcoSubscriber<Bitmap>(view, deviceSerial = deviceId.deviceSerial) {
                override fun onNext(t: Bitmap) {
                    view.showPicture(t)
                }
            })
    }

    private fun downloadTwoPicture(left: String, right: String) {
        // Both downloads run on Schedulers.io(), and zip waits for both. The left picture's size sets the
        // canvas. The right picture is drawn unscaled at that width, so a different size is
        // clipped or leaves a gap.
        Observable.zip(requestPicture(left).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io()),
            requestPicture(right).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())) { t1: Bitmap, t2: Bitmap ->
                val result = Bitmap.createBitmap(t1.width * 2, t1.height, t1.config)
                val canvas = Canvas(result)
                canvas.drawBitmap(t1, (0).toFloat(), 0f, null)
                canvas.drawBitmap(t2, t1.width * 1f, 0f, null)
                result
            }.apply {
            // apply runs while the chain is assembled, so the dialog shows before either download
            // starts; finally_ dismisses it.
            view.showWaitingDialog()
        }.subscribeAsync(
            object : AXEcoSubscriber<Bitmap>(view, deviceSerial = deviceId.deviceSerial) {
                override fun onNext(t: Bitmap) {
                    view.showPicture(t)
                }

                override fun finally_() {
                    view.dismissWaitingDialog()
                }
            }
        )
    }

    /**
     * Glide's submit().get() blocks until the bitmap loads, so the callable must run off the main
     * thread. A load failure surfaces as the Observable's error.
     */
    private fun requestPicture(url: String): Observable<Bitmap> = Observable.fromCallable {
        Glide.with(context)
            .asBitmap()
            .load(url).submit().get()
    }
}
