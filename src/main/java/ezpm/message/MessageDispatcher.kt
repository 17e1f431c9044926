/*
 * Routes a tapped message-center item to the page for its kind and then reports that message as
 * read on the cloud service. Each public handler takes one view model, works out a URL or a
 * Flutter page from its fields, and opens it in the activity that AppHelper reports as current.
 * Most handlers then call markMessageRead with a fixed type code: 0 for support messages, 2 for
 * SaaS, package and new-auth messages, 3 for HPC activity messages and 4 for EP, HPC system and
 * work-order messages. A handler that returns early on a missing activity or link skips the read
 * report too.
 */
package ezpm.message

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import org.json.JSONObject

import app.callback8.DialogDismissListener
import ezpm.util.AppContext
import ezpm.util6.ActivityResultHelper
import ezpm.util6.CommonUtils2 as UrlUtils
import ezpm.util6.showNotAuthenticatedDialog
import ezpm.util6.showSupportPlanDialog
import app.compose.lambda.ScrollValueAction
import ezpm.app.navigation.PageUrlRouter
import app.torvarex.AppHelper
import app.device.CommonUtils2
import app.common.AppHelpers
import app.navigation.EntryProvider
import app.log.Logger2
import app.router.RouterFacade
import app.callback3.CompletableAction
import ezpm.rxutil.applyCompletableSchedulers
import ezpm.session2.LoginCallbackDispatcher
import ezpm.upgrade4.SupportUpgradeManager
import ezpm.dispatch23.TaskDispatcher

import hik.business.os.convergence.R
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.app.splash.SplashActivity
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.feature.account.login.model.AuthenticateStatus
import hik.business.os.convergence.feature.account.login.server.LoginServer
import hik.business.os.convergence.feature.pridatia.model.EpMessageViewModel
import hik.business.os.convergence.feature.pridatia.model.GivePackageMessageViewModel
import hik.business.os.convergence.feature.pridatia.model.HpcActivityMessageViewModel
import hik.business.os.convergence.feature.pridatia.model.HpcSystemMessageViewModel
import hik.business.os.convergence.feature.pridatia.model.NewAuthSuccessMessageViewModel
import hik.business.os.convergence.feature.pridatia.model.SaaSMessageViewModel
import hik.business.os.convergence.feature.pridatia.model.SupportMessageViewModel
import hik.business.os.convergence.feature.me.account.AuthenticatingTipDialog
import hik.business.os.convergence.model.bean.param.ReadMessageParam
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.universalrouter.UniversalRouter
import hik.common.os.webview.utils.UrlHelper

import java.net.URLEncoder

/**
 * Opens the page that belongs to a tapped message and reports the message as read.
 */
object MessageDispatcher {

    // ----- individual message handlers -----

    fun handleSupportMessage(model: SupportMessageViewModel?) {
        // Nothing is opened or reported when either the model or its managed info is missing.
        if (model == null || model.activeManagedInfoModel == null) return
        // Every URL below is built from this one managed-info snapshot, so all its fields come
        // from the same message.
        val managedInfoModel = model.activeManagedInfoModel
        val bundle = Bundle()
        // The cached cloud base URL is used as a prefix with no separator added, so it is expected
        // to end with a slash. Both page URLs point at hash routes of the message-center web page.
        val baseUrl = CloudRetrofitClient.getInstance().cacheUrl
        val MESSAGE_DETAIL_URL = "${baseUrl}MsgCenter/index.html#/message-detail"
        val MESSAGE_READ_URL = "${baseUrl}MsgCenter/index.html#/site-share"
        if (managedInfoModel != null) {
            // Local helper for the web-page branches: it stores the URL with empty params in the
            // shared bundle, opens the web view and then marks the message read with type 0.
            fun sendMessageRead(bundle: Bundle, url: String) {
                bundle.putString("url", url)
                bundle.putString("params", "")
                // With no current activity neither the page is opened nor the message marked read,
                // unlike the msgType 15 and 57/58 branches, which mark read in any case.
                val activity = AppHelper.getInstance().currentActivity
                if (activity != null) {
                    val targetUrl = bundle.getString("url", "")
                    var finalUrl = targetUrl
                    // Fallback to the message-center root when the bundle URL is empty. The
                    // callers here always pass a URL that starts with one of the page constants
                    // above.
                    if (finalUrl.isEmpty()) {
                        val baseUrl = CloudRetrofitClient.getInstance().cacheUrl
                        finalUrl = UrlHelper.concatUrl(baseUrl!!, "MsgCenter/index.html#/")
                    }
                    RouterFacade.openWebView(activity, finalUrl, bundle)
                    markMessageRead(0, managedInfoModel.msgId)
                }
            }

            when {
                // The branches are checked top to bottom, so the order matters. 15 comes first,
                // then 57/58, then 22..36 and 47, then anything above 15, then 2..14, and 0, 1 and
                // negative types fall through to the else branch.
                managedInfoModel.msgType == 15 -> {
                    val hcrWorkOrderUrl = managedInfoModel.hcrWorkOrderUrl
                    val hcrOrderId = managedInfoModel.hcrOrderId
                    val msgId = managedInfoModel.msgId
                    val hcrAuthToken = managedInfoModel.hcrAuthToken
                    val hcrSystemId = managedInfoModel.hcrSystemId
                    // The work-order page gets its URL in the bundle and its message data as a
                    // JSON string under "params".
                    val webviewBundle = Bundle()
                    webviewBundle.putString("url", hcrWorkOrderUrl)
                    val webviewParams = JSONObject()
                    webviewParams.put("id", hcrOrderId)
                    webviewParams.put("msgId", msgId)
                    webviewParams.put("authToken", hcrAuthToken)
                    webviewParams.put("systemId", hcrSystemId)
                    webviewParams.put("msgType", 15)
                    try {
                        // uname and type are copied from the work-order URL's own query string
                        // into the JSON params. If parsing throws, the stack trace is printed and
                        // the params are sent without those two keys.
                        val urlMap = UrlUtils.parseUrl(hcrWorkOrderUrl)
                        val params = urlMap.params
                        if (params != null) {
                            webviewParams.put("uname", params["uname"] as String?)
                            webviewParams.put("type", params["type"] as String?)
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                    }
                    webviewBundle.putString("params", webviewParams.toString())
                    val activity = AppHelper.getInstance().currentActivity
                    if (activity != null) {
                        // Without both a system id and an auth token the page is not opened. A tip
                        // dialog appears instead, and only when the current activity is a
                        // FragmentActivity. Other activities show nothing.
                        if (TextUtils.isEmpty(hcrSystemId) || TextUtils.isEmpty(hcrAuthToken)) {
                            val context = AppHelper.getInstance().currentActivity
                            if (context != null && context is FragmentActivity) {
                                val title = context.getString(R.string.kOSCVGNoPermissionProcess)
                                val content = context.getString(R.string.kOSCVGHcrWorkOrderNoPermission)
                                val dialog = PromptDialog.Builder(context)
                                    .setCancelable(true, false)
                                    .showDialogWithType(
                                        hik.common.os.commonwidget.type.DialogType.TIP,
                                        title,
                                        content,
                                        listOf(context.getString(R.string.kOSCVGIKonw)),
                                        listOf(DialogDismissListener(20))
                                    )
                                    .setDialogDismissType(hik.common.os.commonwidget.type.DialogDismissType.RIGHT_TOP)
                                    .build()
                                CommonUtils2.showPromptDialog(context, dialog)
                            }
                        } else if (hcrWorkOrderUrl != null) {
                            // A null work-order URL opens nothing, though the message is still
                            // marked read below.
                            RouterFacade.openWebView(activity, hcrWorkOrderUrl, webviewBundle)
                        }
                    }
                    // Runs whether or not a page or dialog was shown, so the item is cleared even
                    // when the user lacks permission.
                    markMessageRead(0, managedInfoModel.msgId)
                }
                // Both asset-transfer kinds open the same Flutter page. The scene value tells them
                // apart: 58 gives "transfer_result" and 57 gives "agreement".
                managedInfoModel.msgType == 57 || managedInfoModel.msgType == 58 -> {
                    val activity = AppHelper.getInstance().currentActivity
                    if (activity != null) {
                        // The map is made mutable so reachTime and an integer siteCount can be
                        // added after it is logged. Nullable company and site fields become empty
                        // strings, while the other nullable fields pass through as they are.
                        val args = mapOf<String, Any?>(
                            "scene" to if (managedInfoModel.msgType == 58) "transfer_result" else "agreement",
                            "messageId" to managedInfoModel.msgId,
                            "msgType" to managedInfoModel.msgType,
                            "source" to "native",
                            "acceptFlag" to managedInfoModel.acceptFlag,
                            "expire" to managedInfoModel.expired,
                            "expired" to managedInfoModel.expired,
                            "canDeal" to managedInfoModel.canDeal,
                            "installerCompanyName" to (managedInfoModel.installerCompanyName ?: ""),
                            "installerCompanyEmail" to (managedInfoModel.installerCompanyEmail ?: ""),
                            "deviceCount" to managedInfoModel.deviceCount,
                            "itemId" to (managedInfoModel.siteId ?: ""),
                            "siteId" to (managedInfoModel.siteId ?: ""),
                            "installerCompanyId" to "",
                            "installerId" to "",
                            "installerName" to managedInfoModel.installerName,
                            "toCompany" to "",
                            "toInstaller" to "",
                            "notifyTarget" to managedInfoModel.notifyTarget,
                            "peerCompanyName" to managedInfoModel.peerCompanyName,
                            "failCount" to managedInfoModel.failCount,
                            "siteCount" to managedInfoModel.siteCount,
                            "successCount" to managedInfoModel.successCount
                        ).toMutableMap()
                        Logger2.debug("站外信跳转资产转移消息", args.toString())
                        // reachTime is sent only when positive, so a zero or negative value leaves
                        // the key out of the map altogether.
                        if (managedInfoModel.reachTime > 0) {
                            args["reachTime"] = managedInfoModel.reachTime
                        }
                        val siteCount = managedInfoModel.siteCount
                        // The raw siteCount placed in the map above is replaced by its Int value
                        // whenever one can be taken. The raw value stays only when siteCount is
                        // null.
                        siteCount?.toInt()?.let { args["siteCount"] = it }
                        EntryProvider.getFrameEntry().openFlutterPage(activity, "message_asset_transfer_page", args)
                    }
                    markMessageRead(0, managedInfoModel.msgId)
                }
                // && binds tighter than ||, so this matches 22..36 plus 47. Without this branch,
                // 22..36 and 47 would reach the msgType > 15 detail branch below.
                managedInfoModel.msgType >= 22 && managedInfoModel.msgType < 37 || managedInfoModel.msgType == 47 -> {
                    // Name and content values are URL encoded; the other values are appended
                    // as they are.
                    val urlBuilder = StringBuilder(MESSAGE_READ_URL)
                    // For example, installerName "Tom & Co" is appended as "Tom%20%26%20Co", while
                    // acceptFlag, msgId and the logo fields go in unencoded.
                    urlBuilder.append("?acceptFlag=").append(managedInfoModel.acceptFlag)
                        .append("&msgType=").append(managedInfoModel.msgType)
                        .append("&expired=").append(managedInfoModel.expired)
                        .append("&installerName=").append(encodeQueryValue(managedInfoModel.installerName))
                        .append("&partnerName=").append(encodeQueryValue(managedInfoModel.partnerName))
                        .append("&siteOwner=").append(encodeQueryValue(managedInfoModel.siteOwnerName))
                        .append("&msgId=").append(managedInfoModel.msgId)
                        .append("&siteName=").append(encodeQueryValue(managedInfoModel.siteName))
                        .append("&installerCompanyLogo=").append(managedInfoModel.installerCompanyLogo)
                        .append("&partnerCompanyLogo=").append(managedInfoModel.partnerCompanyLog)
                        .append("&timeType=").append(managedInfoModel.timeType)
                        .append("&installerCompanyName=").append(encodeQueryValue(managedInfoModel.installerCompanyName))
                        .append("&partnerCompanyName=").append(encodeQueryValue(managedInfoModel.partnerCompanyName))
                        .append("&reachTime=").append(managedInfoModel.reachTime)
                        .append("&content=").append(encodeQueryValue(managedInfoModel.content))
                        .append("&deviceName=").append(encodeQueryValue(managedInfoModel.deviceName))
                    // The finished URL carries fifteen query values. Encoded values use %20 for
                    // spaces.
                    val webViewUrl = urlBuilder.toString()
                    sendMessageRead(bundle, webViewUrl)
                }
                // Any type above 15 that the earlier branches did not catch lands here, for
                // example 16..21, 37..46, 48..56 and 59 and up.
                managedInfoModel.msgType > 15 -> {
                    var content = managedInfoModel.content
                    // Only type 51 has its content encoded. URLEncoder turns spaces into "+" here,
                    // unlike encodeQueryValue, and a failed encode leaves the raw text.
                    if (managedInfoModel.msgType == 51) {
                        try {
                            content = URLEncoder.encode(content, "UTF-8")
                        } catch (ex: Exception) {
                            // keep as-is
                        }
                    }
                    val msgId = managedInfoModel.msgId
                    val msgType = managedInfoModel.msgType
                    val acceptFlag = managedInfoModel.acceptFlag
                    val urlBuilder = StringBuilder(MESSAGE_DETAIL_URL)
                    // For every other type in this branch the content goes into the query string
                    // unencoded. expired is always sent as false in this branch.
                    urlBuilder.append("?content=").append(content)
                        .append("&msgId=").append(msgId)
                        .append("&msgType=").append(msgType)
                        .append("&acceptFlag=").append(acceptFlag)
                        .append("&expired=false")
                    val webViewUrl = urlBuilder.toString()
                    sendMessageRead(bundle, webViewUrl)
                }
                // Types 2..14 reach this branch. It uses the same site-share page as the 22..36
                // branch, but with fewer values and none of them encoded.
                managedInfoModel.msgType > 1 -> {
                    val urlBuilder = StringBuilder(MESSAGE_READ_URL)
                    urlBuilder.append("?acceptFlag=").append(managedInfoModel.acceptFlag)
                        .append("&msgType=").append(managedInfoModel.msgType)
                        .append("&expired=").append(managedInfoModel.expired)
                        .append("&installerName=").append(managedInfoModel.installerName)
                        .append("&partnerName=").append(managedInfoModel.partnerName)
                        .append("&siteOwner=").append(managedInfoModel.siteOwnerName)
                        .append("&msgId=").append(managedInfoModel.msgId)
                        .append("&siteName=").append(managedInfoModel.siteName)
                        .append("&installerCompanyLogo=").append(managedInfoModel.installerCompanyLogo)
                        .append("&partnerCompanyLogo=").append(managedInfoModel.partnerCompanyLog)
                    val webViewUrl = urlBuilder.toString()
                    sendMessageRead(bundle, webViewUrl)
                }
                else -> {
                    // Types 1 and lower reach the detail page, keyed by site and device names
                    // rather than by content.
                    val siteName = managedInfoModel.siteName
                    val deviceName = managedInfoModel.deviceName
                    val siteOwnerName = managedInfoModel.siteOwnerName
                    val msgId = managedInfoModel.msgId
                    val msgType = managedInfoModel.msgType
                    val acceptFlag = managedInfoModel.acceptFlag
                    val urlBuilder = StringBuilder(MESSAGE_DETAIL_URL)
                    urlBuilder.append("?siteName=").append(siteName)
                        .append("&deviceName=").append(deviceName)
                        .append("&siteOwner=").append(siteOwnerName)
                        .append("&msgId=").append(msgId)
                        .append("&msgType=").append(msgType)
                        .append("&acceptFlag=").append(acceptFlag)
                        .append("&expired=false")
                    val webViewUrl = urlBuilder.toString()
                    sendMessageRead(bundle, webViewUrl)
                }
            }
        }
    }

    /**
     * A missing notifyUserInfo yields an empty id and a badge of 0, so the detail page opens with
     * an empty id and no scroll action is posted.
     */
    fun handleEpMessage(model: EpMessageViewModel) {
        val notifyUserInfo = model.notifyUserInfo
        val id = if (notifyUserInfo != null) notifyUserInfo.id else ""
        val badge = notifyUserInfo?.badge ?: 0
        // The detail page is opened first, then a scroll action is posted when the badge count is
        // above one, for example badge 3 gives ScrollValueAction(2, 1), and finally the message is
        // marked read as type 4.
        openSystemMessageDetail(id)
        if (badge > 1) ActivityResultHelper.post(ScrollValueAction(badge - 1, 1))
        markMessageRead(4, id)
    }

    /**
     * A null id is interpolated as the text "null". With no current activity nothing is pushed.
     */
    fun openSystemMessageDetail(id: String?) {
        val activity = AppHelper.getInstance().currentActivity ?: return
        val msgCenterPageUrl = "${CloudRetrofitClient.getInstance().cacheUrl}MsgCenter/index.html#/systerm-message-detail?id=$id"
        UniversalRouter.push(activity, msgCenterPageUrl)
    }

    /**
     * The link decides the route: URIs that PageUrlRouter treats as app-launch links go to a
     * native page, and any other link is pushed to UniversalRouter as it is.
     */
    fun handleHpcActivityMessage(model: HpcActivityMessageViewModel) {
        val notifyUserInfo = model.notifyUserInfo
        val linkUrl = notifyUserInfo?.linkUrl ?: ""
        val id = if (notifyUserInfo != null) notifyUserInfo.id else ""
        val badge = notifyUserInfo?.badge ?: 0
        val activity = AppHelper.getInstance().currentActivity
        // An empty link or a missing activity returns before the badge action and the read report,
        // so the message stays unread.
        if (activity == null || TextUtils.isEmpty(linkUrl)) return
        PageUrlRouter.knownPageNames
        val appLaunchUriPageName = PageUrlRouter.isAppLaunchUri(Uri.parse(linkUrl))
        if (appLaunchUriPageName) {
            // An app-launch link with a non-fragment activity opens nothing, but the badge action
            // and read report below still run.
            if (activity is FragmentActivity) {
                with(AppContext) { Uri.parse(linkUrl).toUrlParam(false) }
                PageUrlRouter.routePageDefault(activity, Uri.parse(linkUrl))
            }
        } else {
            UniversalRouter.push(activity as Activity, linkUrl)
        }
        if (badge > 1) ActivityResultHelper.post(ScrollValueAction(badge - 1, 1))
        // HPC activity messages are reported with type 3.
        markMessageRead(3, id)
    }

    fun handleHpcSystemMessage(model: HpcSystemMessageViewModel) {
        val notifyUserInfo = model.notifyUserInfo
        // msgType defaults to "0" when there is no notifyUserInfo, and "0" matches no branch, so
        // nothing opens but the message is still marked read.
        val msgType = notifyUserInfo?.msgType ?: "0"
        val id = if (notifyUserInfo != null) notifyUserInfo.id else ""
        val badge = notifyUserInfo?.badge ?: 0
        when (msgType) {
            "4", "5", "6", "7" -> {
                // Type "5" moves the installer's authenticate status to 4, but only when an
                // installer is logged in and its current status is not AuthenticationFailed.
                if (msgType == "5"
                    && LoginServer.getInstance().getInstallerEntity() != null
                    && LoginServer.getInstance().getInstallerEntity()!!.authenticateStatus
                    != AuthenticateStatus.AuthenticationFailed
                ) {
                    LoginServer.getInstance().updateAuthenticateStatus(4)
                }
                // This return leaves the whole function, so with no current activity the badge
                // action and the read report are skipped for types 4..7. Types 13..15 go through
                // openSystemMessageDetail, which returns only from itself, so they are still
                // reported.
                val activity = AppHelper.getInstance().currentActivity ?: return
                val msgCenterPageUrl = "${CloudRetrofitClient.getInstance().cacheUrl}MsgCenter/index.html#/systerm-message-detail?id=$id"
                UniversalRouter.push(activity, msgCenterPageUrl)
            }
            "13", "14", "15" -> openSystemMessageDetail(id)
        }
        // The same badge rule as the EP handler applies: a badge of n above one posts
        // ScrollValueAction(n - 1, 1).
        if (badge > 1) ActivityResultHelper.post(ScrollValueAction(badge - 1, 1))
        markMessageRead(4, id)
    }

    /**
     * messageType "0", "2" and "3" all open the system-message detail page for the id, and "1"
     * opens the message's own link. Any other type opens nothing but is still marked read with
     * type 2.
     */
    fun handleSaaSMessage(model: SaaSMessageViewModel) {
        val notifyUserInfo = model.notifyUserInfo
        val messageType = notifyUserInfo?.messageType ?: "0"
        val id = if (notifyUserInfo != null) notifyUserInfo.id else ""
        val linkUrl = notifyUserInfo?.linkUrl ?: ""
        when (messageType) {
            "0" -> {
                val activity = AppHelper.getInstance().currentActivity ?: return
                val url = "${CloudRetrofitClient.getInstance().cacheUrl}MsgCenter/index.html#/systerm-message-detail?id=$id"
                RouterFacade.openWebView(activity, url)
            }
            "1" -> {
                val activity = AppHelper.getInstance().currentActivity ?: return
                // An empty link returns before the read report, so such a type-1 message stays
                // unread.
                if (TextUtils.isEmpty(linkUrl)) return
                var url = linkUrl
                if (!linkUrl.startsWith("http")) url = "https://" + linkUrl
                RouterFacade.openWebView(activity, url)
            }
            "2" -> {
                val activity = AppHelper.getInstance().currentActivity ?: return
                val url = "${CloudRetrofitClient.getInstance().cacheUrl}MsgCenter/index.html#/systerm-message-detail?id=$id"
                RouterFacade.openWebView(activity, url)
            }
            "3" -> {
                val activity = AppHelper.getInstance().currentActivity ?: return
                val url = "${CloudRetrofitClient.getInstance().cacheUrl}MsgCenter/index.html#/systerm-message-detail?id=$id"
                RouterFacade.openWebView(activity, url)
            }
        }
        markMessageRead(2, id)
    }

    /**
     * The page routing matches handleSaaSMessage type for type: "0", "2" and "3" open the detail
     * page and "1" opens the link.
     */
    fun handleGivePackageMessage(model: GivePackageMessageViewModel) {
        val notifyUserInfo = model.notifyUserInfo
        val messageType = notifyUserInfo?.messageType ?: "0"
        val id = if (notifyUserInfo != null) notifyUserInfo.id else ""
        val linkUrl = notifyUserInfo?.linkUrl ?: ""
        when (messageType) {
            "0" -> {
                val activity = AppHelper.getInstance().currentActivity ?: return
                val url = "${CloudRetrofitClient.getInstance().cacheUrl}MsgCenter/index.html#/systerm-message-detail?id=$id"
                RouterFacade.openWebView(activity, url)
            }
            "1" -> {
                val activity = AppHelper.getInstance().currentActivity ?: return
                if (TextUtils.isEmpty(linkUrl)) return
                var url = linkUrl
                if (!linkUrl.startsWith("http")) url = "https://" + linkUrl
                RouterFacade.openWebView(activity, url)
            }
            "2" -> {
                val activity = AppHelper.getInstance().currentActivity ?: return
                val url = "${CloudRetrofitClient.getInstance().cacheUrl}MsgCenter/index.html#/systerm-message-detail?id=$id"
                RouterFacade.openWebView(activity, url)
            }
            "3" -> {
                val activity = AppHelper.getInstance().currentActivity ?: return
                val url = "${CloudRetrofitClient.getInstance().cacheUrl}MsgCenter/index.html#/systerm-message-detail?id=$id"
                RouterFacade.openWebView(activity, url)
            }
        }
        // The log line is written only when no branch above returned early.
        Logger2.info("SPLASH", "gotoMessageCenterGivePackPage messageType: $messageType")
        markMessageRead(2, id)
    }

    /**
     * The routing again matches handleSaaSMessage, including the type-2 read report.
     */
    fun handleNewAuthSuccessMessage(model: NewAuthSuccessMessageViewModel) {
        val notifyUserInfo = model.notifyUserInfo
        val messageType = notifyUserInfo?.messageType ?: "0"
        val id = if (notifyUserInfo != null) notifyUserInfo.id else ""
        val linkUrl = notifyUserInfo?.linkUrl ?: ""
        when (messageType) {
            "0" -> {
                val activity = AppHelper.getInstance().currentActivity ?: return
                val url = "${CloudRetrofitClient.getInstance().cacheUrl}MsgCenter/index.html#/systerm-message-detail?id=$id"
                RouterFacade.openWebView(activity, url)
            }
            "1" -> {
                val activity = AppHelper.getInstance().currentActivity ?: return
                // An empty link ends the handler before the read report, leaving the message
                // unread.
                if (TextUtils.isEmpty(linkUrl)) return
                var url = linkUrl
                if (!linkUrl.startsWith("http")) url = "https://" + linkUrl
                RouterFacade.openWebView(activity, url)
            }
            "2" -> {
                val activity = AppHelper.getInstance().currentActivity ?: return
                val url = "${CloudRetrofitClient.getInstance().cacheUrl}MsgCenter/index.html#/systerm-message-detail?id=$id"
                RouterFacade.openWebView(activity, url)
            }
            "3" -> {
                val activity = AppHelper.getInstance().currentActivity ?: return
                val url = "${CloudRetrofitClient.getInstance().cacheUrl}MsgCenter/index.html#/systerm-message-detail?id=$id"
                RouterFacade.openWebView(activity, url)
            }
        }
        markMessageRead(2, id)
    }

    /**
     * Reads caseId and msgId from notifyUserInfo, not from the managed info used by
     * handleSupportMessage, and both default to empty strings.
     */
    fun handleWorkOrderMessage(model: SupportMessageViewModel) {
        val notifyUserInfo = model.notifyUserInfo
        val caseId = notifyUserInfo?.caseId ?: ""
        val msgId = notifyUserInfo?.msgId ?: ""
        var activity = AppHelper.getInstance().currentActivity ?: return
        // When the splash screen is on top and a fragment activity is known, that activity is used
        // instead, so the dialogs below have a fragment manager to attach to.
        if (activity is SplashActivity && AppHelper.getInstance().fragmentActivity != null) {
            activity = AppHelper.getInstance().fragmentActivity!!
        }
        val installerEntity = LoginServer.getInstance().getInstallerEntity()
        // Installers flagged for investigation get isAuthCodeLogin=1 in front of entrance=1 in the
        // query string.
        val additionalParams = if (installerEntity != null && installerEntity.isInvestigateFlag) {
            "?isAuthCodeLogin=1&entrance=1"
        } else {
            "?entrance=1"
        }
        val finalUrl = "${AppHelpers.getSupportCaseUrl()}case-detail/$caseId$additionalParams"

        // An empty case id opens the case list instead of a case detail page. Without this check
        // the URL would end in "case-detail/" followed directly by the query string.
        val url = if (TextUtils.isEmpty(caseId)) {
            AppHelpers.getCaseListUrl()
        } else {
            finalUrl
        }

        // Non-fragment activities open the URL directly, with none of the country, version or
        // authentication checks below.
        if (activity !is FragmentActivity) {
            RouterFacade.openWebView(activity, url)
        } else {
            val isEmpty = TextUtils.isEmpty(caseId)
            // An unsupported country or a free-version installer gets the not-authenticated dialog
            // and no page.
            if (SupportUpgradeManager.isCurrentCountryUnsupported()
                || LoginServer.getInstance().getInstallerEntity()?.isFreeVersion == true
            ) {
                showNotAuthenticatedDialog()
            } else {
                val info = LoginServer.getInstance().getInstallerEntity()
                // With no installer entity nothing is shown, though the message is still reported
                // below.
                if (info != null) {
                    if (info.isAuthenticated) {
                        RouterFacade.openWebView(activity, url)
                        SupportUpgradeManager.isFirstUse = false
                        // The support-plan visit event is logged only when the case list is
                        // opened, not when a single case is opened.
                        if (isEmpty) {
                            FlurryReporter.logEventChecked(
                                FlurryAnalysisEnum.SUPPORT_PLAN_FUNCTION.key,
                                mapOf("visit" to "support_plan_page")
                            )
                        }
                    } else if (info.isAuthenting) {
                        // The country is checked again before the authenticating tip is shown, and
                        // an unsupported country gets the not-authenticated dialog instead.
                        if (SupportUpgradeManager.isCurrentCountryUnsupported()) {
                            showNotAuthenticatedDialog()
                        } else {
                            val dialog = AuthenticatingTipDialog()
                            val fragmentManager = activity.supportFragmentManager
                            dialog.show(fragmentManager, "")
                        }
                    } else {
                        // Installers that are neither authenticated nor authenticating get the
                        // support plan dialog.
                        showSupportPlanDialog(activity)
                    }
                }
            }
        }
        // The read report needs a msgId. It uses type 4 and runs whichever dialog or page was
        // shown, but not when there was no current activity.
        if (!TextUtils.isEmpty(msgId)) {
            markMessageRead(4, msgId)
        }
    }

    /**
     * The "+" that URLEncoder writes for a space becomes %20, for example "a b" gives "a%20b". A
     * literal plus was already encoded as %2B, so it is not affected. A null value is encoded as
     * the text "null".
     */
    private fun encodeQueryValue(value: Any?): String =
        URLEncoder.encode(value.toString(), "UTF-8").replace("+", "%20")

    // ----- mark read helper -----

    fun markMessageRead(type: Int, messageId: String?) {
        // Each call sends a list holding exactly one id.
        val messageIdList = mutableListOf<String>()
        // A null id sends no request at all. An empty id is still sent.
        if (messageId != null) {
            messageIdList.add(messageId)
            TaskDispatcher.getInstance()
            // The readMessage response is mapped through LoginCallbackDispatcher(10) and its
            // elements are dropped, so only completion or error reaches the CompletableAction(6)
            // subscriber.
            val completable = CloudRetrofitClient.getInstance().api.readMessage(ReadMessageParam(type, messageIdList))
                .map(LoginCallbackDispatcher(10))
                .ignoreElements()
            // The schedulers are applied before subscribing. The call returns at once and nothing
            // waits for the request.
            completable.applyCompletableSchedulers()
                .subscribe(CompletableAction(6))
        }
    }
}
