/*
 * Handles a tapped push notification: it reads the integer NOTIFICATION_TYPE extra and, for most
 * types, a NOTIFICATION_MSG payload, then sends the user to the matching screen. Most branches
 * parse the payload with GsonUtils.GSON into a view model for that type. They then check three
 * things: saved auto-login info, a current activity from AppHelper, and LoginServer reporting a
 * login. If all hold, the message goes straight to MessageDispatcher, a router or a Flutter page.
 * Otherwise an event naming the pending target is posted to MainPageEventHandler before the splash
 * screen starts. The activity shows nothing of its own and is finished once the branch has run.
 */
package hik.business.os.convergence.feature.pushmessage

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import app.torvarex.AppHelper
import app.device.DeviceCallback
import app.callback6.AccountPrefs
import app.exception.ExceptionEventHolder
import app.flutter.callbacks.NavigationCallback2
import app.navigation.EntryProvider
import ezpm.activity.ConfigManager
import ezpm.dialogs.LoginTipAction
import ezpm.message.MessageDispatcher
import ezpm.pushmessage.PridaTiaCallback
import ezpm.util6.GsonUtils
import ezpm.util6.SiteDetailNavigator
import hik.business.os.convergence.app.App
import app.util5.AppHelper as AppHelper5
import hik.business.os.convergence.app.splash.SplashActivity
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.mvp.BaseActivity2
import hik.business.os.convergence.databinding.ActivityTrampolineBinding
import hik.business.os.convergence.feature.account.login.server.LoginServer
import app.router.RouterFacade
import hik.business.os.convergence.feature.device.arming.vo.ArmingPushMessageViewModel
import hik.business.os.convergence.feature.pridatia.MessageListActivity
import hik.business.os.convergence.feature.pridatia.model.BaseMessageViewModel
import hik.business.os.convergence.feature.pridatia.model.CustomMessageViewModel
import hik.business.os.convergence.feature.pridatia.model.EpMessageViewModel
import hik.business.os.convergence.feature.pridatia.model.ExceptionEventViewModel
import hik.business.os.convergence.feature.pridatia.model.GivePackageMessageViewModel
import hik.business.os.convergence.feature.pridatia.model.HpcActivityMessageViewModel
import hik.business.os.convergence.feature.pridatia.model.HpcSystemMessageViewModel
import hik.business.os.convergence.feature.pridatia.model.NewAuthSuccessMessageViewModel
import hik.business.os.convergence.feature.pridatia.model.SaaSMessageViewModel
import hik.business.os.convergence.feature.pridatia.model.SupportMessageViewModel
import hik.business.os.convergence.feature.main.MainPageEventHandler
import hik.business.os.convergence.feature.messagecenter.CustomNotifyHelper
import hik.business.os.convergence.feature.pushmessage.NotifyType.*
import hik.business.os.convergence.model.bean.SupportLogSaveWrapper
import hik.business.os.convergence.model.bean.SupportLogType
import hik.common.os.universalrouter.UniversalRouter
import kotlin.jvm.internal.Ref

/**
 * @Description 处理推送通知点击的跳板Activity
 */
class TrampolineActivity :
    BaseActivity2<ActivityTrampolineBinding>(), DeviceCallback {

    /**
     * The binding is inflated only to meet the base class contract; onBindingCreated reads nothing
     * from it.
     */
    override fun onCreateBinding(savedInstanceState: Bundle?): ActivityTrampolineBinding {
        return ActivityTrampolineBinding.inflate(layoutInflater)
    }

    /**
     * All notification handling runs here, picked by an if/else chain on the type code. Each
     * branch either acts at once for a logged-in user or posts a deferred event and opens splash.
     * Finishing is left to the shared call at the end.
     */
    override fun ActivityTrampolineBinding.onBindingCreated(savedInstanceState: Bundle?) {
        // A missing extra reads as 0 and is compared against the NotifyType codes like any other
        // value. If no code matches, it reaches the final exception-event branch.
        val notifyType = intent.getIntExtra("NOTIFICATION_TYPE", 0)
        if (notifyType == ARMING.type) {
            // Unlike the other branches, arming carries a Parcelable view model rather than a JSON
            // string, so no Gson parse happens here. A null payload skips the branch entirely.
            val message =
                intent.getParcelableExtra<ArmingPushMessageViewModel>("NOTIFICATION_MSG")
            message?.run {
                val groupName = groupName
                val groupId = groupId

                // This branch checks only auto-login info and the top activity, not
                // LoginServer.isLoggedIn. A stored account with a live activity opens the arming
                // record even if the session check would fail.
                val account = AccountPrefs.getInstance().getAutoLoginInfo()
                val topActivity = AppHelper.getInstance().currentActivity
                if (TextUtils.isEmpty(account) || topActivity == null) {
                    val intent = Intent(this@TrampolineActivity, SplashActivity::class.java)
                    // The LoginTipAction with code 2 carries the group id and name and is posted
                    // before SplashActivity starts.
                    MainPageEventHandler
                        .postEvent(
                            LoginTipAction(
                                2,
                                groupId,
                                groupName
                            )
                        )
                    startActivity(intent)
                } else {
                    // The arming record is opened on the current foreground activity, not on this
                    // activity, which finishes right after.
                    RouterFacade.openArmingRecord(
                        topActivity,
                        groupId,
                        groupName
                    )
                }
            }
        } else if (notifyType == SAAS.type) {
            // If the JSON is empty or null, the holder element stays null.
            val json =
                intent?.getStringExtra("NOTIFICATION_MSG")
            // The holder itself, not its element, is what PridaTiaCallback receives below. So the
            // posted event sees null when parsing was skipped.
            val message= Ref.ObjectRef<SaaSMessageViewModel?>()
            if (!TextUtils.isEmpty(json)) {
                message.element = GsonUtils.GSON.fromJson(json, SaaSMessageViewModel::class.java)
            }
            val autoLoginInfo = AccountPrefs.getInstance().getAutoLoginInfo()
            // When logged in but the payload was empty, the let block is skipped and nothing
            // opens; the activity still finishes.
            if(!TextUtils.isEmpty(autoLoginInfo) &&AppHelper.getInstance().currentActivity!=null&& LoginServer.getInstance().isLoggedIn){
                message.element?.let {
                    MessageDispatcher.handleSaaSMessage(it)
                }
            }else{
                // Each message kind passes its own integer code to PridaTiaCallback (SaaS
                // 6, hosted 0, EP 1, give 2, HPC activity 3, HPC system 4, new auth 5, work order
                // 7). Keep these distinct when adding a type.
                MainPageEventHandler
                    .postEvent(PridaTiaCallback(message,6))
                AppHelper5.gotoSplashActivity(this@TrampolineActivity)
            }
        }
        else if (notifyType == HOSTED.type) {
            val json =
                intent?.getStringExtra("NOTIFICATION_MSG")
            // Hosted notifications parse into SupportMessageViewModel, the same model the
            // work-order branch uses; only the dispatcher call and the code 0 differ.
            val message= Ref.ObjectRef<SupportMessageViewModel?>()
            if (!TextUtils.isEmpty(json)) {
                message.element = GsonUtils.GSON.fromJson(json, SupportMessageViewModel::class.java)
            }
            val autoLoginInfo = AccountPrefs.getInstance().getAutoLoginInfo()
            if(!TextUtils.isEmpty(autoLoginInfo) &&AppHelper.getInstance().currentActivity!=null&& LoginServer.getInstance().isLoggedIn){
                // The dispatch runs only with a parsed message; an empty payload opens nothing.
                message.element?.let { MessageDispatcher.handleSupportMessage(it) }
            }else{
                MainPageEventHandler
                    .postEvent(PridaTiaCallback(message,0))
                AppHelper5.gotoSplashActivity(this@TrampolineActivity)
            }
        }
        else if (notifyType == POINTS_ARRIVAL.type) {
            // Nothing to open for this type; the activity just finishes
        }
        else if(notifyType == NEW_AUTH_SUCCESS.type){
            val json =
                intent?.getStringExtra("NOTIFICATION_MSG")
            // Same parse-then-check pattern as the SaaS branch, with the new-auth model and code
            // 5.
            val message= Ref.ObjectRef<NewAuthSuccessMessageViewModel?>()
            if (!TextUtils.isEmpty(json)) {
                message.element = GsonUtils.GSON.fromJson(json, NewAuthSuccessMessageViewModel::class.java)
            }
            val autoLoginInfo = AccountPrefs.getInstance().getAutoLoginInfo()
            if(!TextUtils.isEmpty(autoLoginInfo) &&AppHelper.getInstance().currentActivity!=null&& LoginServer.getInstance().isLoggedIn){
                message.element?.let { MessageDispatcher.handleNewAuthSuccessMessage(it) }
            }else{
                MainPageEventHandler
                    .postEvent(PridaTiaCallback(message,5))
                AppHelper5.gotoSplashActivity(this@TrampolineActivity)
            }
        }
        else if(notifyType == GIVE_INFO.type){
            val json =
                intent?.getStringExtra("NOTIFICATION_MSG")
            // A gift-package notification parses into GivePackageMessageViewModel and posts code 2
            // when deferred.
            val message= Ref.ObjectRef<GivePackageMessageViewModel?>()
            if (!TextUtils.isEmpty(json)) {
                message.element = GsonUtils.GSON.fromJson(json, GivePackageMessageViewModel::class.java)
            }
            val autoLoginInfo = AccountPrefs.getInstance().getAutoLoginInfo()
            if(!TextUtils.isEmpty(autoLoginInfo) &&AppHelper.getInstance().currentActivity!=null&& LoginServer.getInstance().isLoggedIn){
                message.element?.let {
                    MessageDispatcher.handleGivePackageMessage(it)
                }
            }else{
                MainPageEventHandler
                    .postEvent(PridaTiaCallback(message,2))
                AppHelper5.gotoSplashActivity(this@TrampolineActivity)
            }
        }
        else if(notifyType == HPC_ACTIVITY_MESSAGE.type){
            val json =
                intent?.getStringExtra("NOTIFICATION_MSG")
            // HPC activity messages use code 3 on the deferred path.
            val message= Ref.ObjectRef<HpcActivityMessageViewModel?>()
            if (!TextUtils.isEmpty(json)) {
                message.element = GsonUtils.GSON.fromJson(json, HpcActivityMessageViewModel::class.java)
            }
            val autoLoginInfo = AccountPrefs.getInstance().getAutoLoginInfo()
            if(!TextUtils.isEmpty(autoLoginInfo) &&AppHelper.getInstance().currentActivity!=null&& LoginServer.getInstance().isLoggedIn){
                message.element?.let {
                    MessageDispatcher.handleHpcActivityMessage(it)
                }
            }else{
                MainPageEventHandler
                    .postEvent(PridaTiaCallback(message,3))
                AppHelper5.gotoSplashActivity(this@TrampolineActivity)
            }
        }
        else if(notifyType == HPC_SYSTEM_MESSAGE.type){
            val json =
                intent?.getStringExtra("NOTIFICATION_MSG")
            // HPC system messages use code 4 on the deferred path.
            val message= Ref.ObjectRef<HpcSystemMessageViewModel?>()
            if (!TextUtils.isEmpty(json)) {
                message.element = GsonUtils.GSON.fromJson(json, HpcSystemMessageViewModel::class.java)
            }
            val autoLoginInfo = AccountPrefs.getInstance().getAutoLoginInfo()
            if(!TextUtils.isEmpty(autoLoginInfo) &&AppHelper.getInstance().currentActivity!=null&& LoginServer.getInstance().isLoggedIn){
                message.element?.let {
                    MessageDispatcher.handleHpcSystemMessage(it)
                }
            }else{
                MainPageEventHandler
                    .postEvent(PridaTiaCallback(message,4))
                AppHelper5.gotoSplashActivity(this@TrampolineActivity)
            }
            
        }
        else if (notifyType == EP_MESSAGE.type) {
            val json =
                intent?.getStringExtra("NOTIFICATION_MSG")
            // EP messages use code 1 on the deferred path.
            val message= Ref.ObjectRef<EpMessageViewModel?>()
            if (!TextUtils.isEmpty(json)) {
                message.element = GsonUtils.GSON.fromJson(json, EpMessageViewModel::class.java)
            }
            val autoLoginInfo = AccountPrefs.getInstance().getAutoLoginInfo()
            if(!TextUtils.isEmpty(autoLoginInfo) &&AppHelper.getInstance().currentActivity!=null&& LoginServer.getInstance().isLoggedIn){
                message.element?.let {
                    MessageDispatcher.handleEpMessage(it)
                }
            }else{
                MainPageEventHandler
                    .postEvent(PridaTiaCallback(message,1))
                AppHelper5.gotoSplashActivity(this@TrampolineActivity)
            }
        }else if(notifyType == ARC_MESSAGE.type){
            // This type has no payload. The target is a fixed universal-router page, so only the
            // login state is read.
            val autoLoginInfo = AccountPrefs.getInstance().getAutoLoginInfo()
           if(!TextUtils.isEmpty(autoLoginInfo) &&AppHelper.getInstance().currentActivity!=null&& LoginServer.getInstance().isLoggedIn){
                // currentActivity is read again here and may be null by now, so the push is
                // guarded again.
                AppHelper.getInstance().currentActivity?.let {
                    UniversalRouter.push(it,"universalRouter://arc_service_message_page")
                }
            }else{
                // The deferred path posts NavigationCallback2 with 9 instead of a message holder,
                // since there is no message to carry.
                MainPageEventHandler
                    .postEvent(NavigationCallback2(9))
                AppHelper5.gotoSplashActivity(this@TrampolineActivity)
            }
        }else if (notifyType == USER_MESSAGE.type) {
            val json =
                intent?.getStringExtra("NOTIFICATION_MSG")
            val message= Ref.ObjectRef<UserMessageViewModel?>()
            if (!TextUtils.isEmpty(json)) {
                message.element = GsonUtils.GSON.fromJson(json, UserMessageViewModel::class.java)
            }

            val autoLoginInfo = AccountPrefs.getInstance().getAutoLoginInfo()
             if(!TextUtils.isEmpty(autoLoginInfo) &&AppHelper.getInstance().currentActivity!=null&& LoginServer.getInstance().isLoggedIn){
                 // For a logged-in user, a Flutter dialog opens with the account, IP and location
                 // of the user model. A missing model or field is sent as an empty string, e.g. a
                 // payload without userModel gives three empty strings.
                 EntryProvider.getFrameEntry().openFlutterPage(
                    this@TrampolineActivity,
                     "remote_login_tip_dialog",
                     mapOf("isPresenter" to true,"account" to (message.element?.userModel?.account?: ""),"ip" to (message.element?.userModel?.ip?: ""),"local" to (message.element?.userModel?.location?: "")))
            }else{
                 // LoginTipAction code 3 carries this activity and the raw holder, so the dialog
                 // data can be rebuilt after splash.
                 MainPageEventHandler.postEvent(
                     LoginTipAction(3,this@TrampolineActivity,message)
                 )
                AppHelper5.gotoSplashActivity(this@TrampolineActivity)
            }
        } else if(notifyType == POINTS_EXPIRATION.type){
            val autoLoginInfo = AccountPrefs.getInstance().getAutoLoginInfo()
            if(!TextUtils.isEmpty(autoLoginInfo) &&AppHelper.getInstance().currentActivity!=null&& LoginServer.getInstance().isLoggedIn){
                // The points home page opens directly from this activity when logged in; otherwise
                // NavigationCallback2 with 12 is posted.
                SiteDetailNavigator.openEpPointsHome(this@TrampolineActivity)
            }else{
                MainPageEventHandler.postEvent(NavigationCallback2(12))
                AppHelper5.gotoSplashActivity(this@TrampolineActivity)
            }

        } else if (notifyType == APP.type) {
            val json = intent?.getStringExtra("NOTIFICATION_MSG")
            // An empty payload gives null and the whole branch does nothing.
            val message: CustomMessageViewModel? =
                if (TextUtils.isEmpty(json)) null else GsonUtils.GSON.fromJson(
                    json,
                    CustomMessageViewModel::class.java
                )
            message?.apply {
                notifyUserInfo?.apply {
                    when (messageType) {
                        // A finished recording download opens the system gallery app regardless of
                        // login state.
                        CustomNotifyHelper.CustomNotifyType.RECORD_DOWNLOAD -> {
                            // startActivity throws when no app handles the gallery category; the
                            // exception is only printed, so the tap does nothing visible.
                            try {
                                val intent = Intent(Intent.ACTION_MAIN)
                                intent.addCategory(Intent.CATEGORY_APP_GALLERY)
                                // NEW_TASK starts the gallery in its own task rather than stacking
                                // it on this finishing activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                startActivity(intent)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        else ->
                            if (TextUtils.isEmpty(
                                    AccountPrefs.getInstance().getAutoLoginInfo()
                                ) || AppHelper.getInstance().currentActivity == null || !LoginServer.getInstance().isLoggedIn
                            ) {
                                // Any other custom type only brings a logged-out user to splash. A
                                // logged-in user gets no navigation at all, and no event is posted
                                // either way.
                                AppHelper5.gotoSplashActivity(
                                    this@TrampolineActivity
                                )
                            }
                    }
                }
            }
        } else if (notifyType == AUTH_SUCCESS.type) {
            val json = intent?.getStringExtra("NOTIFICATION_MSG")
            // The payload is parsed only as the base model, and only its type field is touched
            // below.
            val message: BaseMessageViewModel? =
                if (TextUtils.isEmpty(json)) null else GsonUtils.GSON.fromJson(
                    json,
                    BaseMessageViewModel::class.java
                )
            if (TextUtils.isEmpty(
                    AccountPrefs.getInstance().getAutoLoginInfo()
                ) || AppHelper.getInstance().currentActivity == null || !LoginServer.getInstance().isLoggedIn
            ) {
                message?.apply {
                    type = notifyType
                }
                // The deferred path posts NavigationCallback2 with 10 and starts splash.
                MainPageEventHandler
                    .postEvent(NavigationCallback2(10))
                AppHelper5.gotoSplashActivity(this@TrampolineActivity)
            } else {
                // The top activity is finished before the "homeMine" route opens, so the route
                // opens over whatever lies beneath it.
                AppHelper.getInstance().finishTopActivity()
                EntryProvider.getFrameEntry().openRoute("homeMine",null)
            }
        } else if (notifyType == WORK_ORDER.type) {
            val json =
                intent?.getStringExtra("NOTIFICATION_MSG")
            // Work orders reuse SupportMessageViewModel and the code 7 on the deferred path.
            val message: Ref.ObjectRef<SupportMessageViewModel?> = Ref.ObjectRef()
            if (!TextUtils.isEmpty(json)) {
                message.element =
                    GsonUtils.GSON.fromJson(json, SupportMessageViewModel::class.java)
            }
            val autoLoginInfo = AccountPrefs.getInstance().getAutoLoginInfo()
            if(!TextUtils.isEmpty(autoLoginInfo) &&AppHelper.getInstance().currentActivity!=null&& LoginServer.getInstance().isLoggedIn){
                message.element?.let {
                    MessageDispatcher.handleWorkOrderMessage(it)
                }
            }else{
                MainPageEventHandler
                    .postEvent(PridaTiaCallback(message,7))
                AppHelper5.gotoSplashActivity(this@TrampolineActivity)
            }
            // The analytics event is logged after either path, with entry_type "system_notify", so
            // every work-order tap is counted.
            FlurryReporter.logEventChecked(FlurryAnalysisEnum.SUPPORT_PLAN_FUNCTION.key, mapOf("entry_type" to "system_notify"))

        }  else {
            // Every unmatched type code is treated as an exception event. A null payload skips the
            // block, so only the final finish runs.
            val json = intent.getStringExtra("NOTIFICATION_MSG")
            json?.apply {
                val message = GsonUtils.GSON.fromJson(
                    this,
                    ExceptionEventViewModel::class.java
                )
                val topActivity = AppHelper.getInstance().currentActivity
                // The parsed type is overwritten with the notification code, so the stored model
                // reflects how it arrived rather than what the JSON said.
                message.type = notifyType
                // The model is stored in the shared holder before any branch. Both the in-app path
                // and the splash path therefore find it there.
                ExceptionEventHolder.getInstance().viewModel = message
                val autoLoginInfo = AccountPrefs.getInstance().getAutoLoginInfo()
                // Like the arming branch, this checks only auto-login info and the top activity.
                // It then also requires the app to be in the foreground.
                if (!TextUtils.isEmpty(autoLoginInfo) && topActivity != null) {
                    // App.sInstance serves as the context for the lazy config init below.
                    val app = App.sInstance
                    // Lazily create the shared config holder before reading its switch
                    if (ConfigManager.instance == null) {
                        synchronized(ConfigManager::class.java) {
                            if (ConfigManager.instance == null) {
                                ConfigManager.init(app!!)
                            }
                        }
                    }
                    // Only in the foreground does the message list open on the current activity.
                    // In the background, control falls through to the splash path below.
                    if (ConfigManager.instance!!.isForeground) {
                        // A free-version installer opens nothing but still finishes and returns
                        // here, without going to splash.
                        if (!LoginServer.getInstance().installerEntity!!.isFreeVersion) {
                            Intent(topActivity, MessageListActivity::class.java).apply {
                                // goto_unhandled asks MessageListActivity to open on its unhandled
                                // items.
                                putExtra("goto_unhandled", true)
                                topActivity.startActivity(this)
                            }
                            FlurryReporter.logEventKey(FlurryAnalysisEnum.ABNORMAL_EVENT_TOP_MESSAGE_EVENT_CENTER_FUNCTION)
                            // A support log entry records the exception-event notification click
                            // as successful.
                            LoginServer.getInstance()
                                .saveSupportLog(
                                    SupportLogSaveWrapper(
                                        operationContent = SupportLogType.EXCEPTION_EVETN_NOTIFY_CLICK.type,
                                        operationResult = true
                                    )
                                )
                        }
                        // The return skips both the splash fallback and the shared finish call, so
                        // the activity must be finished here.
                        finish()
                        return
                    }
                }
                // A logged-out or background user gets NavigationCallback2 with 11 posted before
                // splash, while the event model waits in ExceptionEventHolder.
                MainPageEventHandler
                    .postEvent(NavigationCallback2(11))
                AppHelper5.gotoSplashActivity(this@TrampolineActivity)
            }
        }

        // Shared exit for every branch except the early return above. The activity is closed
        // whether or not anything was opened.
        finish()
    }
}
