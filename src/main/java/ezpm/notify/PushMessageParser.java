/*
 * Turns a push payload map into a SupportMessageViewModel that pairs an ActiveManagedInfoModel
 * with a BaseAlert holding a localized title and message. parseSupportMessage reads the "userInfo"
 * map, its nested "basicInfo" map and the JSON text in "content", then copies the normalized
 * values into the model. It picks the strings by the integer "msgType": getStringByName looks up
 * string resources by name, and the placeholders are filled by fillPlaceholders, by direct replace
 * calls or by StringFormatter. Every lookup goes through App.sInstance, so that application object
 * must already be set. Two message types also read cached site data from SiteDataManager.INSTANCE.
 */
package ezpm.notify;

import android.text.TextUtils;

import ezpm.util6.MapStringObjectType;
import ezpm.util6.GsonUtils;
import app.util3.AppUtils2;
import app.log.Logger2;
import app.log.StringFormatter;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.feature.pridatia.model.ActiveManagedInfoModel;
import hik.business.os.convergence.feature.pridatia.model.BaseAlert;
import hik.business.os.convergence.feature.pridatia.model.SupportMessageViewModel;
import hik.business.os.convergence.feature.pushmessage.model.AcceptFlagEnum;
import hik.business.os.convergence.feature.site.list.model.SiteModel;
import hik.business.os.convergence.model.repository.SiteDataManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析推送消息实体
 *
 */
public final class PushMessageParser {
  /**
   * Shared lazily created instance, marked volatile so that a thread passing the unlocked null
   * check in getInstance sees a fully constructed object.
   */
  public static volatile PushMessageParser instance = null;

  /**
   * Double-checked locking: the outer check skips the lock once the instance exists, and the inner
   * check under the class lock stops two racing threads from each creating an instance.
   */
  public static PushMessageParser getInstance() {
    if(instance == null) {
      synchronized(PushMessageParser.class) {
        if(instance == null) {
          instance = new PushMessageParser();
        }
      }
    }

    return instance;
  }

  /**
   * Resolves a string resource from its resource name at runtime, which lets the message table
   * below refer to strings by key; a name that cannot be resolved yields the kOSCVGUnknownType
   * text instead of an exception.
   */
  public static String getStringByName(String name) {
    could_not_happen:try {
        // getIdentifier returns 0 when no string resource has this name, and getString(0) then
        // throws Resources.NotFoundException, which the catch below turns into the fallback.
        int resId = App.sInstance.getResources().getIdentifier(name, "string", App.sInstance.getPackageName());
        return App.sInstance.getString(resId);
      } catch(Exception e) {
        e.printStackTrace();
        // Leaving the labeled block only skips to the fallback return below, the same as falling
        // out of the catch.
        break could_not_happen;
      }

    // Reached only when the lookup threw, so a missing or misspelled key shows the unknown-type
    // text rather than crashing.
    return App.sInstance.getString(R.string.kOSCVGUnknownType);
  }

  /**
   * Returns null only when the payload has no "userInfo" map; otherwise it always returns a view
   * model carrying both the info model and an alert, even for an unknown msgType. Fields are read
   * in this order: userInfo, then basicInfo, then the content JSON, which overrides some basicInfo
   * values. The message type then chooses the texts.
   */
  public static SupportMessageViewModel parseSupportMessage(Map data) {
    SupportMessageViewModel supportMessageViewModel = null;
    ActiveManagedInfoModel activeManagedInfoModel = null;
    BaseAlert alert = null;
    // The unchecked casts assume the payload holds nested maps with String keys, as produced by a
    // JSON-to-map conversion.
    Map<String, Object> userInfo = (Map)data.get("userInfo");
    if(userInfo == null) {
      return null;
    } else {
      // A missing basicInfo becomes an empty map, so every later basicInfo.get simply yields null
      // and falls back to its default.
      Map<String, Object> basicInfo = (Map)userInfo.get("basicInfo");
      if(basicInfo == null) {
        basicInfo = new HashMap();
      }

      String msgID_15 = "";

      // getOrDefault applies "" only when the key is absent; a key that is present with a null
      // value still yields null.
      msgID_15 = (String)userInfo.getOrDefault("id", msgID_15);
      String msgItemID_15 = "";
      msgItemID_15 = (String)userInfo.getOrDefault("itemId", msgItemID_15);
      int messageType_15 = AppUtils2.toIntOrZero(userInfo.get("msgType"));
      int inviteReply_15 = AppUtils2.toIntOrZero(userInfo.get("acceptFlag"));
      boolean timeOut_15 = false;
      // "expire" wins over "expired"; the second key is read only when the first is missing or
      // null. Boolean.parseBoolean is true only for the text "true" in any letter case, so
      // Boolean.TRUE or "TRUE" give true, while "1" or "yes" give false.
      if(userInfo.get("expire") != null) {
        timeOut_15 = Boolean.parseBoolean(String.valueOf(userInfo.get("expire")));
      } else if(userInfo.get("expired") != null) {
        timeOut_15 = Boolean.parseBoolean(String.valueOf(userInfo.get("expired")));
      }

      boolean processQualification_15 = false;
      if(userInfo.get("canDeal") != null) {
        processQualification_15 = Boolean.parseBoolean(String.valueOf(userInfo.get("canDeal")));
      }

      // These basicInfo strings may still be null here. All but hccUserName are replaced with ""
      // below, so hccUserName stays null when the key is absent.
      String installerName_15 = (String)basicInfo.get("installerName");
      String partnerName_15 = (String)basicInfo.get("partnerName");
      String partnerCompanyLog_15 = (String)basicInfo.get("partnerCompanyLogo");
      String installerCompanyLog_15 = (String)basicInfo.get("installerCompanyLogo");
      String siteName_15 = (String)basicInfo.get("siteName");
      String deviceName_15 = (String)basicInfo.get("deviceName");
      String siteOwnerName_15 = (String)basicInfo.get("siteOwnerName");
      String hccUserName_15 = (String)basicInfo.get("hccUserName");
      boolean needAgree_15 = false;
      // toString accepts either a Boolean or a String value, and the same "true"-only parsing rule
      // applies.
      if(basicInfo.get("acceptOrNot") != null) {
        needAgree_15 = Boolean.parseBoolean(basicInfo.get("acceptOrNot").toString());
      }

      // Keeping these names non-null matters because case 0 and fillPlaceholders pass them to
      // String.replace, which throws on a null replacement.
      if(partnerCompanyLog_15 == null) {
        partnerCompanyLog_15 = "";
      }

      if(partnerName_15 == null) {
        partnerName_15 = "";
      }

      if(installerCompanyLog_15 == null) {
        installerCompanyLog_15 = "";
      }

      if(installerName_15 == null) {
        installerName_15 = "";
      }

      if(siteName_15 == null) {
        siteName_15 = "";
      }

      if(deviceName_15 == null) {
        deviceName_15 = "";
      }

      if(siteOwnerName_15 == null) {
        siteOwnerName_15 = "";
      }

      // These defaults hold when "content" is absent or is not valid JSON. The system fields show
      // "--", remainDay uses -1, siteCount stays null and successCount uses 0.
      JSONObject json = null;
      Integer siteCount_15 = null;
      int deviceCount_15 = 0;
      int failCount_15 = 0;
      int notifyTarget_15 = 0;

      Integer successCount_15 = 0;
      String peerCompanyName_15 = "";
      String content_15 = "";
      String hcAccount_15 = "";
      String deviceSerial_15 = "";
      String systemName_15 = "--";
      String systemOwner_15 = "--";
      String systemOwnerName_15 = "--";
      String poolName_15 = "";
      String remainVolume_15 = "";
      String cardNo_15 = "--";
      int remainDay_15 = -1;
      try {
        // "content" is a JSON object serialized as a string inside the payload. Its keys refine
        // the values read above and supply fields that basicInfo does not carry.
        content_15 = (String)userInfo.get("content");
        if(content_15 != null) {
          json = new JSONObject(content_15);
          hcAccount_15 = json.optString("hcAccount", "");
          // Overrides the basicInfo value only when the key exists, so a content JSON without
          // "siteName" keeps the name from basicInfo.
          if(json.has("siteName")) {
            siteName_15 = json.optString("siteName", "");
          }

          if(json.has("siteOwnerName")) {
            siteOwnerName_15 = json.optString("siteOwnerName", "");
          }

          // Falls back to the account when no owner name came from either source. For example, if
          // basicInfo has no siteOwnerName and content is {"siteOwnerAccount":"owner1"}, the owner
          // name becomes "owner1".
          if(siteOwnerName_15.isEmpty() && json.has("siteOwnerAccount")) {
            siteOwnerName_15 = json.optString("siteOwnerAccount", "");
          }

          if(json.has("deviceName")) {
            deviceName_15 = json.optString("deviceName", "");
          }

          if(json.has("cardNo")) {
            cardNo_15 = json.optString("cardNo", "");
          }

          // Unlike the guarded keys above, these are read on every successful parse, and their opt
          // defaults match the initial values set before the try.
          deviceSerial_15 = json.optString("deviceSerial", "");
          systemOwner_15 = json.optString("systemOwner", "--");
          systemOwnerName_15 = json.optString("systemOwnerName", "--");
          systemName_15 = json.optString("systemName", "--");
          poolName_15 = json.optString("poolName", "");
          remainVolume_15 = json.optString("remainVolume", "");
          remainDay_15 = json.optInt("remainDay", -1);
          deviceCount_15 = json.optInt("deviceCount", 0);
          failCount_15 = json.optInt("failCount", 0);
          notifyTarget_15 = json.optInt("notifyTarget", 0);
          peerCompanyName_15 = json.optString("peerCompanyName", "");
          // siteCount is set only for a present, non-null key, so the model can tell "not sent"
          // (null) apart from 0. successCount has no such distinction because it starts at 0.
          if(json.has("siteCount") && !json.isNull("siteCount")) {
            siteCount_15 = Integer.valueOf(json.optInt("siteCount"));
          }

          if(json.has("successCount") && !json.isNull("successCount")) {
            successCount_15 = Integer.valueOf(json.optInt("successCount"));
          }
        }
      } catch(JSONException e) {
        // content that is not valid JSON is dropped
        content_15 = "";
      }

      // From here on, TextUtils.isEmpty turns both a missing key and an empty string into "", so
      // each of these model fields is non-null.
      String hcrFromCompany_15 = (String)basicInfo.get("fromCompany");
      if(TextUtils.isEmpty(hcrFromCompany_15)) {
        hcrFromCompany_15 = "";
      }

      String hcrUname_15 = (String)basicInfo.get("hcrUname");
      if(TextUtils.isEmpty(hcrUname_15)) {
        hcrUname_15 = "";
      }

      // Kept as a Number so that either an integer or a double value in the map is accepted; null
      // means that the model's hcrType is left untouched below.
      Number hcrType_15 = (Number)basicInfo.get("hcrType");
      String hcrWorkOrderUrl_15 = (String)basicInfo.get("workOrderUrl");
      if(TextUtils.isEmpty(hcrWorkOrderUrl_15)) {
        hcrWorkOrderUrl_15 = "";
      }

      String hcrAuthToken_15 = (String)basicInfo.get("authToken");
      if(TextUtils.isEmpty(hcrAuthToken_15)) {
        hcrAuthToken_15 = "";
      }

      String hcrOrderId_15 = (String)basicInfo.get("orderId");
      if(TextUtils.isEmpty(hcrOrderId_15)) {
        hcrOrderId_15 = "";
      }

      String hcrSystemId_15 = (String)basicInfo.get("systemId");
      if(TextUtils.isEmpty(hcrSystemId_15)) {
        hcrSystemId_15 = "";
      }

      // timeType may arrive as a number or as numeric text. A Double 24.0 becomes 24, the text
      // "24" becomes 24, and text such as "abc" makes parseInt throw, which is logged while
      // timeType stays 0.
      Object timeOr24Hour_15 = basicInfo.get("timeType");
      int timeType_15 = 0;
      could_not_happen_3:try {
          if(timeOr24Hour_15 instanceof Number) {
            timeType_15 = ((Number)timeOr24Hour_15).intValue();
          } else if(timeOr24Hour_15 instanceof String) {
            timeType_15 = Integer.parseInt((String)timeOr24Hour_15);
          }
        } catch(Exception e) {
          e.printStackTrace();
          break could_not_happen_3;
        }

      String installerCompanyName_15 = (String)basicInfo.get("installerCompanyName");
      if(TextUtils.isEmpty(installerCompanyName_15)) {
        installerCompanyName_15 = "";
      }

      String installerCompanyEmail_15 = (String)basicInfo.get("installerCompanyEmail");
      if(TextUtils.isEmpty(installerCompanyEmail_15)) {
        installerCompanyEmail_15 = "";
      }

      String partnerCompanyName_712_15 = (String)basicInfo.get("partnerCompanyName");
      if(TextUtils.isEmpty(partnerCompanyName_712_15)) {
        partnerCompanyName_712_15 = "";
      }

      // Both texts start empty, so any message type that sets only a title still produces an alert
      // with an empty message.
      String title_15 = "";
      String message_15 = "";
      // Every value parsed above is copied into the model before the switch, because the switch
      // reads them back through the model getters rather than through the local variables.
      supportMessageViewModel = new SupportMessageViewModel();
      activeManagedInfoModel = new ActiveManagedInfoModel();
      activeManagedInfoModel.setExpired(timeOut_15);
      activeManagedInfoModel.setCanDeal(processQualification_15);
      activeManagedInfoModel.setAcceptFlag(inviteReply_15);
      activeManagedInfoModel.setMsgId(msgID_15);
      activeManagedInfoModel.setSuccessCount(successCount_15);
      activeManagedInfoModel.setDeviceName(deviceName_15);
      activeManagedInfoModel.setMsgType(messageType_15);
      activeManagedInfoModel.setSiteName(siteName_15);
      activeManagedInfoModel.setSiteOwnerName(siteOwnerName_15);
      activeManagedInfoModel.setCardNo(cardNo_15);
      activeManagedInfoModel.setInstallerName(installerName_15);
      activeManagedInfoModel.setInstallerCompanyLogo(installerCompanyLog_15);
      activeManagedInfoModel.setPartnerCompanyLog(partnerCompanyLog_15);
      activeManagedInfoModel.setPartnerName(partnerName_15);
      activeManagedInfoModel.setHcrFromCompany(hcrFromCompany_15);
      activeManagedInfoModel.setHcrUname(hcrUname_15);
      // Only an explicit hcrType is applied; otherwise the model keeps its own default.
      if(hcrType_15 != null) {
        activeManagedInfoModel.setHcrType(hcrType_15.intValue());
      }

      activeManagedInfoModel.setHcrWorkOrderUrl(hcrWorkOrderUrl_15);
      activeManagedInfoModel.setHcrAuthToken(hcrAuthToken_15);
      activeManagedInfoModel.setHcrOrderId(hcrOrderId_15);
      activeManagedInfoModel.setHcrSystemId(hcrSystemId_15);
      activeManagedInfoModel.setTimeType(timeType_15);
      activeManagedInfoModel.setInstallerCompanyName(installerCompanyName_15);
      activeManagedInfoModel.setInstallerCompanyEmail(installerCompanyEmail_15);
      activeManagedInfoModel.setPartnerCompanyName(partnerCompanyName_712_15);
      activeManagedInfoModel.setHcAccount(hcAccount_15);
      activeManagedInfoModel.setDeviceSerial(deviceSerial_15);
      activeManagedInfoModel.setContent(content_15);
      activeManagedInfoModel.setHccUserName(hccUserName_15);
      activeManagedInfoModel.setAcceptOrNot(needAgree_15);
      // A reachTime that is not numeric, such as a string, is stored as 0 rather than parsed.
      Object reachTimeObj_15 = userInfo.get("reachTime");
      if(reachTimeObj_15 instanceof Number) {
        activeManagedInfoModel.setReachTime(((Number)reachTimeObj_15).longValue());
      } else {
        activeManagedInfoModel.setReachTime(0L);
      }

      activeManagedInfoModel.setDeviceCount(deviceCount_15);
      activeManagedInfoModel.setSiteCount(siteCount_15);
      activeManagedInfoModel.setFailCount(failCount_15);
      activeManagedInfoModel.setNotifyTarget(notifyTarget_15);
      activeManagedInfoModel.setPeerCompanyName(peerCompanyName_15);
      activeManagedInfoModel.setSystemName(systemName_15 != null?systemName_15:"--");
      activeManagedInfoModel.setSystemOwner(systemOwner_15 != null?systemOwner_15:"--");
      activeManagedInfoModel.setSystemOwnerName(systemOwnerName_15 != null?systemOwnerName_15:"--");
      activeManagedInfoModel.setPoolName(poolName_15);
      activeManagedInfoModel.setRemainVolume(remainVolume_15);
      activeManagedInfoModel.setRemainDay(remainDay_15);
      // The item id is stored as the site id; cases 52 and 53 use it to look up the cached site.
      activeManagedInfoModel.setSiteId(msgItemID_15);
      // Selects the title and message by msgType. The position of default has no effect on Java
      // switch matching, so default handles every value not listed, for example 13, 14, 31, 42 or
      // 55. Case 58 is last, so it needs no break.
      switch(messageType_15) {
      case 0:
        title_15 = getStringByName("kOSCVGDeviceHostingRequest");
        // Case 0 fills its placeholders directly, with its own mapping: {1} is the site owner, {2}
        // the device and {3} the site name. This differs from fillPlaceholders, where {0} to {2}
        // mean site, installer and partner.
        message_15 = getStringByName("kOSCVGDeviceAuthInvitationBody").replace("{1}", activeManagedInfoModel.getSiteOwnerName()).replace("{2}", activeManagedInfoModel.getDeviceName()).replace("{3}", activeManagedInfoModel.getSiteName());
        break;
      case 1:
        title_15 = getStringByName("kOSCVGDeviceHostingRequest");
        // Cases 1 to 12 share the same pattern: a fixed title key, plus a body whose {0}, {1} and
        // {2} are filled with site, installer and partner names.
        message_15 = fillPlaceholders(getStringByName("kOSCVGCancelSiteAuthorization"), activeManagedInfoModel);
        break;
      case 2:
        title_15 = getStringByName("kOSCVGSiteShareApplication");
        // The body depends on acceptFlag: 1 selects kOSCVGAgreeSiteShare, 2 selects
        // kOSCVGRejectedSiteShare, and any other value, such as 0, reuses the application text.
        message_15 = fillPlaceholders(activeManagedInfoModel.getAcceptFlag() == 1?getStringByName("kOSCVGAgreeSiteShare"):(activeManagedInfoModel.getAcceptFlag() == 2?getStringByName("kOSCVGRejectedSiteShare"):getStringByName("kOSCVGSiteShareApplication")), activeManagedInfoModel);
        break;
      case 3:
        title_15 = getStringByName("kOSCVGCancelSiteShareNotify");
        message_15 = fillPlaceholders(getStringByName("kOSCVGCancelSiteShareAuthorization"), activeManagedInfoModel);
        break;
      case 4:
        title_15 = getStringByName("kOSCVGCancelSiteShareNotify");
        message_15 = fillPlaceholders(getStringByName("kOSCVGCancelPartnerShareAuthorization"), activeManagedInfoModel);
        break;
      case 5:
        title_15 = getStringByName("kOSCVGDeviceAuthorizationChange");
        message_15 = fillPlaceholders(getStringByName("kOSCVGModifySiteDeviceAuthorization"), activeManagedInfoModel);
        break;
      case 6:
        title_15 = getStringByName("kOSCVGDeviceAuthorizationChange");
        message_15 = fillPlaceholders(getStringByName("kOSCVGModifyPartnerDeviceAuthorization"), activeManagedInfoModel);
        break;
      case 7:
        title_15 = getStringByName("kOSCVGDeviceAuthorizationChange");
        message_15 = fillPlaceholders(getStringByName("kOSCVGModifySiteOfDeviceAuthorization"), activeManagedInfoModel);
        break;
      case 8:
        title_15 = getStringByName("kOSCVGSiteShareNotify");
        message_15 = fillPlaceholders(getStringByName("kOSCVGRejectSiteShare"), activeManagedInfoModel);
        break;
      case 9:
        title_15 = getStringByName("kOSCVGSiteShareNotify");
        message_15 = fillPlaceholders(getStringByName("kOSCVGReceiverSiteShare"), activeManagedInfoModel);
        break;
      case 10:
        title_15 = getStringByName("kOSCVGCancelSiteShareNotify");
        message_15 = fillPlaceholders(getStringByName("kOSCVGCancalSiteShare"), activeManagedInfoModel);
        break;
      case 11:
        title_15 = getStringByName("kOSCVGCancelSiteShareNotify");
        message_15 = fillPlaceholders(getStringByName("kOSCVGSiteOwnerCancelSiteShareAuth"), activeManagedInfoModel);
        break;
      case 12:
        title_15 = getStringByName("kOSCVGDeviceAuthorizationChange");
        message_15 = fillPlaceholders(getStringByName("kOSCVGModifySiteOfDeviceAuthorization"), activeManagedInfoModel);
        break;
      default:
        // Unrecognized types get only a generic title and keep an empty message.
        title_15 = getStringByName("kOSCVGUpradeAppToCheckNotification");
        break;
      case 15:
        title_15 = getStringByName("kOSCVGHcrSupportPlanNotice");
        Object[] xx_15 = new Object[]{activeManagedInfoModel.getHcrFromCompany()};
        // From here on, many bodies are built by StringFormatter from a resource id and an
        // argument array; the position of each argument must match the placeholders of that
        // resource.
        message_15 = StringFormatter.format(App.sInstance.getApplicationContext(), R.string.kOSCVGHcrSupportPlanContent, xx_15);
        break;
      case 16:
        title_15 = getStringByName("kOSCVGDeviceAuthTransfer");
        Object[] xx_16 = new Object[]{activeManagedInfoModel.getSiteOwnerName(), activeManagedInfoModel.getDeviceSerial()};
        message_15 = StringFormatter.format(App.sInstance.getApplicationContext(), R.string.kOSCVGDeviceAuthTransferDetail, xx_16);
        break;
      case 17:
        title_15 = getStringByName("kOSCVGHCAccountBinding");
        Object[] xx_17 = new Object[]{activeManagedInfoModel.getHcAccount()};
        message_15 = StringFormatter.format(App.sInstance.getApplicationContext(), R.string.kOSCVGHCBindSuccess, xx_17);
        break;
      case 18:
        title_15 = getStringByName("kOSCVGHCAccountUnbind");
        Object[] xx_18 = new Object[]{activeManagedInfoModel.getHcAccount()};
        message_15 = StringFormatter.format(App.sInstance.getApplicationContext(), R.string.kOSCVGHPCUnbindHCDetail, xx_18);
        break;
      case 19:
        title_15 = getStringByName("kOSCVGHCAccountUnbind");
        Object[] xx_19 = new Object[]{activeManagedInfoModel.getHcAccount()};
        message_15 = StringFormatter.format(App.sInstance.getApplicationContext(), R.string.kOSCVGHCUnbindHPCDetail, xx_19);
        break;
      case 20:
        title_15 = getStringByName("kOSCVGHCAccountBind");
        String userName_20 = activeManagedInfoModel.getHccUserName();
        // acceptOrNot, read from basicInfo, chooses between the bound and refused texts; both
        // texts receive the same user name, which may be null when hccUserName was absent.
        if(activeManagedInfoModel.getAcceptOrNot()) {
          Object[] xx_20 = new Object[]{userName_20};
          message_15 = StringFormatter.format(App.sInstance.getApplicationContext(), R.string.kOSCVGHCCHasBound, xx_20);
        } else {
          Object[] xx_21 = new Object[]{userName_20};
          message_15 = StringFormatter.format(App.sInstance.getApplicationContext(), R.string.kOSCVGHCCRefusedToBind, xx_21);
        }
        break;
      case 21:
        title_15 = getStringByName("kOSCVGAccountUnbind");
        Object[] xx_22 = new Object[]{activeManagedInfoModel.getHccUserName()};
        message_15 = StringFormatter.format(App.sInstance.getApplicationContext(), R.string.kOSCVGHCCUnbind, xx_22);
        break;
      case 22:
      case 23:
      case 24:
      case 25:
      case 26:
      case 27:
      case 28:
      case 29:
      case 30:
        // Types 22 to 30 all share one fixed title and body, with no placeholders filled.
        title_15 = getStringByName("kOSCVGSiteShareNotify");
        message_15 = getStringByName("kOSCVGSiteShareNotifyCommonDetail");
        break;
      case 33:
      case 34:
        // These types deliberately carry a body only, with an empty title.
        title_15 = "";
        message_15 = getStringByName("hpp_site_manager_changed_noti_msg");
        break;
      case 36:
        title_15 = getStringByName("kOSCVGResetDevicePassword");
        Object[] xx_36 = new Object[]{activeManagedInfoModel.getPartnerName()};
        message_15 = StringFormatter.format(App.sInstance.getApplicationContext(), R.string.hpp_device_reset_password_push_msg, xx_36);
        break;
      case 37:
      case 38:
        title_15 = getStringByName("hpp_merge_account_name");
        message_15 = getStringByName("hpp_company_merge_reminder_msg");
        break;
      case 39:
        title_15 = getStringByName("hpp_hcb_site_authorization_notify_name");
        Object[] xx_39 = new Object[]{activeManagedInfoModel.getSystemOwnerName()};
        message_15 = StringFormatter.format(App.sInstance.getApplicationContext(), R.string.hpp_hcb_site_authorization_msg, xx_39);
        break;
      case 40:
        title_15 = getStringByName("hpp_hcb_site_disband_notify_name");
        Object[] xx_40 = new Object[]{activeManagedInfoModel.getSystemName(), activeManagedInfoModel.getSystemOwnerName()};
        message_15 = StringFormatter.format(App.sInstance.getApplicationContext(), R.string.hpp_hcb_disband_site_msg, xx_40);
        break;
      case 41:
        Object[] xx_41 = new Object[]{activeManagedInfoModel.getSystemOwnerName(), activeManagedInfoModel.getSystemName()};
        // Here the formatted text becomes the title and the message stays empty; note that the
        // argument order, owner and then system name, is the reverse of case 40.
        title_15 = StringFormatter.format(App.sInstance.getApplicationContext(), R.string.hpp_hcb_cancel_authorization_msg, xx_41);
        message_15 = "";
        break;
      case 44:
        Object[] xx_44 = new Object[]{activeManagedInfoModel.getCardNo()};
        // cardNo is "--" unless the content JSON had a "cardNo" key, so the title shows "--" when
        // no card number was sent.
        title_15 = StringFormatter.format(App.sInstance.getApplicationContext(), R.string.hpp_4g_renewal_failed_msg, xx_44);

        message_15 = "";
        break;
      case 46:
        title_15 = getStringByName("hpp_device_apply_arc_msg");
        Object[] xx_46 = new Object[]{activeManagedInfoModel.getDeviceName(), activeManagedInfoModel.getDeviceSerial()};
        message_15 = StringFormatter.format(App.sInstance.getApplicationContext(), R.string.hpp_apply_join_arc_msg, xx_46);
        break;
      case 47:
        title_15 = getStringByName("hpp_arc_modify_event_push_title_name");
        message_15 = getStringByName("kOSCVGSiteShareNotifyCommonDetail");
        break;
      case 48:
        title_15 = getStringByName("hpp_4g_pool_lack_traffic_title_msg");
        Object[] xx_48 = new Object[]{activeManagedInfoModel.getPoolName()};
        message_15 = StringFormatter.format(App.sInstance.getApplicationContext(), R.string.hpp_4g_pool_lack_traffic_msg, xx_48);
        break;
      case 49:
        title_15 = getStringByName("hpp_4g_pool_be_expire_title_msg");
        Object[] xx_49 = new Object[]{activeManagedInfoModel.getPoolName()};
        message_15 = StringFormatter.format(App.sInstance.getApplicationContext(), R.string.hpp_4g_pool_be_expire_msg, xx_49);
        break;
      case 50:
        title_15 = getStringByName("hpp_4g_pool_renewal_failed_title_msg");
        Object[] xx_50 = new Object[]{activeManagedInfoModel.getPoolName()};
        message_15 = StringFormatter.format(App.sInstance.getApplicationContext(), R.string.hpp_4g_pool_renewal_failed_msg, xx_50);
        break;
      case 51:
        title_15 = getStringByName("hpp_net_traversal_authorized_title");
        message_15 = "";
        break;
      case 52:
        // The title and the body both depend on whether acceptFlag equals the AGREE flag; every
        // other flag value is treated as a refusal.
        title_15 = activeManagedInfoModel.getAcceptFlag() == AcceptFlagEnum.AGREE.getFlag()?getStringByName("hpp_site_share_success_name"):getStringByName("hpp_site_share_refused_name");
        // The cached site may be absent, in which case only the pushed owner name is used and may
        // be empty.
        SiteModel siteModel = SiteDataManager.INSTANCE.get(activeManagedInfoModel.getSiteId());
        String ownerName_52 = activeManagedInfoModel.getSiteOwnerName();
        // Fills an empty owner name from the cached site, trying the account, then the name, then
        // the phone, each only while the value is still empty.
        if((ownerName_52 == null || ownerName_52.isEmpty()) && siteModel != null) {
          ownerName_52 = siteModel.getSiteOwnerAccount();
        }

        if((ownerName_52 == null || ownerName_52.isEmpty()) && siteModel != null) {
          ownerName_52 = siteModel.getSiteOwnerName();
        }

        if((ownerName_52 == null || ownerName_52.isEmpty()) && siteModel != null) {
          ownerName_52 = siteModel.getSiteOwnerPhone();
        }

        if(activeManagedInfoModel.getAcceptFlag() == AcceptFlagEnum.AGREE.getFlag()) {
          // The system name comes first and the owner second here; case 53 below passes them in
          // the opposite order to match its own string resources.
          Object[] xx_52 = new Object[]{activeManagedInfoModel.getSystemName(), ownerName_52};
          message_15 = StringFormatter.format(App.sInstance.getApplicationContext(),R.string.hpp_site_share_success_msg, xx_52);

        } else {
          Object[] xx_52 = new Object[]{activeManagedInfoModel.getSystemName(), ownerName_52};
          message_15 = StringFormatter.format(App.sInstance.getApplicationContext(),R.string.hpp_site_share_refused_msg, xx_52);
        }
        break;
      case 53:
        // Same structure as case 52: AGREE picks the pass texts and any other flag picks the
        // refused texts, with the same owner fallback chain.
        title_15 = activeManagedInfoModel.getAcceptFlag() == AcceptFlagEnum.AGREE.getFlag()?getStringByName("hpp_access_apply_pass_name"):getStringByName("hpp_access_apply_refused_name");
        SiteModel siteModel_53 = SiteDataManager.INSTANCE.get(activeManagedInfoModel.getSiteId());
        String userNameString = activeManagedInfoModel.getSiteOwnerName();
        if((userNameString == null || userNameString.isEmpty()) && siteModel_53 != null) {
          userNameString = siteModel_53.getSiteOwnerAccount();
        }

        if((userNameString == null || userNameString.isEmpty()) && siteModel_53 != null) {
          userNameString = siteModel_53.getSiteOwnerName();
        }

        if((userNameString == null || userNameString.isEmpty()) && siteModel_53 != null) {
          userNameString = siteModel_53.getSiteOwnerPhone();
        }

        if(activeManagedInfoModel.getAcceptFlag() == AcceptFlagEnum.AGREE.getFlag()) {
          Object[] xx_53 = new Object[]{userNameString, activeManagedInfoModel.getSystemName()};
          message_15 = StringFormatter.format(App.sInstance.getApplicationContext(), R.string.hpp_access_apply_pass_msg, xx_53);
        } else {
          Object[] xx_54 = new Object[]{userNameString, activeManagedInfoModel.getSystemName()};
          message_15 = StringFormatter.format(App.sInstance.getApplicationContext(), R.string.hpp_access_apply_refused_msg, xx_54);
        }
        break;
      case 54:
        // The title key is reused as the body whenever no project name can be read from the
        // content.
        title_15 = getStringByName("hpp_modify_arc_event_list_name");

          try {
            String content_54 = activeManagedInfoModel.getContent();
            // Parses the stored content again as a generic map. An empty content, such as after
            // the JSON failure above, or any parse error or type mismatch, leads to the fallback
            // body.
            Map<String, Object> arcProjectObj_54 = (Map)GsonUtils.GSON.fromJson(content_54, new MapStringObjectType());
            if(arcProjectObj_54 != null && arcProjectObj_54.get("name") != null) {

              // The name is converted with String.valueOf, so a non-string value such as a number
              // is shown as text.
              Object[] xx_54 = new Object[]{String.valueOf(arcProjectObj_54.get("name"))};
              message_15 = StringFormatter.format(App.sInstance.getApplicationContext(), R.string.hpp_modify_arc_event_msg, xx_54);
            } else {
              message_15 = getStringByName("hpp_modify_arc_event_list_name");
            }
          } catch(Exception e) {
            message_15 = getStringByName("hpp_modify_arc_event_list_name");
          }
        break;
      case 57:
        title_15 = getStringByName("hpp_message_action_transfer_name");
        // deviceCount comes from the content JSON and defaults to 0, so the body shows 0 when the
        // key was missing.
        Object[] xx_57 = new Object[]{activeManagedInfoModel.getInstallerCompanyName(), activeManagedInfoModel.getDeviceCount()};
        message_15 = StringFormatter.format(App.sInstance.getApplicationContext(), R.string.hpp_message_transfer_apply_msg, xx_57);
        break;
      case 58:
        // notifyTarget picks between two completion texts with the same title: 1 selects the first
        // body and 0 selects the alternative.
        if(activeManagedInfoModel.getNotifyTarget() != null && activeManagedInfoModel.getNotifyTarget().intValue() == 1) {
          title_15 = getStringByName("hpp_message_action_transfer_completed_name");
          Object[] xx_58 = new Object[]{activeManagedInfoModel.getInstallerCompanyName()};
          message_15 = StringFormatter.format(App.sInstance.getApplicationContext(), R.string.hpp_message_action_transfer_completed_msg, xx_58);
        } else if(activeManagedInfoModel.getNotifyTarget() != null && activeManagedInfoModel.getNotifyTarget().intValue() == 0) {
          title_15 = getStringByName("hpp_message_action_transfer_completed_name");
          Object[] xx_59 = new Object[]{activeManagedInfoModel.getInstallerCompanyName()};
          message_15 = StringFormatter.format(App.sInstance.getApplicationContext(), R.string.hpp_message_action_transfer_completed2_msg, xx_59);
        } else {
          // Any other target leaves both texts empty and only logs a debug line, so the alert is
          // still created but has no content.
          title_15 = "";
          message_15 = "";
          Logger2.debug("资产转移", "notifyTarget不对");
        }
      }

      // The title and message are packed into an array and then read back before they are wrapped
      // into the alert.
      String[] result_15 = new String[]{title_15, message_15};
      String title = result_15[0];
      String message = result_15[1];
      alert = new BaseAlert(title, message);
    }

    // Attaches the model and the alert to the view model; on every path reaching this point, all
    // three objects have been created.
    if(supportMessageViewModel != null && activeManagedInfoModel != null) {
      supportMessageViewModel.setActiveManagedInfoModel(activeManagedInfoModel);
    }

    if(supportMessageViewModel != null && alert != null) {
      supportMessageViewModel.setAlert(alert);
    }

    return supportMessageViewModel;
  }

  /**
   * Replaces {0} with the site name, {1} with the installer name and {2} with the partner name.
   * For example, "{1} left {0}" with installer "inst" and site "s1" becomes "inst left s1". Each
   * token's occurrences are all replaced, and tokens missing from the text are skipped.
   */
  public static String fillPlaceholders(String input, ActiveManagedInfoModel model) {
    if(input.contains("{0}")) {
      input = input.replace("{0}", model.getSiteName());
    }

    if(input.contains("{1}")) {
      input = input.replace("{1}", model.getInstallerName());
    }

    if(input.contains("{2}")) {
      input = input.replace("{2}", model.getPartnerName());
    }

    return input;
  }
}
