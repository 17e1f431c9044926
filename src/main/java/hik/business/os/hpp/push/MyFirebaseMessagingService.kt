/*
 * Receives Firebase messaging callbacks, keeps the registration token in sync for the logged-in
 * installer, and turns incoming pushes into local notifications. onNewToken always stores a
 * non-empty token, then sends it to the server only when an installer is logged in and the token
 * differs from the last one synced for that installer. onMessageReceived finds a JSON text in the
 * data "body", the data "message" or the notification body, and parses it into a generic map. It
 * applies the top-level badge, then picks one branch by the integer "type" field; each branch
 * builds a view model and hands it to the Notifier taken from the push delegate. Both callbacks
 * share the delegate that getPushDelegate creates once and caches in the pushDelegate field.
 */
package hik.business.os.hpp.push

import android.content.Intent
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import ezpm.strings.StringUtils
import ezpm.util6.ActivityResultHelper
import ezpm.util6.CommonUtils2.formatTimeForZone
import ezpm.util6.GsonUtils
import app.util3.AppUtils2
import ezpm.ping2.TaskRunnable
import ezpm.notify.PushMessageParser
import ezpm.pushmessage.EpMessageParser
import ezpm.pushmessage.UserMessageParser
import app.parcel.parse
import app.compose.lambda.ScrollValueAction
import ezpm.mc0.MiscMarker
import app.log.Logger2
import app.log.StringFormatter
import app.callback6.AccountPrefs
import ezpm.dispatch23.TaskDispatcher
import app.torvarex.AppHelper
import ezpm.pushdelegate.ChimeSuccessConsumer
import ezpm.common.KeyValueStore
import ezpm.badge.BadgeManager
import ezpm.message.ActivityResultCallback2
import app.strings.logPair
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.component.utils.JsonUtils
import hik.business.os.convergence.feature.device.arming.vo.ArmingPushMessageViewModel
import hik.business.os.convergence.feature.device.server.ArmingServer
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.pridatia.model.BaseAlert
import hik.business.os.convergence.feature.pridatia.model.BaseMessageViewModel
import hik.business.os.convergence.feature.pridatia.model.ExceptionEventViewModel
import hik.business.os.convergence.feature.pridatia.model.GivePackageMessageViewModel
import hik.business.os.convergence.feature.pridatia.model.GivePackageNotifyUserInfo
import hik.business.os.convergence.feature.pridatia.model.HpcActivityMessageNotifyUserInfo
import hik.business.os.convergence.feature.pridatia.model.HpcActivityMessageViewModel
import hik.business.os.convergence.feature.pridatia.model.HpcSystemMessageNotifyUserInfo
import hik.business.os.convergence.feature.pridatia.model.HpcSystemMessageViewModel
import hik.business.os.convergence.feature.pridatia.model.NewAuthSuccessMessageViewModel
import hik.business.os.convergence.feature.pridatia.model.NewAuthSuccessNotifyUserInfo
import hik.business.os.convergence.feature.pridatia.model.SaaSMessageViewModel
import hik.business.os.convergence.feature.pridatia.model.SaaSNotifyUserInfo
import hik.business.os.convergence.feature.pridatia.model.SupportMessageViewModel
import hik.business.os.convergence.feature.pridatia.model.WorkOrderNotifyUserInfo
import hik.business.os.convergence.feature.main.MainPageEventHandler
import hik.business.os.convergence.feature.pushmessage.Notifier
import hik.business.os.convergence.feature.pushmessage.NotifyType
import hik.business.os.convergence.feature.pushmessage.TrampolineActivity
import hik.business.os.convergence.feature.site.eventrule.model.ExceptionConverter
import hik.business.os.convergence.model.bean.PushMessageBean
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Service class that the Firebase messaging library calls; its only state is the cached push
 * delegate.
 */
class MyFirebaseMessagingService : FirebaseMessagingService() {
    @JvmField
    var pushDelegate: ChimeSuccessConsumer? = null

    /**
     * The raw token is saved before any login check, so it is kept even while logged out. The
     * server sync is per installer and skips a token it has already sent.
     */
    override fun onNewToken(token: String) {
        // A blank token is never written, so a token saved earlier is not replaced by an empty
        // value.
        if (!TextUtils.isEmpty(token))
            (PushManager.service.primary as KeyValueStore).writeString("firebase_token_key", token)

        // The delegate is fetched even when the method returns early; its marker is the store that
        // holds the per-installer keys below.
        val pushDelegate = getPushDelegate()
        val primary = pushDelegate.marker

        // When logged out, the method stops here; the token stays under firebase_token_key from
        // the write above.
        if (TextUtils.isEmpty(token) || !LoginServer.getInstance().isLoggedIn)
            return

        // With no installer entity there is no id to build keys from, so the sync is skipped by
        // the null check below.
        val installerId = if (LoginServer.getInstance().installerEntity != null) {
            LoginServer.getInstance().installerEntity!!.installerId
        } else
            null

        if (installerId == null)
            return

        // Keys start with the installer id, so each account on the device has its own last-synced
        // token; installer "42" uses "42_last_synced_token".
        val lastSyncedKey = installerId + "_last_synced_token"
        val store = primary as KeyValueStore
        val lastSyncedToken = store.getString(lastSyncedKey)
        // An unchanged token is neither timestamped nor sent again.
        if (token == lastSyncedToken) {
            Logger2.debug("PushDelegateImpl", "onNewToken: token same as last synced, skip update")
            return
        }

        val tokenNewKey = installerId + "_token_new_time"
        // Records the time of the token change as a millisecond string, written before the server
        // call.
        store.writeString(tokenNewKey, java.lang.Long.toString(System.currentTimeMillis()))

        // Sends the delegate's push type together with the new token through TaskDispatcher.
        TaskDispatcher.getInstance()!!.updatePush2(pushDelegate.pushType, token)

        // The last-synced key is written only after updatePush2 returns. If that call throws, the
        // key stays old, and a later onNewToken with the same token tries again.
        store.writeString(lastSyncedKey, token)
    }

    /**
     * Every branch below depends on this map; the badge step runs for all types before the type
     * dispatch.
     */
    override fun onMessageReceived(message: RemoteMessage) {
        // Check if message contains a data payload.
        var text: String? = ""
        if (message.data.size > 0) {
            text = message.data["body"] ?: ""

        }

        if (text.isNullOrEmpty()) {
            text = message.data["message"]
        }
        // The notification body covers messages sent with a notification block and no usable data
        // keys.
        if (text.isNullOrEmpty()) {
            val notification = message.notification
            if (notification != null) {
                text = notification.body
            }
        }
        // No text from any source means nothing to parse, so the message is dropped.
        if (text.isNullOrEmpty())
            return

        // Resolved before parsing so that every branch can reach the same notifier.
        val pushDelegate = getPushDelegate()

        logPair("收到的推送为 ", text, "PushDelegateImpl")

        val msgMap: Map<*, *>?
        try {
            // Gson maps nested objects to maps and JSON numbers to Double here. That is why
            // numeric fields below are converted from Number or read through toString.
            msgMap = GsonUtils.GSON.fromJson(text, Map::class.java)
        } catch (e: Exception) {
            Logger2.error("PushDelegateImpl", e)
            return
        }

        // A payload holding only the JSON literal null parses to null and is ignored.
        if (msgMap == null)
            return

        // Common badge step for all types. A Double 5.0 becomes 5, sets the launcher badge and,
        // being above one, posts the main-page event. A String "abc" or "3.0" throws inside the
        // try and gives 0, so nothing is updated.
        val apsMap: Map<*, *>? = msgMap["aps"] as Map<*, *>?
        if ((apsMap != null) && apsMap.containsKey("badge")) {
            val badge = apsMap["badge"]
            val badgeNumber: Int = try {
                when (badge) {
                    is Number -> badge.toInt()
                    is String -> badge.toInt()
                    else -> 0
                }
            } catch (e: Exception) {
                e.printStackTrace()
                0
            }
            if (badgeNumber > 0) {
                Logger2.d("PushRouterHelper", "updateUnReadMessageNum: $badgeNumber")
                BadgeManager.setBadgeCount(App.instance, badgeNumber)
                // A count of exactly one only sets the launcher badge; ActivityResultCallback2 is
                // posted for counts of two or more.
                if (badgeNumber > 1) {
                    MainPageEventHandler.postEvent(ActivityResultCallback2(badgeNumber))
                }
            }
        }
        // Each else-if below converts the type again with AppUtils2.toIntOrZero. The first
        // NotifyType that matches wins, and an unmatched type produces no notification after the
        // badge step.
        val type = msgMap["type"]
        Logger2.debug("PushDelegateImpl", "收到的推送map为 " + msgMap.toString())
        // Exception events are parsed a second time from the raw text into the typed
        // PushMessageBean instead of reading the map.
        if (AppUtils2.toIntOrZero(type) == NotifyType.EXCEPTION_EVENT.type) {
            //事件推送
            val notifier = pushDelegate.notifier as Notifier
            var pushMessageBean: PushMessageBean?
            try {
                // The selector is the constant FAST_JSON, so fastjson's JSON.parseObject does the
                // parsing; the Gson arm is the alternative engine.
                pushMessageBean = when (JsonUtils.JsonEngineType.FAST_JSON) {
                    JsonUtils.JsonEngineType.FAST_JSON -> {
                        JSON.parseObject(text, PushMessageBean::class.java)
                    }
                    else -> {
                        GsonUtils.GSON.fromJson(text, PushMessageBean::class.java)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                pushMessageBean = null
            }
            if (pushMessageBean == null) {
                Logger2.debug("dispatchEventPush", "EventPush 推送消息JSON转换失败")
                return
            }

            // 消息推送 - 解析事件推送消息
            PushMessageParser.getInstance()
            // The alert's titlelockey becomes the event type, and the alert body becomes the event
            // name, with null or empty mapped to "".
            val exceptionEventViewModel = ExceptionEventViewModel().apply {
                setEventType(pushMessageBean.aps.alert.titlelockey)
                eventName = if (pushMessageBean.aps.alert.body.isNullOrEmpty())
                    ""
                else
                    pushMessageBean.aps.alert.body
                version = pushMessageBean.version
                eventId = pushMessageBean.userInfo.eventId
                val utcTime = pushMessageBean.userInfo.time

                // Only a non-empty, digits-only time is converted with formatTimeForZone using
                // "d/MMM/yyyy HH:mm:ss". A value such as "12:30" or "" is kept as it arrived.
                this.utcTime = if (!TextUtils.isEmpty(utcTime) && TextUtils.isDigitsOnly(utcTime))
                    formatTimeForZone(utcTime.toLong(), "d/MMM/yyyy HH:mm:ss")
                else
                    utcTime

                accessoryType = pushMessageBean.userInfo.subType
            }
            val context = notifier.context
            // The tap goes to TrampolineActivity, which receives the notification type and the
            // view model as a Gson JSON string.
            val intent = Intent(context, TrampolineActivity::class.java)

            intent.putExtra("NOTIFICATION_TYPE", NotifyType.EXCEPTION_EVENT.type)
            intent.putExtra("NOTIFICATION_MSG", GsonUtils.GSON.toJson(exceptionEventViewModel))
            // The title is ExceptionConverter's description of the event type, and the text is the
            // event name.
            Notifier.postNotification(intent
                    , ExceptionConverter.getDescribeByRealType(exceptionEventViewModel.eventType, true)
                    , exceptionEventViewModel.eventName, context)
        } else if (AppUtils2.toIntOrZero(type) == NotifyType.ARMING.type) {
            //布撤防推送
            val notifier = pushDelegate.notifier as Notifier
            // The arming branch reads the nested maps directly. Any missing piece ends at the
            // failure log below.
            PushMessageParser.getInstance()
            // 消息文案
            val aps = msgMap["aps"] as Map<*, *>?
            val alertObj = aps?.get("alert") as Map<*, *>?
            val body: String?
            var content: String? = null
            var groupId: String? = null
            var armingTimeUtc: String? = null
            var succeededCount = 0
            var failedCount = 0
            // The alert body is a key naming the result kind, not display text.
            body = if (aps != null && alertObj != null) {
                alertObj["body"] as String?
            } else {
                null
            }

            if (body != null) {
                // groupId, groupName and time are read as strings, and the counts go through
                // toIntOrZero, so a missing count is 0.
                val userInfo = msgMap["userInfo"] as Map<*, *>?
                if (userInfo != null) {
                    //布撤防组ID
                    groupId = userInfo["groupId"] as String?
                    //布撤防组名
                    val groupName = userInfo["groupName"] as String?
                    //布撤防时间
                    armingTimeUtc = userInfo["time"] as String?
                    //成功数量
                    succeededCount = AppUtils2.toIntOrZero(userInfo["succeededCount"])
                    //失败数量
                    failedCount = AppUtils2.toIntOrZero(userInfo["failedCount"])
                    // The three known keys select their own string resource. Any other key keeps
                    // kOSCVGUnknown, and because Android resource ids are non-zero, the check
                    // below passes for the fallback too.
                    var pushTypeResId = R.string.kOSCVGUnknown
                    when (body) {
                        "kOSCVGAPNSKeyHomeArmingResult" -> pushTypeResId = R.string.kOSCVGAPNSKeyHomeArmingResult
                        "kOSCVGAPNSKeyOutdoorArmingResult" -> pushTypeResId =R.string.kOSCVGAPNSKeyOutdoorArmingResult
                        "kOSCVGAPNSKeyDisarmingResult" ->  pushTypeResId =R.string.kOSCVGAPNSKeyDisarmingResult
                    }
                    if (pushTypeResId !=0){
                        // The format arguments are the group name, the succeeded count and the
                        // failed count, in that order.
                        content = StringFormatter.format(App.instance,pushTypeResId,groupName,succeededCount,failedCount)
                    }
                    if (content != null) {
                        // The same digits-only rule as the exception branch. A numeric string is
                        // parsed with parseLong and formatted; any other text, or "" for null, is
                        // used as is.
                        var armingTime = armingTimeUtc ?: ""
                        if (!TextUtils.isEmpty(armingTimeUtc) && TextUtils.isDigitsOnly(armingTimeUtc)) {
                            val utcTimeLong = java.lang.Long.parseLong(armingTimeUtc)
                            armingTime = formatTimeForZone(utcTimeLong, "d/MMM/yyyy HH:mm:ss")
                        }
                        // The view model takes non-null group id, group name and time, so those
                        // fields must be present in userInfo.
                        val arming = ArmingPushMessageViewModel(content, groupId!!, groupName!!, armingTime!!, succeededCount, failedCount)
                        // The arming task for the group is fetched and loopUntilComplete(0L, true)
                        // is called before the notification is posted.
                        val task = ArmingServer.getTask(groupId!!)
                        task.loopUntilComplete(0L, true)
                        Logger2.debug("dispatchArmingPush", "布撤防通知前")
                        val context = notifier.context
                        val intent = Intent(context, TrampolineActivity::class.java)

                        intent.putExtra("NOTIFICATION_TYPE", NotifyType.ARMING.type)
                        // The view model is put as an object extra, not as a JSON string as in the
                        // exception branch.
                        intent.putExtra("NOTIFICATION_MSG", arming)
                        Notifier.postNotification(intent
                                ,context.getString(R.string.kOSCVGBatchArmAndDisarm)
                                , arming.content, context)
                        // Returning here means the failure log is reached only when the body,
                        // userInfo or formatted content is missing.
                        return
                    }
                }
            }
            Logger2.debug("dispatchArmingPush", "ArmingPush 推送消息解析失败")
        } else if (AppUtils2.toIntOrZero(type) == NotifyType.SAAS.type) {
            // The SaaS branch takes its title, body and badge from aps. The badge uses the same
            // Number/String conversion as the common step, and a failure leaves 0.
            val notifier = pushDelegate.notifier as Notifier
            PushMessageParser.getInstance()
            var title: String? = null
            var body: String? = null
            var senderId: String? = null
            var badgeNumber = 0
            val aps = msgMap["aps"] as Map<*, *>?
            if (aps != null) {
                val alert = aps["alert"] as Map<*, *>?
                title = alert?.get("title") as String?
                body = alert?.get("body") as String?
                if (aps.containsKey("badge")) {
                    try {
                        val badge = aps["badge"]
                        badgeNumber = when (badge) {
                            is Number -> badge.toInt()
                            is String -> badge.toInt()
                            else -> 0
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            // A null or empty title or body becomes "" so that BaseAlert never gets null from the
            // payload.
            if (TextUtils.isEmpty(title)) {
                title = ""
            }
            if (TextUtils.isEmpty(body)) {
                body = ""
            }
            val userInfo = msgMap["userInfo"] as Map<*, *>?
            var linkUrl: String?
            var msgType: String?
            val saasMessage: SaaSMessageViewModel?
            if (userInfo == null) {
                saasMessage = null
            } else {
                // A missing msgType becomes "0". Type "3" replaces the title and body with the
                // auth-success texts from PushMessageParser.getStringByName.
                msgType = userInfo["msgType"] as String?
                if (msgType == null) {
                    msgType = "0"
                }
                // 识别AuthSuccess消息文案
                if (msgType == "3") {
                    title = PushMessageParser.getStringByName("kOSCVGAuthSuccessNotificationTitle")
                    body = PushMessageParser.getStringByName("kOSCVGAuthSuccessNotificationBody")
                }
                // An empty msgType also becomes "0", checked after the "3" override. "" ends as
                // "0", while "3" keeps its value and the replaced texts.
                if (TextUtils.isEmpty(msgType)) {
                    msgType = "0"
                }
                // A blank sender id or link URL is stored as "", so the non-null assertions below
                // hold.
                senderId = userInfo["id"] as String?
                if (TextUtils.isEmpty(senderId)) {
                    senderId = ""
                }
                linkUrl = userInfo["linkUrl"] as String?
                if (TextUtils.isEmpty(linkUrl)) {
                    linkUrl = ""
                }
                saasMessage = SaaSMessageViewModel()
                saasMessage.alert = BaseAlert(title, body)
                val saasUserInfo = SaaSNotifyUserInfo(msgType)
                saasUserInfo.id = senderId!!
                saasUserInfo.linkUrl = linkUrl!!
                // The user info stores the badge as a Double.
                saasUserInfo.badge = badgeNumber.toDouble()
                // The badge is set again here from the same aps value; unlike the common step, no
                // main-page event is posted.
                if (badgeNumber > 0) {
                    BadgeManager.setBadgeCount(App.instance, badgeNumber)
                }
                saasMessage.notifyUserInfo = saasUserInfo
            }
            if (saasMessage != null) {
                notifier.notifyMessage(saasMessage, NotifyType.SAAS.type)
            }

        } else if (AppUtils2.toIntOrZero(type) == NotifyType.WORK_ORDER.type) {
            // 支援消息通知
            val notifier = pushDelegate.notifier as Notifier
            // The support-plan notice and reply strings are the defaults, replaced only for known
            // case types.
            PushMessageParser.getInstance()
            var title = PushMessageParser.getStringByName("kOSCVGSupportPlanNotice")
            var body = PushMessageParser.getStringByName("kOSCVGSupportPlanReply")
            val userInfo = msgMap["userInfo"] as Map<*, *>?
            val workOrderMessage: SupportMessageViewModel?
            if (userInfo == null) {
                workOrderMessage = null
            } else {
                var caseId = userInfo["caseId"] as String?
                var time = 0
                // A Double time such as 12.5 is truncated to 12, while a String such as "12.5"
                // throws and leaves 0.
                try {
                    val timeObj = userInfo["time"]
                    time = when (timeObj) {
                        is Number -> timeObj.toInt()
                        is String -> timeObj.toInt()
                        else -> 0
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val countryCode = userInfo["countryCode"] as String?
                val language = userInfo["language"] as String?
                var userId = userInfo["userId"] as String?
                val caseType = userInfo["type"]?.toString()?:""
                val id = userInfo["id"]?.toString()?:""
                val caseName = userInfo["caseName"]?.toString()?:""
                if (!TextUtils.isEmpty(caseType)) {
                    // Cases "0" to "3" share the online-support title and each format their own
                    // reply resource with the case name. Any other value keeps the default texts.
                    when (caseType) {
                        "0" -> {
                            title = PushMessageParser.getStringByName("kOSCVGOnlineSupportNotificationTitle")
                            body =  StringFormatter.format(App.instance.applicationContext,R.string.kOSCVGOnlineSupportNotificationReply,caseName)
                        }
                        "1" -> {
                            title = PushMessageParser.getStringByName("kOSCVGOnlineSupportNotificationTitle")
                            body = StringFormatter.format(App.instance.applicationContext,R.string.kOSCVGOnlineSupportNotificationAutoClose,caseName)
                        }
                        "2" -> {
                            title = PushMessageParser.getStringByName("kOSCVGOnlineSupportNotificationTitle")
                            body = StringFormatter.format(App.instance.applicationContext,R.string.kOSCVGOnlineSupportNotificationCloseCompleted,caseName)
                        }
                        "3" -> {
                            title = PushMessageParser.getStringByName("kOSCVGOnlineSupportNotificationTitle")
                            body = StringFormatter.format(App.instance.applicationContext,R.string.kOSCVGOnlineSupportNotificationClose,caseName)
                        }
                    }

                }
                // A null or empty case id or user id becomes "", which keeps the assertions below
                // from failing.
                if (TextUtils.isEmpty(caseId)) {
                    caseId = ""
                }
                if (TextUtils.isEmpty(userId)) {
                    userId = ""
                }
                workOrderMessage = SupportMessageViewModel()
                workOrderMessage.alert = BaseAlert(title, body)
                val pushUserInfo = WorkOrderNotifyUserInfo()
                pushUserInfo.caseId = caseId!!
                // time is stored as a Double in the user info.
                pushUserInfo.time = time.toDouble()
                // countryCode and language are assigned only when present, so the user info keeps
                // its own values when they are absent.
                if (countryCode != null) {
                    pushUserInfo.countryCode = countryCode
                }
                if (language != null) {
                    pushUserInfo.language = language
                }
                pushUserInfo.userId = userId!!
                pushUserInfo.type = caseType
                pushUserInfo.caseName = caseName
                pushUserInfo.msgId = id

                workOrderMessage.notifyUserInfo = pushUserInfo
            }
            if (workOrderMessage != null) {
                notifier.notifyMessage(workOrderMessage, NotifyType.WORK_ORDER.type)
            }
        } else if (AppUtils2.toIntOrZero(type) == NotifyType.AUTH_SUCCESS.type) {
            // 认证成功推送
            val notifier = pushDelegate.notifier as Notifier
            PushMessageParser.getInstance()
            val body = PushMessageParser.getStringByName("kOSCVGAuthSuccessNotificationBody")
            val title = PushMessageParser.getStringByName("kOSCVGAuthSuccessNotificationTitle")
            val authMessage = BaseMessageViewModel ()
            authMessage.alert = BaseAlert(title, body)
            notifier.notifyMessage(authMessage, NotifyType.AUTH_SUCCESS.type)
        } else if (AppUtils2.toIntOrZero(type) == NotifyType.HOSTED.type) {
            // 托管消息推送
            val notifier = pushDelegate.notifier as Notifier
            PushMessageParser.getInstance()
            val message = PushMessageParser.parseSupportMessage(msgMap)
            if (message != null) {
                notifier.notifyMessage(message, NotifyType.HOSTED.type)
            }
        } else if (AppUtils2.toIntOrZero(type) == NotifyType.POINTS_ARRIVAL.type) {
            // 积分到账
            val notifier = pushDelegate.notifier as Notifier
            PushMessageParser.getInstance()
            val userInfo = msgMap["userInfo"] as Map<*, *>?
            val push: BaseMessageViewModel?
            if (userInfo != null) {
                val count = if (userInfo["count"] != null) {
                    val countObj = userInfo["count"]
                    try {

                        when (countObj) {
                            is Number -> countObj.toInt()
                            is String -> countObj.toInt()
                            else -> 0
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0
                    }
                } else {
                    0
                }
                // This local type shadows the outer message type and holds the points sub-type;
                // when absent it defaults to 1.
                val type = if (userInfo["type"] != null) {
                    val countObj = userInfo["type"]
                    try {
                        when (countObj) {
                            is Number -> countObj.toInt()
                            is String -> countObj.toInt()
                            else -> 0
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        0
                    }
                } else {
                    //type不存在字段  走之前的逻辑
                    1
                }

                // A count of 0 or less returns with nothing shown. Sub-types 2 and 3 build a local
                // notification, and every other sub-type takes the in-app path and returns.
                if (count > 0) {
                    val body = StringFormatter.format(App.instance.applicationContext,R.string.kOSCVGRecivedIntegral,count)
                    if (type == 2 || type == 3) {
                        //需要通知栏和列表显示可以直接本地推送
                        push = BaseMessageViewModel()
                        // The formatted points text is used as the alert title, with an empty
                        // body.
                        push.alert = BaseAlert(body, "")
                    } else {
                        // The in-app path runs only with saved auto-login info, a current activity
                        // and a logged-in session. It posts TaskRunnable(20, activity, body) to
                        // the UI thread, and no notification is shown either way.
                        if (!AccountPrefs.getInstance().getAutoLoginInfo().isNullOrEmpty()
                                && AppHelper.getInstance().currentActivity != null
                                && LoginServer.getInstance().isLoggedIn) {
                            val activity = AppHelper.getInstance().currentActivity
                            activity?.runOnUiThread(TaskRunnable(20,activity,body))
                        }
                        return
                    }
                } else {
                    return
                }
            } else {
                return
            }
            // Reached only from the sub-type 2 or 3 path, so push is always assigned here.
            notifier.notifyMessage(push, NotifyType.POINTS_ARRIVAL.type)
        } else if (AppUtils2.toIntOrZero(type) == NotifyType.NEW_AUTH_SUCCESS.type) {
            // 认证或鉴权成功推送
            val notifier = pushDelegate.notifier as Notifier
            PushMessageParser.getInstance()
            var title: String? = null
            var body: String? = null
            var senderId: String? = null
            var badgeNumber = 0
            val aps = msgMap["aps"] as Map<*, *>?
            if (aps != null) {
                val alert = aps["alert"] as Map<*, *>?
                title = alert?.get("title") as String?
                body = alert?.get("body") as String?
                if (aps.containsKey("badge") && aps["badge"].toString() != "null") {
                    badgeNumber = (aps["badge"] as? Number)?.toInt() ?: aps["badge"].toString().toInt()
                }
            }
            if (TextUtils.isEmpty(title)) {
                title = ""
            }
            if (TextUtils.isEmpty(body)) {
                body = ""
            }
            val userInfo = msgMap["userInfo"] as Map<*, *>?
            var linkUrl: String?
            var msgType: String?
            val newAuthSuccessMessage: NewAuthSuccessMessageViewModel?
            if (userInfo == null) {
                newAuthSuccessMessage = null
            } else {
                // This mirrors the SaaS branch, including the "3" override and the empty-to-"0"
                // rule.
                msgType = userInfo["msgType"] as String?
                if (msgType == null) {
                    msgType = "0"
                }
                // 识别AuthSuccess消息文案
                if (msgType == "3") {
                    title = PushMessageParser.getStringByName("kOSCVGAuthSuccessNotificationTitle")
                    body = PushMessageParser.getStringByName("kOSCVGAuthSuccessNotificationBody")
                }
                if (TextUtils.isEmpty(msgType)) {
                    msgType = "0"
                }
                senderId = userInfo["id"] as String?
                if (TextUtils.isEmpty(senderId)) {
                    senderId = ""
                }
                linkUrl = userInfo["linkUrl"] as String?
                if (TextUtils.isEmpty(linkUrl)) {
                    linkUrl = ""
                }
                newAuthSuccessMessage = NewAuthSuccessMessageViewModel()
                newAuthSuccessMessage.alert = BaseAlert (title, body)
                val pushUserInfo = NewAuthSuccessNotifyUserInfo(msgType)
                pushUserInfo.id = senderId!!
                pushUserInfo.linkUrl = linkUrl!!
                pushUserInfo.badge = badgeNumber.toDouble()

                if (badgeNumber > 0) {
                    // Converting to Double and back leaves the same integer.
                    BadgeManager.setBadgeCount(App.instance, badgeNumber.toDouble().toInt())
                }
                newAuthSuccessMessage.notifyUserInfo = pushUserInfo
            }
            if (newAuthSuccessMessage != null) {
                notifier.notifyMessage(newAuthSuccessMessage
                        , NotifyType.NEW_AUTH_SUCCESS.type)
            }
        } else if (AppUtils2.toIntOrZero(type) == NotifyType.GIVE_INFO.type) {
            // 运营赠送
            val notifier = pushDelegate.notifier as Notifier
            PushMessageParser.getInstance()
            // 消息文案
            var title: String? = null
            var body: String? = null
            var badgeNumber = 0
            val aps = msgMap["aps"] as Map<*, *>?
            if (aps != null) {
                val alert = aps["alert"] as Map<*, *>?
                if (alert != null) {
                    val msgType = (alert["title"] as String?) ?: ""
                    body = PushMessageParser.getStringByName("kOSCVGThanksUsed")
                    title = when (msgType) {
                        "0" -> {
                            PushMessageParser.getStringByName("kOSCVGGiftCloudStorage")
                        }
                        "1" -> {
                            PushMessageParser.getStringByName("kOSCVGGiveEmployeePackage")
                        }
                        "2" -> {
                            PushMessageParser.getStringByName("kOSCVGGiftCoBranding")
                        }
                        "3" -> {
                            PushMessageParser.getStringByName("kOSCVGGiftOPS")
                        }
                        else -> {
                            PushMessageParser.getStringByName("kOSCVGPresentedGift")
                        }
                    }

                }
                if (aps.containsKey("badge")) {
                    val badge = aps["badge"]
                    // Only a badge whose string form is all digits counts. A string "12" gives 12,
                    // but a Gson number 12 becomes "12.0" and is ignored here, although the common
                    // step above has already applied it.
                    if (badge != null && "null" != badge.toString() && badge.toString().matches("[0-9]+".toRegex())) {
                        badgeNumber = badge.toString().toInt()
                    }
                }
            }
            val userInfo = msgMap["userInfo"] as Map<*, *>?
            var id: String?
            var linkUrl: String?
            var msgType: String?
            val givePackageMessageViewModel: GivePackageMessageViewModel?
            if (userInfo == null) {
                givePackageMessageViewModel = null
            } else {
                msgType = userInfo["msgType"] as String?
                if (msgType == null || TextUtils.isEmpty(msgType)) {
                    msgType = "0"
                }

                id = userInfo["id"] as String?
                if (id == null) {
                    id = ""
                }

                linkUrl = userInfo["linkUrl"] as String?
                if (linkUrl == null) {
                    linkUrl = ""
                }

                givePackageMessageViewModel = GivePackageMessageViewModel()
                givePackageMessageViewModel.alert = BaseAlert(title, body)
                val pushUserInfo = GivePackageNotifyUserInfo(msgType)
                pushUserInfo.id = id
                pushUserInfo.linkUrl = linkUrl
                pushUserInfo.badge = badgeNumber.toDouble()

                if (badgeNumber > 0) {
                    BadgeManager.setBadgeCount(App.instance, badgeNumber.toDouble().toInt())
                }

                givePackageMessageViewModel.notifyUserInfo = pushUserInfo
            }
            if (givePackageMessageViewModel != null) {
                notifier.notifyMessage(givePackageMessageViewModel
                        , NotifyType.GIVE_INFO.type)
            }
        } else if (AppUtils2.toIntOrZero(type) == NotifyType.HPC_ACTIVITY_MESSAGE.type) {
            // hpc 活动消息
            val notifier = pushDelegate.notifier as Notifier
            PushMessageParser.getInstance()
            // 消息文案
            var title: String? = null
            var body: String? = null
            var badgeNumber = 0
            val aps = msgMap["aps"] as Map<*, *>?
            if (aps != null) {
                val alert = aps["alert"] as Map<*, *>?
                title = alert?.get("title") as String?
                body = alert?.get("body") as String?
                if (aps.containsKey("badge") && aps["badge"].toString() != "null") {
                    badgeNumber = (aps["badge"] as? Number)?.toInt() ?: aps["badge"].toString().toInt()
                }
            }
            if (TextUtils.isEmpty(title)) {
                title = ""
            }
            if (TextUtils.isEmpty(body)) {
                body = ""
            }
            val userInfo = msgMap["userInfo"] as Map<*, *>?
            val senderId:String?
            val linkUrl: String?
            val viewModel: HpcActivityMessageViewModel?
            if (userInfo == null) {
                viewModel = null
            } else {
                // linkUrl and id are read with toString, so numeric values are accepted.
                linkUrl = userInfo["linkUrl"]?.toString()?:""
                senderId = userInfo["id"]?.toString()?:""

                viewModel = HpcActivityMessageViewModel()
                viewModel.alert = BaseAlert(title, body)
                val pushUserInfo = HpcActivityMessageNotifyUserInfo()
                pushUserInfo.id = senderId
                pushUserInfo.linkUrl = linkUrl
                pushUserInfo.badge = badgeNumber

                // A positive badge also posts ScrollValueAction(badgeNumber, 1) through
                // ActivityResultHelper, alongside the launcher badge.
                if (badgeNumber > 0) {
                    BadgeManager.setBadgeCount(App.instance, badgeNumber.toDouble().toInt())
                    ActivityResultHelper.post(ScrollValueAction(badgeNumber, 1))
                }
                viewModel.notifyUserInfo = pushUserInfo
            }
            if (viewModel != null) {
                notifier.notifyMessage(viewModel
                        , NotifyType.HPC_ACTIVITY_MESSAGE.type)
            }
        } else if (AppUtils2.toIntOrZero(type) == NotifyType.HPC_SYSTEM_MESSAGE.type) {
            // hpc 系统消息
            val notifier = pushDelegate.notifier as Notifier
            PushMessageParser.getInstance()
            // 消息文案
            var title: String? = null
            var body: String? = null
            var badgeNumber = 0
            val aps = msgMap["aps"] as Map<*, *>?
            if (aps != null) {
                val alert = aps["alert"] as Map<*, *>?
                title = alert?.get("title") as String?
                body = alert?.get("body") as String?
                if (aps.containsKey("badge")) {
                    val badge = aps["badge"]
                    if (badge != null && "null" != badge.toString() && badge.toString().matches("[0-9]+".toRegex())) {
                        badgeNumber = badge.toString().toInt()
                    }
                }
            }
            // Only null is replaced here; an empty title or body stays "".
            title = title ?: ""
            body = body ?: ""

            val userInfo = msgMap["userInfo"] as Map<*, *>?
            val viewModel: HpcSystemMessageViewModel?

            if (userInfo == null) {
                viewModel = null
            } else {
                // msgType is compared as a string, so a Gson number 4 would read "4.0" and match
                // none of the cases below.
                val msgType = userInfo["msgType"]?.toString() ?: ""

                var companyName = ""
                var cause = ""


                // ext supplies companyName for types 4 and 5 and cause for type 5; when absent,
                // both stay "".
                val ext = userInfo["ext"] as Map<*, *>?
                if (ext != null) {
                    companyName = ext["companyName"]?.toString() ?: ""
                    cause = ext["cause"]?.toString() ?: ""
                }

                if (msgType == "4") {//eMessageTypeAuthSubmitted
                    title = PushMessageParser.getStringByName("kOSCVGAuthSubmittedTitle")
                    // The {1} placeholder in the localized text is filled with the company name.
                    body =
                            PushMessageParser.getStringByName("kOSCVGAuthSubmittedContent").replace("{1}", companyName)
                }
                if (msgType == "5") {//eMessageTypeAuthFailed
                    title = PushMessageParser.getStringByName("kOSCVGAuthFailedTitle")
                    // The failure text, a newline and the cause are joined into the body.
                    body = StringUtils.join(PushMessageParser.getStringByName("kOSCVGAuthFailedContent").replace("{1}", companyName)
                            , "\n"
                            , cause)

                    // The session check looks at currentActivity, but the task runs on
                    // fragmentActivity, and only if that is non-null. TaskRunnable(21, cause,
                    // fragmentActivity) goes to its UI thread, in addition to the notification.
                    if (!AccountPrefs.getInstance().getAutoLoginInfo().isNullOrEmpty()
                            && AppHelper.getInstance().currentActivity != null
                            && LoginServer.getInstance().isLoggedIn) {
                        val fragmentActivity = AppHelper.getInstance().fragmentActivity
                        fragmentActivity?.runOnUiThread(TaskRunnable(21,cause,fragmentActivity))
                    }
                }
                if (msgType == "6") {//eMessageTypeCompanyInfoModifySuccess
                    title = PushMessageParser.getStringByName("kOSCVGCompanyInformationModifySuccessTitle")
                    body = PushMessageParser.getStringByName("kOSCVGCompanyInformationModifySuccessContent")
                }
                if (msgType == "7") {//eMessageTypeCompanyInfoModifyFailed
                    title = PushMessageParser.getStringByName("kOSCVGReqError_company_v1_update")
                    body = PushMessageParser.getStringByName("kOSCVGCompanyInformationModifyFailedContent")
                }

                // Type 14 keeps the payload body and fills {expireDate}. Only a String value is
                // handled; a numeric string is passed to SimpleDateFormat as epoch milliseconds.
                if (msgType == "14" && ext != null) {//eMessageTypeTrialExpire
                    val expireDateObj = ext["expireDate"]
                    if (expireDateObj is String) {
                        try {
                            val expireDate = java.lang.Long.parseLong(expireDateObj.toString())
                            body = body!!.replace("{expireDate}"
                                    , SimpleDateFormat("d/MMM/yyyy H:mm:ss"
                                    , Locale.ENGLISH).format(expireDate))
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                    }

                }

                // These checks are separate ifs, but msgType has one value, so at most one
                // override applies. Types 11 and 16 share the reminder text, and types 12, 17 and
                // 18 share the failure text.
                if (msgType == "15") {
                    title = PushMessageParser.getStringByName("hpp_company_changed_unauth_push_name")
                    body = PushMessageParser.getStringByName("hpp_company_changed_unauth_push_msg")
                }

                if (msgType == "9") {
                    // 主账号合并申请被拒绝
                    title = PushMessageParser.getStringByName("hpp_merge_account_name")
                    body = PushMessageParser.getStringByName("hpp_company_merge_rejected_msg")
                }

                if (msgType == "10") {
                    // 主账号合并完成
                    title = PushMessageParser.getStringByName("hpp_merge_account_name")
                    body = PushMessageParser.getStringByName("hpp_company_merge_finished_msg")
                }

                if (msgType == "11") {
                    // 主账号已申请合并 等待原业主 审核
                    title = PushMessageParser.getStringByName("hpp_merge_account_name")
                    body = PushMessageParser.getStringByName("hpp_company_merge_reminder_msg")
                }

                if (msgType == "12") {
                    // 主账号合并失败
                    title = PushMessageParser.getStringByName("hpp_merge_account_name")
                    body = PushMessageParser.getStringByName("hpp_company_merge_fail_name")
                }

                if (msgType == "16") {
                    // 申请合并企业账号时 旧主企业认证成功
                    title = PushMessageParser.getStringByName("hpp_merge_account_name")
                    body = PushMessageParser.getStringByName("hpp_company_merge_reminder_msg")
                }

                if (msgType == "17") {
                    // 申请合并企业账号时 旧主企业认证失败
                    title = PushMessageParser.getStringByName("hpp_merge_account_name")
                    body = PushMessageParser.getStringByName("hpp_company_merge_fail_name")
                }

                if (msgType == "18") {
                    // 申请合并企业账号时 新主企业认证失败
                    title = PushMessageParser.getStringByName("hpp_merge_account_name")
                    body = PushMessageParser.getStringByName("hpp_company_merge_fail_name")
                }

                // The view model is built whenever userInfo exists, but the user info and badge
                // update are attached only for a non-empty msgType. A missing msgType gives a bare
                // alert.
                var senderId = userInfo["id"]?.toString() ?: ""
                viewModel = HpcSystemMessageViewModel()
                viewModel.alert = BaseAlert(title, body)
                if (!msgType.isEmpty()) {
                    val pushUserInfo = HpcSystemMessageNotifyUserInfo()
                    pushUserInfo.id = senderId
                    pushUserInfo.msgType = msgType
                    pushUserInfo.badge = badgeNumber

                    if (badgeNumber > 0) {
                        BadgeManager.setBadgeCount(App.instance, badgeNumber.toDouble().toInt())
                        // As in the activity branch, a positive badge also posts
                        // ScrollValueAction(badgeNumber, 1).
                        ActivityResultHelper.post(ScrollValueAction(badgeNumber, 1))
                    }
                    viewModel.notifyUserInfo = pushUserInfo
                }
            }

            if (viewModel != null) {
                notifier.notifyMessage(viewModel, NotifyType.HPC_SYSTEM_MESSAGE.type)
            }
        } else if (AppUtils2.toIntOrZero(type) == NotifyType.EP_MESSAGE.type) {
            // EP messages are cast unchecked to a String-keyed map and parsed with the shared
            // notifier by EpMessageParser.
            EpMessageParser.parseEpMessage(msgMap as Map<String, Any>, pushDelegate.notifier as Notifier)
        } else if (AppUtils2.toIntOrZero(type) == NotifyType.ARC_MESSAGE.type) {
            // 支援消息通知
            val notifier = pushDelegate.notifier as Notifier
            // ARC messages use the same support-message parsing as hosted ones, only with the ARC
            // type.
            PushMessageParser.getInstance()
            val message = PushMessageParser.parseSupportMessage(msgMap)
            if (message != null) {
                notifier.notifyMessage(message, NotifyType.ARC_MESSAGE.type)
            }
        } else if (AppUtils2.toIntOrZero(type) == NotifyType.USER_MESSAGE.type) {
            // User messages are handed to UserMessageParser with an unchecked cast like the EP
            // branch.
            UserMessageParser.parseUserMessage(msgMap as Map<String, Any>, pushDelegate.notifier as Notifier)
        } else if (AppUtils2.toIntOrZero(type) == NotifyType.POINTS_EXPIRATION.type) {
            (msgMap as Map<String, Any?>).parse(pushDelegate.notifier as Notifier)

        }
    }

    /**
     * The field is copied to a local so the null check smart-casts. On the first call,
     * PushManager.delegateGenerator is invoked with 0, and the result is cast and cached, so later
     * calls return the same instance.
     */
    fun getPushDelegate(): ChimeSuccessConsumer {
        var pushDelegate = pushDelegate
        if (pushDelegate != null)
            return pushDelegate

        pushDelegate = PushManager.delegateGenerator
                .invoke(0) as ChimeSuccessConsumer
        this.pushDelegate = pushDelegate
        return pushDelegate
    }
}
