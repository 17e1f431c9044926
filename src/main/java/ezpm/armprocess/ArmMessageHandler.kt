/*
 * Runs the arm dialog's UI reactions on the handler's thread, keyed by msg.what: a one-second
 * countdown shown in the fragment, toasts for arm and disarm results, refreshing or showing arm
 * status, and the combined result of an extended-mode arm. On every message it reads the
 * presenter's flag, deviceId, handler, context and fragment. Each result branch ends by calling
 * dismissAndDestroy on the fragment. Countdown ticks reschedule themselves through
 * presenter.handler and keep the remaining seconds in presenter.lastStatus. Codes without a
 * branch, such as 5, are ignored.
 */
package ezpm.armprocess

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.View
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.main.ArmProcessPresenter
import app.util4.AppLogger
import ezpm.device7.DevTypeCodes

class ArmMessageHandler(private val presenter: ArmProcessPresenter) : Handler() {
    @SuppressLint("CheckResult", "SetTextI18n")
    override fun handleMessage(msg: Message) {
        val authType = presenter.flag
        val deviceId = presenter.deviceId
        val handler = presenter.handler
        val context = presenter.context
        val fragment = presenter.fragment
        when (msg.what) {
            1 -> {//更新时间显示
                // msg.obj must be an Int; a tick carrying 3 shows 3, stores 3 in lastStatus and
                // posts 2 one second later, continuing until a tick carrying 0 stores 0 and posts
                // nothing more.
                val remainTime = msg.obj as Int
                fragment.showTime(remainTime)
                if (remainTime > 0) {
                    presenter.lastStatus = remainTime
                    val nextRemainTime = msg.obj as Int - 1
                    val message = Message()
                    message.what = 1
                    message.obj = nextRemainTime
                    handler?.sendMessageDelayed(message, 1000)
                } else {
                    presenter.lastStatus = 0
                }
            }
            // Starts the countdown: the first value is shown at once and the next tick, one lower,
            // is posted after one second, so a start value of 30 is followed by a what=1 message
            // carrying 29.
            0 -> {
                //显示时间
                fragment.dismissWaitingDialog()
                AppLogger.logDebug("显示时间:false")
                // fragment.binding must be set before this message arrives, or the !! throws.
                fragment.binding!!.tvTime.visibility = View.VISIBLE
                presenter.lastStatus = msg.obj as Int
                fragment.showTime(presenter.lastStatus ?: 0)

                val nextRemainTime = msg.obj as Int - 1
                val message = Message()
                message.what = 1
                message.obj = nextRemainTime
                handler?.sendMessageDelayed(message, 1000)
            }
            2 -> {//布防失败
                val warningInfo = msg.obj as String
                if (!TextUtils.isEmpty(warningInfo)) {
                    // A non-empty obj is appended on a new line after the generic failure text,
                    // and an empty string shows only the generic text; obj must be a non-null
                    // String for the cast to succeed.
                    fragment.showToast(context.getString(R.string.arm_fail) + "\r\n" + msg.obj as String)
                } else {
                    fragment.showToast(R.string.arm_fail)
                }
                fragment.dismissAndDestroy()
            }
            3 -> {//布防成功
                fragment.showToast(R.string.arm_success)
                // The same DevTypeCodes(2001) post on the default EventBus also follows a disarm
                // success, and follows an extended-mode arm unless flag is 2.
                org.greenrobot.eventbus.EventBus.getDefault().post(DevTypeCodes(2001))
                //这个时候其实需要重新刷新首页布撤防状态
                com.alibaba.android.arouter.launcher.ARouter.getInstance()
                // The Axiom2Service is looked up through ARouter; if none is found, the home
                // refresh is skipped.
                val provider = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(Axiom2Service::class.java) as Axiom2Service?
                provider?.refreshHCHome(deviceId, 1)

                ArmProcessPresenter.updateLocalArmStatus(presenter, false)
                fragment.dismissAndDestroy()
            }
            4 -> {//布防失败
                fragment.showToast(R.string.arm_fail)
                fragment.dismissAndDestroy()
            }
            6 -> {//撤防成功
                val string = context.getString(R.string.subsystem_disarmed)
                fragment.showToast(string)
                org.greenrobot.eventbus.EventBus.getDefault().post(DevTypeCodes(2001))
                fragment.dismissAndDestroy()
            }
            7 -> {//刷新布防状态
                // Subsystem ids -1 and -2 refresh the status of several subsystems, while any
                // other id refreshes a single one; both calls pass false.
                if (presenter.subSysId == -1 || presenter.subSysId == -2) {
                    presenter.requestArmStatusForSubSystems(false)
                } else {
                    presenter.requestArmStatusForSubSystem(false)
                }
            }
            8 -> {//显示布防状态
                var status = msg.obj as String
                AppLogger.logDebug("显示状态:false,status=$status")
                fragment.binding!!.tvStatus.visibility = View.VISIBLE
                fragment.binding!!.tvStatus.text = status
            }
            9 -> {//扩充模式布防结果
                // A non-empty tempList counts as failure; the error strings come from
                // presenter.cache, whose values are each iterated as a list of strings, with
                // duplicates dropped in first-seen order.
                if (presenter.tempList.size != 0) {
                    val failList = StringBuilder()
                    failList.append(context.getString(R.string.arm_fail))
                    val temps: MutableList<String> = ArrayList()
                    for ((_, error) in presenter.cache) {
                        for (err in error) {
                            if (temps.contains(err)) {
                                continue
                            }
                            temps.add(err)
                        }
                    }
                    for ((pos, t) in temps.withIndex()) {
                        // Only indices 0 to 10 can add a line, so at most eleven errors are
                        // listed; with fifteen distinct errors, the twelfth appends "..." and ends
                        // the loop. An error already contained anywhere in the text built so far,
                        // including the failure header, is skipped.
                        if (pos > 10) {
                            failList.append("...")
                            break
                        } else if (!failList.contains(t)) {
                            failList.append("\r\n")
                            failList.append(t)
                        }
                    }
                    fragment.showToast(failList.toString())
                    // A flag of 2 suppresses the EventBus post on both failure and success.
                    if (authType != 2) {
                        org.greenrobot.eventbus.EventBus.getDefault().post(DevTypeCodes(2001))
                    }
                } else {
                    //成功
                    if (authType == 2) {
                        // Both success branches show the same toast and differ only in the
                        // EventBus post.
                        fragment.showToast(R.string.arm_success)
                    } else {
                        fragment.showToast(R.string.arm_success)
                        org.greenrobot.eventbus.EventBus.getDefault().post(DevTypeCodes(2001))
                    }
                    ArmProcessPresenter.updateLocalArmStatus(presenter, false)
                    //这个时候其实需要重新刷新首页布撤防状态
                    com.alibaba.android.arouter.launcher.ARouter.getInstance()
                    val provider = com.alibaba.android.arouter.launcher.ARouter.getInstance().navigation(Axiom2Service::class.java) as Axiom2Service?
                    provider?.refreshHCHome(deviceId, 1)
                }
                // The fragment is dismissed whether the extended-mode arm failed or succeeded.
                fragment.dismissAndDestroy()
            }
        }
    }
}
