/*
 * Reads the device's answer while a PIR camera capture is being polled. On "completed", the
 * pictures are shown: two camera pictures are decoded in parallel and passed on together, a single
 * picture with a camera position is decoded, and one without a position is loaded by Glide
 * straight into the view. On "executing", the countdown starts once and the next poll is scheduled
 * two seconds later. Any other status returns the screen to its start state, with a toast when the
 * status is abnormal. Decoded bitmaps reach the view through PircamCaptureCallback.
 */
package app.axiom2.zonetest

import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.http.bean.QueryPircamCaptureResp
import com.hikvision.hikconnect.axiom2.setting.zone.test.PircamCaptureTestActivity
import com.hikvision.hikconnect.axiom2.setting.zone.test.PircamCaptureTestPresenter
import app.task.dispatch.BackgroundTask
import app.textfield.DispatchAdapter
import ezpm.dispatch17.CallbackAdapter
import ezpm.qrscan.DispatchLambda
import dynamite.DialogTaskState
import ezpm.subscriber.BaseISAPISubscriber
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class PircamQueryCallback(
    private val presenter: PircamCaptureTestPresenter,
    activity: PircamCaptureTestActivity
) : BaseISAPISubscriber<QueryPircamCaptureResp>(activity) {

    /**
     * A failed query also resets the screen to its start state so that a new capture can begin.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.view.showStart()
        presenter.view.dismissWaitingDialog()
    }

    override fun onNext(t: QueryPircamCaptureResp) {
        val activity = presenter.view
        activity.dismissWaitingDialog()
        if (t.status == "completed") {
            val size = t.pictureInfoList?.size ?: 0
            // More than one picture means a two-camera device; one picture or none takes the
            // single path.
            if (size > 1) {
                // Multi camera
                val leftB64 = t.pictureInfoList?.find { it.picture != null && it.cameraPosition == presenter.leftDirection}?.picture
                val rightB64 = t.pictureInfoList?.find { it.picture != null && it.cameraPosition == presenter.rightDirection }?.picture
                
                // If either side is missing, nothing is shown, although showStart below still
                // runs.
                if (leftB64 != null && rightB64 != null) {
                    val leftObs = Observable.fromCallable(BackgroundTask(18,presenter,leftB64)).subscribeOn(
                        Schedulers.io()).observeOn(
                        Schedulers.io())
                    val rightObs = Observable.fromCallable(BackgroundTask(18,presenter,rightB64)).subscribeOn(
                        Schedulers.io()).observeOn(
                        Schedulers.io())
                    // zip emits only once both decodes finish, so the view gets one combined
                    // result.
                    val combined = Observable.zip(leftObs, rightObs,DispatchAdapter(20))
                    activity.showWaitingDialog()
                    presenter.subscribeAsync(combined,PircamCaptureCallback(presenter, activity,1))
                }
            } else {
                // Single camera
                val rawB64 = t.pictureInfoList
                // An empty or null list leaves the picture area unchanged.
                if(!rawB64.isNullOrEmpty()){
                    val info = t.pictureInfoList?.firstOrNull()
                    if (info != null && info.cameraPosition !=null) {
                        val cameraPosition = info?.cameraPosition
                        val b64 = info.picture
                        val obs = Observable.fromCallable(BackgroundTask(18,presenter,b64)).map(CallbackAdapter(
                            DispatchLambda(9,presenter,cameraPosition),21))
                        presenter.subscribeAsync(obs,PircamCaptureCallback(presenter, activity,0))
                    }else{
                        val b64 = info?.picture
                        // The click listener later opens the detail page with this value.
                        activity.taskId = b64
                        activity.setPictureSize(false)
                        // The previous captureBitmap is recycled and cleared before this picture
                        // loads.
                        DialogTaskState.captureBitmap?.recycle()
                        DialogTaskState.captureBitmap = null
                        activity.binding.lyPicture.visibility = View.VISIBLE
                        activity.binding.ivGuide.visibility = View.GONE
                        activity.showWaitingDialog()
                        Glide.with(activity)
                            .load(b64)
                            .listener(PircamPictureLoadListener(activity))
                            .apply(RequestOptions.centerInsideTransform())
                            .into(activity.binding.ivPicture)
                    }
                }
            }
            activity.showStart()
        } else {
            // The handler's message 0, sent after 2000 ms, drives the next poll. The countdown
            // starts only if none is running yet, and a missing remain time counts as 0.
            if (t.status == "executing") {
                // Setup timer
                if (activity.countDownTimer == null) {
                    val time = t.remainTime
                    activity.showTimeCountDown(time ?: 0)
                }
                // Poll every 2 seconds
                presenter.handler.sendEmptyMessageDelayed(0, 2000)
            } else {
                // Any status other than these three ends the capture without a message.
                if (t.status == "abnormal") {
                    activity.showToast(R.string.ax2_pircamcapfail)
                }
                activity.showStart()
            }
        }
    }
}
