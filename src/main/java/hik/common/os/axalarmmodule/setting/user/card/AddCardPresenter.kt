/*
 * Drives card enrolment for one device. addCard sends an "enter" command under a new task id, then
 * starts a 30-second display countdown and polls the task status every 2 seconds on the
 * main-thread handler. A status of "processing" schedules another poll, "success" reports success,
 * and any other status stops the timer and pending messages and reports failure. A failed poll
 * request schedules exitAdd, which sends "exit" for the same task id and closes the view.
 * initUserId must be called first so those handler-driven exits carry the right ids.
 */
package hik.common.os.axalarmmodule.setting.user.card

import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.os.Message

import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.CtrlAddCardReq
import hik.common.os.axalarmmodule.http.req.TaskIdReq
import hik.common.os.axalarmmodule.http.resp.AddCardAsyncResp

import java.util.UUID

class AddCardPresenter(val view: AddCardContract.View, private val deviceId: String): BasePresenter(view), AddCardContract.Presenter {


    /**
     * This is the number of seconds shown to the user. The countdown timer decrements it, and
     * addCard resets it to 30.
     */
    private var time = 30
    var userId: Int? = null
    var parentDeviceId: String? = null
    private var taskId: String? = null

    private val msgTypeQuery = 1
    private val msgTypeTime = 2
    private val msgTypeExit = 3

    private fun getCurrentAddCard() {
        val resp = TaskIdReq()
        resp.taskID = taskId
        subscribeAsync(OtapHelper.getAddCardAsyncInfo(deviceId, resp), object : AXEcoSubscriber<AddCardAsyncResp>(view, showToast = false, deviceSerial = deviceId) {
            override fun onError(e: Throwable) {
                super.onError(e)
                // After a poll error, the presenter waits 2 seconds and then leaves enrolment
                // through exitAdd, using the ids stored by initUserId.
                handler.sendEmptyMessageDelayed(msgTypeExit, 2000)
            }

            override fun onNext(t: AddCardAsyncResp) {
                when (t.status) {
                    "processing" -> handler.sendEmptyMessageDelayed(msgTypeQuery, 2000)
                    "success" -> view.addSuccess()
                    else -> {
                        // This sets the label to "0s" before the failure dialog appears.
                        time = 0
                        view.showTime(time)
                        // Drops pending polls, stops the countdown timer and exits.
                        countDownTimer.cancel()
                        handler.removeCallbacksAndMessages(null)
                        view.addFailed()
                    }
                }
            }

        })
    }

    override fun addCard(userId: Int?, parentDeviceId: String?) {
        // The UUID with its hyphens removed gives a 32-character hex task id. That id ties this
        // enter command, every status poll, and any later exit command together.
        taskId = UUID.randomUUID().toString().replace("-", "")
        val resp = CtrlAddCardReq()
        resp.ctrlMode = "enter"
        resp.taskID = taskId
        resp.userID = userId
        view.showWaitingDialog()
        time = 30
        subscribeAsync(OtapHelper.ctrlAddCardMode(deviceId, resp, parentDeviceId), object : AXEcoSubscriber<Unit>(view, deviceSerial = deviceId) {
            override fun onError(e: Throwable) {
                super.onError(e)
                view.dismissWaitingDialog()
                view.exit()
            }

            override fun onNext(t: Unit) {
                view.dismissWaitingDialog()
                view.showTime(time)
                // The timer starts right away, and the first status poll follows 2 seconds later.
                handler.sendEmptyMessageDelayed(msgTypeTime, 0)
                handler.sendEmptyMessageDelayed(msgTypeQuery, 2000)
            }
        })
    }

    override fun exitAdd(userId: Int?, parentDeviceId: String?) {
        val resp = CtrlAddCardReq()
        resp.ctrlMode = "exit"
        // This reuses the task id from the latest addCard. If addCard never ran, it is null.
        resp.taskID = taskId
        resp.userID = userId
        subscribeAsync(OtapHelper.ctrlAddCardMode(deviceId, resp, parentDeviceId), object : AXEcoSubscriber<Unit>(view, deviceSerial = deviceId) {
            override fun finally_() {
                view.dismissWaitingDialog()
                view.exit()
            }

            override fun onNext(t: Unit) {
            }
        })
    }

    private val countDownTimer = object : CountDownTimer((30 * 1000).toLong(), 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Shows the value and then decrements it. CountDownTimer ticks at start, so the label
            // reads 30s, then 29s, and so on.
            view.showTime(time--)
        }

        override fun onFinish() {
            // Only the counter is reset here. Polling keeps running after the 30 seconds end.
            time = 0
        }
    }

    /**
     * Runs on the main looper, so polls, timer starts and exits all happen on the UI thread in the
     * order they are scheduled.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when {
                msg.what == msgTypeQuery -> getCurrentAddCard()
                msg.what == msgTypeTime -> countDownTimer.start()
                msg.what == msgTypeExit -> exitAdd(userId, parentDeviceId)
            }
        }
    }

    fun initUserId(userId: Int?, parentDeviceId: String?) {
        this.userId = userId
        this.parentDeviceId = parentDeviceId
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears queued polls and exits and stops the timer, so no view callbacks arrive from
        // these sources after destruction.
        handler.removeCallbacksAndMessages(null)
        countDownTimer.cancel()
    }
}
