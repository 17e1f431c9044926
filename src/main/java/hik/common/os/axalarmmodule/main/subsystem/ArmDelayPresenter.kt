/*
 * Runs the screen that arms or disarms alarm subsystems on one device, then follows an arming run
 * until every subsystem has settled. arm and disarm each send one request. On success they show a
 * toast, push the new state through notifySubSystemStatusChanged and close the view, and disarm
 * also logs an event. getSubSystemArmStatus polls the device in one of two modes: with armProcess
 * true it follows each subsystem's arm state, and otherwise it follows the largest remaining exit
 * delay. A main-looper Handler runs the one-second countdown ticks, the two-second re-polls and
 * the result display, and it shares the presenter's mutable lists and delayTime with the response
 * callbacks. onDestroy drops every pending handler message.
 */
package hik.common.os.axalarmmodule.main.subsystem

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.os.Message
import app.helpers.CommonHelpers
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.model.EventLogObj
import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.cache.memory.DataListenerManager
import hik.common.os.axalarmmodule.common.base.BasePresenter
import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.constant.ArmWay
import hik.common.os.axalarmmodule.constant.SubStatusEnum
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.req.OperateSubSystemReq
import hik.common.os.axalarmmodule.http.req.SearchSubSystemArmReq
import hik.common.os.axalarmmodule.http.resp.ArmResp
import hik.common.os.axalarmmodule.http.resp.SubSystemArmStatusResp
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependencies
import hik.common.os.axalarmmodule.main.kmp.domain.AlarmMainKmpDependenciesProvider
import hik.common.os.axalarmmodule.main.kmp.store.SubsystemArmStatusUpdater
import hik.common.os.axalarmmodule.main.model.SubsysInfo
import kotlin.math.abs

/**
 * finishedIds, errorIds, armResultList and faultList are only ever appended to, so results build
 * up over every poll this instance makes. unfinishIds is cleared and refilled on each response.
 */
class ArmDelayPresenter(
    val view: ArmDelayContract.View,
    val context: Context,
    val armType: String,
    private val deviceId: DeviceId
) : BasePresenter(view), ArmDelayContract.Presenter {

    /**
     * Resolved on first use, which is the first time a subsystem name is looked up for a result
     * line.
     */
    private val kmpDependencies: AlarmMainKmpDependencies by lazy {
        AlarmMainKmpDependenciesProvider.provide()
    }

    /**
     * Filled once, from the first armProcess-mode response to a query made with ids == null. arm
     * and disarm use it to know which subsystems to notify when they were called with null ids, so
     * without such a prior query they notify nothing.
     */
    private var allSubSystemList: MutableList<Int>? = null
    private var armFailed = false

    /**
     * Worked example: the countdown shows 25 and the server reports 27, so |25 - 27| = 2 <= 3 and
     * the countdown is left alone. If the server reports 30, the difference is 5 and the countdown
     * is reset to 30.
     */
    private val delayTimeOffset = 3  //因服务器计时不准，延时等待的时间与两次查询的延时时间之差在3s内则不更新延时
    private val finishedIds = mutableListOf<Int>() //已查询到arming状态的SubSytemId
    /**
     * Each re-poll message passes this same list as the ids to query, and each response then
     * refills it.
     */
    private val unfinishIds = mutableListOf<Int>()  //未收到arming状态的SubSytemId

    /**
     * Whether this is empty when no subsystem is still pending decides between the success toast
     * and the failure toast.
     */
    private var errorIds = mutableListOf<Int>() //arming出错的SubSytemId
    private val armResultList = mutableListOf<String>()   //显示界面布防结果的消息体

    /**
     * Deduplicated across polls. At most ten entries are shown in the failure toast.
     */
    private val faultList = mutableListOf<String>() //布防失败的原因

    /**
     * Picks the polling mode. true follows the armStatus of each subsystem, and null or false
     * follows exitDelayTime.
     */
    private var armProcess: Boolean? = null
    /**
     * Stays null until a countdown first starts. Each tick lowers it by one locally, and a poll
     * replaces it only when the server value differs by more than delayTimeOffset.
     */
    private var delayTime: Int? = null

    /**
     * Four distinct what codes. The arm-status and subsystem-status queries lead to the same call
     * and differ only in which polling mode schedules them.
     */
    private val armResultMsgType = 1
    private val timeCountDownMsgType = 2
    private val queryArmStatusMsgType = 3
    private val querySubSystemStatusMsgType = 4

    /**
     * Set to false only when the first armProcess response reports no exit delay. finally_ then
     * keeps the waiting dialog up.
     */
    private var dismissLoading = true

    /**
     * Bound to the main looper, so ticks, re-polls and result updates all reach the view on the
     * main thread.
     */
    private val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                armResultMsgType -> {
                    view.showArmResult(armResultList.joinToString("\n"))
                }

                // Re-queries only the subsystems that were still pending in the last response. The
                // request copies the list, see the assigned branch below.
                queryArmStatusMsgType -> getSubSystemArmStatus(unfinishIds)
                timeCountDownMsgType -> {
                    // Elvis binds tighter than >, so this reads (delayTime ?: 0) > 0. From 2, a
                    // tick shows 1 and reschedules itself. The next tick shows 0 and stops. A null
                    // delayTime shows 0 and schedules nothing.
                    if (delayTime ?: 0 > 0)
                        delayTime = delayTime!!.minus(1)
                    view.showTimeCountDown(delayTime ?: 0)
                    if (delayTime ?: 0 > 0)
                        sendEmptyMessageDelayed(timeCountDownMsgType, 1000)
                }
                querySubSystemStatusMsgType -> getSubSystemArmStatus(unfinishIds)
            }

        }
    }

    /**
     * An empty id list returns early, so neither the store nor the listeners get an update.
     */
    private fun notifySubSystemStatusChanged(ids: List<Int>, status: SubStatusEnum) {
        if (ids.isEmpty()) return

        // Only a disarm clears the alarm flag to false. For armed states alarm is left null and
        // name is always null.
        val subsysList = ids.map {
            SubsysInfo(
                id = it,
                status = status,
                name = null,
                alarm = if (status == SubStatusEnum.disarm) false else null
            )
        }
        // Updates the shared KMP store by its kmp device id first, then notifies in-memory
        // listeners by the device serial.
        SubsystemArmStatusUpdater.update(deviceId.kmpDeviceId, subsysList)
        DataListenerManager.notifySubSystemStatusUpdate(subsysList, deviceId.deviceSerial)
    }

    override fun arm(ids: List<Int>?) {
        val req = OperateSubSystemReq().build(ids, armType)

        // The dialog opens before the request and is closed on both onNext and onError.
        view.showWaitingDialog()
        OtapHelper.arm(
            deviceId.deviceSerial,
            req
        )
            .subscribeAsync(object :
                AXEcoSubscriber<ArmResp>(view, deviceSerial = deviceId.deviceSerial) {
                // Any armType other than ArmWay.AWAY.value is treated as stay when the new state
                // is reported.
                override fun onNext(t: ArmResp) {
                    view.dismissWaitingDialog()
                    view.showToast(R.string.ax_alarm_arm_success)
                    // Explicit ids take priority. With null ids the cached full list is used if
                    // present, and the view exits either way.
                    if (ids != null) {
                        notifySubSystemStatusChanged(
                            ids,
                            if (armType == ArmWay.AWAY.value) SubStatusEnum.away else SubStatusEnum.stay
                        )
                    } else if (allSubSystemList != null) {
                        notifySubSystemStatusChanged(
                            allSubSystemList!!,
                            if (armType == ArmWay.AWAY.value) SubStatusEnum.away else SubStatusEnum.stay
                        )
                    }
                    view.exit()
                }

                // Keeps the base subscriber's error handling, then closes only the dialog. The
                // screen stays open.
                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.dismissWaitingDialog()
                }
            })
    }

    override fun disarm(ids: List<Int>?) {
        view.showWaitingDialog()
        val mObj = OperateSubSystemReq().build(ids)
        OtapHelper.disarm(
            deviceId.deviceSerial,
            mObj
        )
            .subscribeAsync(object :
                AXEcoSubscriber<Unit>(view, deviceSerial = deviceId.deviceSerial) {
                override fun onNext(t: Unit) {
                    view.dismissWaitingDialog()
                    view.showToast(R.string.ax_alarm_disarm_success)
                    if (ids != null) {
                        // An event is logged only for explicit ids. One id logs a single-point
                        // disarm, two or more log a batch disarm, and an empty list logs nothing.
                        // The status notification below still runs.
                        if (ids.size == 1) {
                            val serviceEvent = CommonHelpers.getRouterProvider(
                                AlarmModuleService::class.java,
                                "navigation(...)"
                            ) as AlarmModuleInterface
                            serviceEvent.eventLog(
                                deviceId.deviceSerial,
                                "AX_REQUEST_EVENT_POINT_DISARM",
                                1,
                                JsonUtils.toJson(
                                    EventLogObj.CustomInfo().apply {
                                        subSystemList = ids.map {
                                            EventLogObj.SubSystemObj()
                                                .apply {
                                                    // The list holds exactly one element here, so
                                                    // firstOrNull() is that element's id.
                                                    subSystemId = ids.firstOrNull()
                                                    subSystemName = "Area"
                                                }
                                        }.toMutableList()
                                    }
                                )
                            )
                        } else if (ids.size >= 1) {
                            val serviceEvent = CommonHelpers.getRouterProvider(
                                AlarmModuleService::class.java,
                                "navigation(...)"
                            ) as AlarmModuleInterface
                            serviceEvent.eventLog(
                                deviceId.deviceSerial,
                                "AX_REQUEST_EVENT_POINT_BATCH_DISARM",
                                1,
                                JsonUtils.toJson(
                                    EventLogObj.CustomInfo().apply {
                                        subSystemList = ids.map {
                                            EventLogObj.SubSystemObj().apply {
                                                subSystemId = it
                                                subSystemName = "Area"
                                            }
                                        }.toMutableList()
                                    }
                                )
                            )
                        }
                    }
                    // Same fallback as in arm: the explicit ids, else the cached full list, else
                    // no notification.
                    if (ids != null) {
                        notifySubSystemStatusChanged(ids, SubStatusEnum.disarm)
                    } else if (allSubSystemList != null) {
                        notifySubSystemStatusChanged(allSubSystemList!!, SubStatusEnum.disarm)
                    }
                    view.exit()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    view.dismissWaitingDialog()
                }
            })
    }

    /**
     * Queries arm status and reacts according to the stored armProcess mode. It is also the target
     * of every re-poll message, so one call can start a chain of 2 s polls that ends only when
     * nothing is pending, on error, or when onDestroy clears the handler.
     */
    override fun getSubSystemArmStatus(
        ids: List<Int>?,
        init: Boolean, armProcess: Boolean?
    ) {
        // A null armProcess leaves the stored mode as it was.
        if (armProcess != null)
            this.armProcess = armProcess
        // Only the first call opens the dialog. finally_ closes it unless dismissLoading was
        // cleared.
        if (init)
            view.showWaitingDialog()

        // A null ids queries every subsystem with mode "all". Otherwise it queries just the listed
        // ids with mode "assigned".
        val mObj = SearchSubSystemArmReq().apply {
            if (ids == null) {
                operationMode = "all"
            } else {
                operationMode = "assigned"
                // Copies the ids because re-polls pass the live unfinishIds, which the response
                // handler clears and refills.
                calibrationObjectIDList = mutableListOf<Int>().apply { addAll(ids) }
            }
        }
        OtapHelper.searchSubSystemArmStatus(
            deviceId.deviceSerial,
            mObj
        )
            .subscribeAsync(
                object :
                    AXEcoSubscriber<List<SubSystemArmStatusResp>>(
                        view,
                        deviceSerial = deviceId.deviceSerial
                    ) {
                    override fun onNext(t: List<SubSystemArmStatusResp>) {
                        // The armProcess branch: it follows the armStatus of each subsystem.
                        if (this@ArmDelayPresenter.armProcess == true) {
                            // Polls pass non-null ids, so only a first full query can fill the
                            // cache.
                            if (ids == null && allSubSystemList == null) {
                                allSubSystemList = mutableListOf()
                                t.forEach {
                                    if (it.subSystemID != null)
                                        allSubSystemList?.add(it.subSystemID!!)
                                }
                            }
                            //获取当前最大的exitDelayTime
                            var maxExitDelayTime = 0
                            // An empty response gives null here and leaves the maximum at 0.
                            t.maxByOrNull {
                                it.exitDelayTime ?: 0
                            }?.let {
                                maxExitDelayTime = it.exitDelayTime ?: 0
                            }
                            // The countdown is restarted when none has started yet or when the
                            // server drifts beyond the offset. Example: first response with max 30
                            // sets delayTime to 30, shows 30, and the first tick a second later
                            // shows 29.
                            if (delayTime == null || abs(delayTime!! - maxExitDelayTime) > delayTimeOffset || (delayTime == null && maxExitDelayTime == 0)) {
                                // A first response with no delay keeps the dialog open and starts
                                // no countdown.
                                if (delayTime == null && maxExitDelayTime == 0) {
                                    dismissLoading = false
                                } else {
                                    dismissLoading = true
                                    delayTime = maxExitDelayTime
                                    view.showTimeCountDown(delayTime ?: 0)
                                    view.showArm()
                                    // Clears every pending tick and re-poll before scheduling the
                                    // new tick. The re-poll for pending subsystems is queued
                                    // further down, after this clear, so it survives.
                                    handler.run {
                                        removeCallbacksAndMessages(null)
                                        sendEmptyMessageDelayed(timeCountDownMsgType, 1000)
                                    }
                                }
                            }
                            // Subsystems no longer in the "arming" state
                            val armingList =
                                t.filter {
                                    it.armStatus != "arming"
                                }
                            // Rebuilt on every response, so the next poll asks only for subsystems
                            // still reported as "arming".
                            unfinishIds.let {
                                it.clear()
                                it.addAll(t.filter {
                                    it.armStatus == "arming" && it.subSystemID != null
                                }.map {
                                    it.subSystemID!!
                                })
                            }
                            val list = mutableListOf<Int>()
                            // Entries without an id are skipped. Their faults, and those of every
                            // other settled subsystem, go into faultList without duplicates.
                            armingList.forEach {
                                if (it.subSystemID == null)
                                    return@forEach
                                val fault = it.getFaultText(context)
                                fault.forEach {
                                    if (!faultList.contains(it)) {
                                        faultList.add(it)
                                    }
                                }
                                // "armFailed" and "disarmed" count as failures. Any other settled
                                // status counts as success. The finishedIds check means each
                                // subsystem adds one result line only, however many polls report
                                // it.
                                when (it.armStatus) {
                                    "armFailed" -> {
                                        armFailed = true
                                        if (!finishedIds.contains(it.subSystemID)) {
                                            armResultList.add(
                                                context.getFormatStringSafely(R.string.ax_alarm_subsystem_arm_fail_format,
                                                    kmpDependencies.subsystemNameResolver.getSubSystemName(
                                                        deviceId.kmpDeviceId,
                                                        null,
                                                        arrayListOf(it.subSystemID!!),
                                                        context
                                                    ) ?: 0
                                                ) + " " + fault.joinToString()
                                            )
                                            finishedIds.add(it.subSystemID!!)
                                            errorIds.add(it.subSystemID!!)
                                        }
                                    }
                                    "disarmed" -> {
                                        // A subsystem that went back to disarmed during arming is
                                        // recorded as a failure but adds no fault text to its
                                        // line.
                                        armFailed = true
                                        if (!finishedIds.contains(it.subSystemID)) {
                                            finishedIds.add(it.subSystemID!!)
                                            errorIds.add(it.subSystemID!!)
                                            armResultList.add(
                                                context.getFormatStringSafely(R.string.ax_alarm_subsystem_arm_fail_format,
                                                    kmpDependencies.subsystemNameResolver.getSubSystemName(
                                                        deviceId.kmpDeviceId,
                                                        null,
                                                        arrayListOf(it.subSystemID!!),
                                                        context
                                                    ) ?: 0
                                                )
                                            )
                                        }
                                    }

                                    else -> {
                                        // Successes go into list on every poll that reports them,
                                        // so the status notification below may repeat for the same
                                        // ids.
                                        list.add(it.subSystemID!!)
                                        if (!finishedIds.contains(it.subSystemID)) {
                                            finishedIds.add(it.subSystemID!!)
                                            armResultList.add(
                                                context.getFormatStringSafely(R.string.ax_alarm_subsystem_arm_success_format,
                                                    kmpDependencies.subsystemNameResolver.getSubSystemName(
                                                        deviceId.kmpDeviceId,
                                                        null,
                                                        arrayListOf(it.subSystemID!!),
                                                        context
                                                    ) ?: 0
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                            // Refreshes the result panel through the handler with every line
                            // gathered so far, joined by newlines.
                            if (armingList.isNotEmpty())
                                handler.sendEmptyMessage(armResultMsgType)
                            if (list.isNotEmpty())
                                notifySubSystemStatusChanged(
                                    list,
                                    if (armType == ArmWay.AWAY.value) SubStatusEnum.away else SubStatusEnum.stay
                                )

                            // While any subsystem is still "arming", the method polls again after
                            // 2 s. Once none is, it shows the final toast and exits.
                            if (unfinishIds.isNotEmpty()) {
                                //从未完成的没重复查询
                                handler.sendEmptyMessageDelayed(queryArmStatusMsgType, 2000)
                            } else {
                                //发送完所以的SubSystemId状态，更新界面提示及布防状态
                                if (errorIds.isEmpty()) {
                                    if (finishedIds != null) {
                                        // errorIds is empty here, so every finished id armed
                                        // successfully. One id logs a single-point arm, and more
                                        // than one logs a batch arm.
                                        if (finishedIds.size == 1) {
                                            val serviceEvent = CommonHelpers.getRouterProvider(
                                                AlarmModuleService::class.java,
                                                "navigation(...)"
                                            ) as AlarmModuleInterface
                                            serviceEvent.eventLog(
                                                deviceId.deviceSerial,
                                                "AX_REQUEST_EVENT_POINT_ARM",
                                                1,
                                                JsonUtils.toJson(
                                                    EventLogObj.CustomInfo().apply {
                                                        // With a single finished id, firstOrNull() is that
                                                        // id.
                                                        subSystemList = finishedIds.map {
                                                            EventLogObj.SubSystemObj().apply {
                                                                subSystemId =
                                                                    finishedIds.firstOrNull()
                                                                subSystemName = "Area"
                                                            }
                                                        }.toMutableList()
                                                    }
                                                )
                                            )
                                        } else if (finishedIds.size >= 1) {
                                            val serviceEvent = CommonHelpers.getRouterProvider(
                                                AlarmModuleService::class.java,
                                                "navigation(...)"
                                            ) as AlarmModuleInterface
                                            serviceEvent.eventLog(
                                                deviceId.deviceSerial,
                                                "AX_REQUEST_EVENT_POINT_BATCH_ARM",
                                                1,
                                                JsonUtils.toJson(
                                                    EventLogObj.CustomInfo().apply {
                                                        subSystemList = finishedIds.map {
                                                            EventLogObj.SubSystemObj().apply {
                                                                subSystemId = it
                                                                subSystemName = "Area"
                                                            }
                                                        }.toMutableList()
                                                    }
                                                )
                                            )
                                        }
                                    }
                                    view.showToast(R.string.ax_alarm_arm_success)
                                } else {
                                    // Caps the fault lines. For example, 12 faults show the first
                                    // 10 followed by "...", which makes 11 lines under the failure
                                    // title.
                                    val faultShowList = mutableListOf<String>()
                                    if (faultList.size > 10) {
                                        faultShowList.addAll(faultList.subList(0, 10))
                                        faultShowList.add("...")
                                    } else {
                                        faultShowList.addAll(faultList)
                                    }
                                    // Failures that reported no fault text get the plain failure
                                    // toast.
                                    if (faultShowList.isNotEmpty())
                                        view.showToast(
                                            context.getString(R.string.ax_alarm_arm_fail) + "\r\n" + faultShowList.joinToString(
                                                "\r\n"
                                            )
                                        )
                                    else
                                        view.showToast(R.string.ax_alarm_arm_fail)
                                }
                                //已完成查询，退出界面
                                view.exit()
                            }
                        } else {
                            // The exit-delay branch: a subsystem is pending while its
                            // exitDelayTime is above zero.
                            unfinishIds.clear()
                            // Subsystems whose exit delay has already ended
                            val list = mutableListOf<Int>()
                            //获取当前最大的exitDelayTime
                            var maxExitDelayTime = 0
                            // A positive delay marks the subsystem pending for the next poll and
                            // can raise the maximum. A zero or missing delay marks it finished.
                            t.forEach {
                                val exitDelayTime = it.exitDelayTime ?: 0
                                if (exitDelayTime > 0) {
                                    it.subSystemID?.let { id -> unfinishIds.add(id) }
                                    if (exitDelayTime > maxExitDelayTime)
                                        maxExitDelayTime = exitDelayTime
                                } else if (it.subSystemID != null) {
                                    list.add(it.subSystemID!!)
                                    if (!finishedIds.contains(it.subSystemID))
                                        finishedIds.add(it.subSystemID!!)
                                }
                            }
                            // Adds subsystems finished on earlier polls, so the final notification
                            // and event cover the whole run, not just this response.
                            finishedIds.forEach { if (!list.contains(it)) list.add(it) }
                            // This also holds for an empty response. In that case list holds only
                            // subsystems finished on earlier polls, and the success toast and exit
                            // still happen.
                            if (maxExitDelayTime == 0) {
                                //倒计时完成
                                notifySubSystemStatusChanged(
                                    list,
                                    if (armType == ArmWay.AWAY.value) SubStatusEnum.away else SubStatusEnum.stay
                                )
                                // One id logs a single-point arm, and two or more log a batch arm.
                                if (list.size == 1) {
                                    val serviceEvent = CommonHelpers.getRouterProvider(
                                        AlarmModuleService::class.java,
                                        "navigation(...)"
                                    ) as AlarmModuleInterface
                                    serviceEvent.eventLog(
                                        deviceId.deviceSerial,
                                        "AX_REQUEST_EVENT_POINT_ARM",
                                        1,
                                        JsonUtils.toJson(
                                            EventLogObj.CustomInfo().apply {
                                                subSystemList = list.map {
                                                    EventLogObj.SubSystemObj().apply {
                                                        // list has one element here, so firstOrNull() is
                                                        // that element.
                                                        subSystemId = list.firstOrNull()
                                                        subSystemName = "Area"
                                                    }
                                                }.toMutableList()
                                            }
                                        )
                                    )
                                } else if (list.size >= 1) {
                                    val serviceEvent = CommonHelpers.getRouterProvider(
                                        AlarmModuleService::class.java,
                                        "navigation(...)"
                                    ) as AlarmModuleInterface
                                    serviceEvent.eventLog(
                                        deviceId.deviceSerial,
                                        "AX_REQUEST_EVENT_POINT_BATCH_ARM",
                                        1,
                                        JsonUtils.toJson(
                                            EventLogObj.CustomInfo().apply {
                                                subSystemList = list.map {
                                                    EventLogObj.SubSystemObj().apply {
                                                        subSystemId = it
                                                        subSystemName = "Area"
                                                    }
                                                }.toMutableList()
                                            }
                                        )
                                    )
                                }
                                view.showToast(R.string.ax_alarm_arm_success)
                                view.exit()
                                return
                            }
                            // If the server agrees with the local countdown within the offset, the
                            // countdown keeps running and only a new poll is queued. Example:
                            // local 12 against server 14 is within 3, so there is no reset.
                            if (delayTime != null && abs(maxExitDelayTime - delayTime!!) <= delayTimeOffset) {
                                handler.sendEmptyMessageDelayed(querySubSystemStatusMsgType, 2000)
                                return
                            }
                            // The drift is too large, or no countdown has started yet: the method
                            // restarts the countdown from the server value.
                            delayTime = maxExitDelayTime
                            view.showTimeCountDown(delayTime!!)
                            // Removes pending ticks and any earlier re-poll, so only one countdown
                            // and one poll chain stay active.
                            handler.run {
                                removeCallbacksAndMessages(null)
                                sendEmptyMessageDelayed(
                                    timeCountDownMsgType,
                                    1000
                                )
                            }
                            // Queued after the clear above so the poll chain keeps going.
                            handler.sendEmptyMessageDelayed(
                                querySubSystemStatusMsgType,
                                2000
                            )
                        }
                    }

                    // Any failed status query closes the screen after the base error handling.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        view.exit()
                    }

                    // Runs after the response has been handled. It leaves the dialog open only
                    // while dismissLoading is false.
                    override fun finally_() {
                        if (dismissLoading)
                            view.dismissWaitingDialog()
                    }
                }
            )
    }

    /**
     * Stops the countdown and any queued re-poll so that no handler message runs on this presenter
     * after the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        handler.removeCallbacksAndMessages(null)
    }
}
