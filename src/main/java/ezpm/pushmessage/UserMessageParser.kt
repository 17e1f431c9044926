/*
 * Builds a UserMessageViewModel from a remote-login push payload, acts on the current activity,
 * then passes the model to the notifier. With "userInfo" present, the model gets fixed localized
 * title and body texts and a UserMessageModel from the userInfo fields. If an activity is current,
 * it either posts a LoginTipAction and opens the splash screen, or opens a Flutter remote-login
 * dialog. Any exception is logged and nothing is notified.
 */
package ezpm.pushmessage

import android.text.TextUtils
import app.torvarex.AppHelper
import ezpm.devicedetail.MiscUtils
import ezpm.dialogs.LoginTipAction
import app.callback6.AccountPrefs
import app.log.Logger2
import app.navigation.EntryProvider
import app.util5.AppHelper as SplashLauncher
import hik.business.os.convergence.R
import hik.business.os.convergence.app.App
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.pridatia.model.BaseAlert
import hik.business.os.convergence.feature.main.MainPageEventHandler
import hik.business.os.convergence.feature.pushmessage.Notifier
import hik.business.os.convergence.feature.pushmessage.NotifyType
import hik.business.os.convergence.feature.pushmessage.UserMessageModel
import hik.business.os.convergence.feature.pushmessage.UserMessageViewModel

abstract class UserMessageParser {

  companion object{

    /**
     * 账号在其他手机上登录需要弹出dialog 或者跳转到 SplashActivity
     *
     * @param aps
     */
    @JvmStatic
    fun parseUserMessage(aps: Map<String, Any>, notifier: Notifier) {
      var userMessageViewModel: UserMessageViewModel? = null
      try
      {
        // The as? casts give null for a wrong-typed or missing entry instead of throwing.
        val ap = aps["aps"] as? Map<String, Any>
        val userInfo = aps["userInfo"] as? Map<String, Any>
        userMessageViewModel =
          if (userInfo == null) UserMessageViewModel() else {
            // The type is read from the top-level map, not from userInfo. A missing or non-number
            // value gives 0.
            val userType = (aps["type"] as? Number)?.toInt() ?: 0
            // When "alert" is missing, this falls back to BaseAlert("", ""). Either way, its title
            // and body are overwritten just below.
            val baseAlert: BaseAlert = if (ap != null) {
              val alert = ap["alert"] as? Map<String, Any?>
              alert?.let {
                BaseAlert(
                  MiscUtils.getStringOrEmpty("title", it),
                  MiscUtils.getStringOrEmpty("body", it)
                )
              }
            } else {
              null
            }
              ?: BaseAlert("", "")

            // Both branches read the same resources, so userType does not change the text.
            baseAlert.title = if(userType == 0) {
              App.instance.getString(R.string.hpp_remote_login_name)
            }else {
              App.instance.getString(R.string.hpp_remote_login_name)
            }
            baseAlert.body = if(userType == 0) {
              App.instance.getString(R.string.hpp_remote_login_tip_msg)
            }else {
              App.instance.getString(R.string.hpp_remote_login_tip_msg)
            }

            val viewModel = UserMessageViewModel().also {
              it.type = userType
              it.alert = baseAlert
              // The userInfo "type" is read separately from the top-level type, with 0 for a
              // missing or non-number value.
              it.userModel = UserMessageModel(
                MiscUtils.getStringOrEmpty("id", userInfo),
                (userInfo["type"] as? Number)?.toInt() ?: 0,
                MiscUtils.getStringOrEmpty("account", userInfo),
                MiscUtils.getStringOrEmpty("ip", userInfo),
                MiscUtils.getStringOrEmpty("location", userInfo)
              )
              // userInfo and userModel point to the same object.
              it.userInfo = it.userModel
            }

            val activity = AppHelper.getInstance().currentActivity
            if (activity != null) {
              // The repeated currentActivity check is already known to be non-null here. The
              // splash path runs when the stored auto-login info is empty or the login server
              // reports not logged in.
              if(TextUtils.isEmpty(AccountPrefs.getInstance().getAutoLoginInfo()) || AppHelper.getInstance().currentActivity == null || !LoginServer.getInstance().isLoggedIn) {
                // The tip action is posted before the splash screen is launched.
                val action = LoginTipAction(1, activity, viewModel)
                MainPageEventHandler.postEvent(action)

                SplashLauncher.gotoSplashActivity(activity)
              }else {
                // When logged in, the Flutter dialog gets account, ip and location. Location goes
                // under the key "local", and null fields are sent as empty strings.
                EntryProvider.getFrameEntry().openFlutterPage(
                  activity,
                  "remote_login_tip_dialog",
                  mapOf(
                    "isPresenter" to true,
                    "account" to (viewModel.userModel?.account ?: ""),
                    "ip" to (viewModel.userModel?.ip ?: ""),
                    "local" to (viewModel.userModel?.location ?: ""),
                  )
                )
              }
            }
            // The model is returned whether or not an activity was current, so notification still
            // happens.
            viewModel
          }
      } catch (ex: Exception) {
        // A thrown exception leaves userMessageViewModel null, so the return below skips
        // notification.
        Logger2.error("PushMessageParserKt", ex.toString())
      }
      if (userMessageViewModel == null) {
        return
      }
      notifier.notifyMessage(userMessageViewModel, NotifyType.USER_MESSAGE.type)
    }
  }
}
