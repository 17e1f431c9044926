/*
 * Turns a push payload map into an EpMessageViewModel and hands it to the notifier. Title, body
 * and badge come from the nested "aps" map and the id from "userInfo". A model is built only when
 * "userInfo" is present; without it nothing is notified. A positive badge also sets the app badge
 * count and posts a ScrollValueAction before notifying.
 */
package ezpm.pushmessage

import app.compose.lambda.ScrollValueAction
import ezpm.badge.BadgeManager
import ezpm.notify.PushMessageParser
import ezpm.util6.ActivityResultHelper
import hik.business.os.convergence.app.App
import hik.business.os.convergence.feature.pridatia.model.BaseAlert
import hik.business.os.convergence.feature.pridatia.model.EpMessageNotifyUserInfo
import hik.business.os.convergence.feature.pridatia.model.EpMessageViewModel
import hik.business.os.convergence.feature.pushmessage.Notifier
import hik.business.os.convergence.feature.pushmessage.NotifyType

abstract class EpMessageParser {

  companion object{
    /**
     * 告警信息
     *
     * @param aps
     */
    @JvmStatic
    fun parseEpMessage(aps: Map<String, Any>, notifier: Notifier) {
      var id = ""

      // The returned instance is not used.
      PushMessageParser.getInstance()
      var title: String? = null
      var body: String? = null
      var badge = 0
      val ap = aps["aps"] as Map<String, Any>?

      if (ap != null) {
        val alert = ap["alert"] as Map<String, Any>?

        if (alert != null) {
          title = alert["title"] as String?
          body = alert["body"] as String?
        }

        if (ap.containsKey("badge")) {
          val badgeObj = ap["badge"]
          if(badgeObj != null && badgeObj.toString() != "null"){
          // Only all-digit text counts: 5 or "5" becomes 5, while "-1", "3.0" or "abc" leave the
          // badge at 0. A digit string beyond Int range makes toInt throw.
          if(badgeObj.toString().matches("[0-9]+".toRegex())){
            badge = badgeObj.toString().toInt()
          }
          }
        }
      }

      // Missing title or body becomes an empty string, so BaseAlert never gets null.
      if (title == null) {
        title = ""
      }
      if (body == null) {
        body = ""
      }

      var epMessageViewModel: EpMessageViewModel? = null
      val userInfo = aps["userInfo"] as Map<String, Any>?
      if (userInfo != null) {
        val idObj = userInfo["id"]

        //如果id本身是int，在此转成String类型
        if (idObj != null) {
          id = idObj.toString()
        }

        epMessageViewModel = EpMessageViewModel()

        epMessageViewModel.alert = (BaseAlert(title, body))

        val notifyUserInfo = EpMessageNotifyUserInfo()
        notifyUserInfo.id = id
        notifyUserInfo.badge = (badge)
        if (badge > 0) {
          // Converting to Double and back gives the same badge value, for example 7 stays 7.
          BadgeManager.setBadgeCount(App.instance, badge.toDouble().toInt())
          ActivityResultHelper.post(ScrollValueAction(badge, 1))
        }
        epMessageViewModel.notifyUserInfo = (notifyUserInfo)
      }
      // Null here means the payload had no "userInfo" map.
      if (epMessageViewModel == null) {
        return
      }
      notifier.notifyMessage(epMessageViewModel, NotifyType.EP_MESSAGE.type)
    }
  }
}
