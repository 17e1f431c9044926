/*
 * Routes a tapped push or message-center notification to the matching screen, then tells the
 * server the message was read. Each route method reads ids, type codes, badge counts and links
 * from its view model's notifyUserInfo (or activeManagedInfoModel), falling back to empty or "0"
 * defaults when that is null. It then opens one of several targets on the current top activity: a
 * message-center H5 page built on the cached cloud base URL, an external or deep link, or a
 * dialog. Afterwards most routes call markMessageRead with a category number, and some pass the
 * badge minus one to updateFlutterMessageNum. Several routes return early, skipping the read mark,
 * when there is no top activity or no link.
 */
package hik.business.os.convergence.feature.messagecenter

import ac.DeepLinkHelper
import ac.DeepLinkParser
import android.content.DialogInterface
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import hik.business.os.convergence.R
import app.torvarex.AppHelper as AppActivityManager
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.app.splash.SplashActivity
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum
import hik.business.os.convergence.component.flurry.FlurryReporter
import hik.business.os.convergence.component.utils.AuthDialogUtils
import ezpm.util6.showSupportPlanDialog
import ezpm.util6.CommonUtils2.parseUrl
import ezpm.rxutil.RxSchedulers
import hik.business.os.convergence.ep.module.EntryHelper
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
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType
import hik.common.os.universalrouter.UniversalRouter
import hik.hpc.webview.HPCWebViewActivity
import hik.hpc.webview.message.MessageActivity
import hik.business.os.convergence.model.bean.param.ReadMessageParam
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.common.AppHelpers as H5UrlProvider
import org.json.JSONObject
import uc.SupportPlanConfig

object PushRouterHelper {
    /**
     * 路由主动托管类消息
     */
    @JvmStatic
    fun routeActiveManagedMessage(viewModel: SupportMessageViewModel?) {
        // A null view model does nothing at all. A view model whose activeManagedInfoModel is null
        // also falls through silently without marking anything read.
        if (viewModel == null) return
        if (null != viewModel.activeManagedInfoModel) {
            val params = Bundle()
            // All H5 targets in this method share this cached base URL. Low and miscellaneous
            // types go to the message-detail page, and site-sharing types go to the site-share
            // page.
            val cacheUrl = CloudRetrofitClient.getInstance().cacheUrl
            val msgDetailUrl: String = cacheUrl + "MsgCenter/index.html#/message-detail"
            val siteShareUrl: String = cacheUrl + "MsgCenter/index.html#/site-share"
            // Every branch except type 15 assigns this before the shared launch code below. The
            // type 15 branch returns early instead, which keeps the definite-assignment rule
            // satisfied.
            var targetUrl: String
            // The order of the checks matters. Type 15 is caught here first, even though it also
            // fits the later 2..15 range, so that range only handles 2..14 in practice. For
            // example, msgType 30 takes the 22..36 branch, 10 takes the 2..14 branch, 0 takes the
            // detail-with-site branch, and 18 or 40 takes the detail-with-content branch.
            if (viewModel.activeManagedInfoModel!!.msgType == 15) {
                // HCR进行跳转H5
                val hcrWorkOrderUrl = viewModel.activeManagedInfoModel!!.hcrWorkOrderUrl
                val hcrOrderId = viewModel.activeManagedInfoModel!!.hcrOrderId
                val msgId = viewModel.activeManagedInfoModel!!.msgId
                val hcrAuthToken = viewModel.activeManagedInfoModel!!.hcrAuthToken
                val hcrSystemId = viewModel.activeManagedInfoModel!!.hcrSystemId
                // The web view receives two extras: the work-order URL under "url", and a JSON
                // string under "params" carrying the order id, message id, auth token, system id
                // and type.
                val bundle = Bundle()
                bundle.putString("url", hcrWorkOrderUrl)
                val obj = JSONObject()
                obj.put("id", hcrOrderId)
                obj.put("msgId", msgId)
                obj.put("authToken", hcrAuthToken)
                obj.put("systemId", hcrSystemId)
                // The type is written as the literal 15 because only type 15 reaches this branch.
                obj.put("msgType", 15)
                try {
                    // The uname and type query parameters of the work-order URL are copied into
                    // the JSON. If parsing throws, the exception is printed and the JSON is sent
                    // without them; if the parsed params are null, the let block is skipped.
                    val map = parseUrl(hcrWorkOrderUrl).params
                    map?.let {
                        obj.put("uname", map["uname"])
                        obj.put("type", map["type"])
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                bundle.putString("params", obj.toString())
                // With no top activity, nothing is opened, but the message is still marked read
                // below.
                val topActivity = AppActivityManager.getInstance().topActivity
                topActivity?.let {
                    // A missing system id or auth token shows a no-permission tip instead of
                    // opening the work order.
                    if (TextUtils.isEmpty(hcrSystemId) || TextUtils.isEmpty(hcrAuthToken)) {
                        val activity =
                                AppActivityManager.getInstance().topActivity
                        activity?.let {
                            // The tip dialog needs supportFragmentManager, so other activity types
                            // show nothing.
                            if (activity is FragmentActivity) {
                                val title: String = activity.getString(
                                        R.string.kOSCVGNoPermissionProcess)
                                val detail: String = activity.getString(
                                        R.string.kOSCVGHcrWorkOrderNoPermission)
                                val confirm: String = activity.getString(
                                        R.string.kOSCVGIKonw)
                                // A single confirm button dismisses the dialog. The dialog is
                                // shown with an empty fragment tag.
                                PromptDialog.Builder(activity).setCancelable(true, false)
                                        .showDialogWithType(
                                                DialogType.TIP,
                                                title,
                                                detail,
                                                listOf(confirm),
                                                listOf(DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() }))
                                        .setDialogDismissType(
                                                DialogDismissType.RIGHT_TOP
                                        ).build().show(activity.supportFragmentManager, "")
                            }
                        }
                    } else {
                        // A null work-order URL opens nothing, although the bundle was already
                        // built.
                        if (hcrWorkOrderUrl != null) {
                            HPCWebViewActivity.start(it, bundle, hcrWorkOrderUrl, null)
                        }
                    }
                }
                // The message is marked read with category 0 whether the page opened, the tip
                // appeared or nothing showed. Returning here skips the MessageActivity launch at
                // the end of the method.
                return markMessageRead(
                        0,
                        viewModel.activeManagedInfoModel!!.msgId
                )
            } else if (22 <= viewModel.activeManagedInfoModel!!.msgType
                    && viewModel.activeManagedInfoModel!!.msgType < 37
            ) {
                // Field values are appended as they are. StringBuilder.append writes a null field
                // as the text "null" in the query.
                val targetUrlBuilder: StringBuilder = StringBuilder()
                targetUrlBuilder.append(siteShareUrl)
                        .append("?acceptFlag=")
                        .append(viewModel.activeManagedInfoModel!!.acceptFlag)
                        .append("&msgType=")
                        .append(viewModel.activeManagedInfoModel!!.msgType)
                        .append("&expired=")
                        .append(viewModel.activeManagedInfoModel!!.expired)
                        .append("&installerName=")
                        .append(viewModel.activeManagedInfoModel!!.installerName)
                        .append("&partnerName=")
                        .append(viewModel.activeManagedInfoModel!!.partnerName)
                        .append("&siteOwner=")
                        .append(viewModel.activeManagedInfoModel!!.siteOwnerName)
                        .append("&msgId=")
                        .append(viewModel.activeManagedInfoModel!!.msgId)
                        .append("&siteName=")
                        .append(viewModel.activeManagedInfoModel!!.siteName)
                        .append("&installerCompanyLogo=")
                        .append(viewModel.activeManagedInfoModel!!.installerCompanyLogo)
                        .append("&partnerCompanyLogo=")
                        .append(viewModel.activeManagedInfoModel!!.partnerCompanyLog)
                        .append("&timeType=")
                        .append(viewModel.activeManagedInfoModel!!.timeType)
                        .append(
                                "&installerCompanyName="
                        )
                        .append(viewModel.activeManagedInfoModel!!.installerCompanyName)
                        .append("&partnerCompanyName=")
                        .append(viewModel.activeManagedInfoModel!!.partnerCompanyName)
                        .append("&reachTime=")
                        .append(viewModel.activeManagedInfoModel!!.reachTime)
                        .append("&content=")
                        .append(viewModel.activeManagedInfoModel!!.content)
                        .append("&deviceName=")
                        .append(viewModel.activeManagedInfoModel!!.deviceName)
                // This full site-share query is used for types 22 through 36. It adds timeType,
                // company names, reachTime, content and deviceName on top of the shorter set.
                targetUrl = targetUrlBuilder.toString()
            } else if (viewModel.activeManagedInfoModel!!.msgType <= 15
                    && viewModel.activeManagedInfoModel!!.msgType > 1
            ) {
                // The shorter site-share query for types 2 through 14 stops after
                // partnerCompanyLogo.
                val targetUrlBuilder: StringBuilder = StringBuilder()
                targetUrlBuilder.append(siteShareUrl)
                        .append("?acceptFlag=")
                        .append(viewModel.activeManagedInfoModel!!.acceptFlag)
                        .append("&msgType=")
                        .append(viewModel.activeManagedInfoModel!!.msgType)
                        .append("&expired=")
                        .append(viewModel.activeManagedInfoModel!!.expired)
                        .append(
                                "&installerName="
                        )
                        .append(viewModel.activeManagedInfoModel!!.installerName)
                        .append("&partnerName=")
                        .append(viewModel.activeManagedInfoModel!!.partnerName)
                        .append("&siteOwner=")
                        .append(viewModel.activeManagedInfoModel!!.siteOwnerName)
                        .append("&msgId=")
                        .append(viewModel.activeManagedInfoModel!!.msgId)
                        .append("&siteName=")
                        .append(viewModel.activeManagedInfoModel!!.siteName)
                        .append("&installerCompanyLogo=")
                        .append(viewModel.activeManagedInfoModel!!.installerCompanyLogo)
                        .append("&partnerCompanyLogo=")
                        .append(viewModel.activeManagedInfoModel!!.partnerCompanyLog)
                // The shorter query omits timeType, the company names, reachTime, content and
                // deviceName.
                targetUrl = targetUrlBuilder.toString()
            } else {
                // Types 1 and below, including 0 and any negative value, get the site, device and
                // owner variant of the detail page.
                if (viewModel.activeManagedInfoModel!!.msgType <= 1) {
                    val targetUrlBuilder: StringBuilder = StringBuilder()
                    targetUrlBuilder.append(msgDetailUrl)
                            .append("?siteName=")
                            .append(
                                viewModel.activeManagedInfoModel!!.siteName
                            )
                            .append("&deviceName=")
                            .append(viewModel.activeManagedInfoModel!!.deviceName)
                            .append("&siteOwner=")
                            .append(
                                    viewModel.activeManagedInfoModel!!.siteOwnerName
                            )
                            .append("&msgId=")
                            .append(viewModel.activeManagedInfoModel!!.msgId)
                            .append(
                                    "&msgType="
                            )
                            .append(
                                    viewModel.activeManagedInfoModel!!.msgType
                            )
                            .append("&acceptFlag=")
                            .append(
                                    viewModel.activeManagedInfoModel!!.acceptFlag
                            )
                            .append(
                                    "&expired=false"
                            )
                    // expired is fixed to false in both message-detail variants.
                    targetUrl = targetUrlBuilder.toString()
                } else {
                    // The remaining types reach this branch: 16 to 21, and 37 or above. They get
                    // the content variant of the detail page.
                    val targetUrlBuilder: StringBuilder = StringBuilder()
                    targetUrlBuilder.append(msgDetailUrl)
                            .append("?content=")
                            .append(viewModel.activeManagedInfoModel!!.content)
                            .append(
                                    "&msgId="
                            )
                            .append(viewModel.activeManagedInfoModel!!.msgId)
                            .append(
                                    "&msgType="
                            )
                            .append(
                                    viewModel.activeManagedInfoModel!!.msgType
                            )
                            .append("&acceptFlag=")
                            .append(
                                    viewModel.activeManagedInfoModel!!.acceptFlag
                            )
                            .append(
                                    "&expired=false"
                            )
                    // Both message-detail variants carry msgId, msgType and acceptFlag, so the
                    // page can identify the message.
                    targetUrl = targetUrlBuilder.toString()
                }
            }
            // This path passes the fully built URL and an empty params string, unlike the type 15
            // path, which passes JSON.
            params.putString("url", targetUrl)
            params.putString("params", "")
            val topActivity = AppActivityManager.getInstance().topActivity
            // Without a top activity, the page is not launched and the message is not marked read.
            topActivity?.let {
                // Non-15 types open through MessageActivity's launcher rather than
                // HPCWebViewActivity.
                MessageActivity.Launcher.start(it, params, null)
                markMessageRead(
                        0,
                        viewModel.activeManagedInfoModel!!.msgId
                )
            }
        }
    }

    /**
     * 路由EP类消息。
     *
     * @param model 消息模型
     */
    @JvmStatic
    fun routeEpMessage(model: EpMessageViewModel) {
        // When notifyUserInfo is null, the id stays empty and the badge stays 0. The detail page
        // then opens with an empty id, and a read request is still sent for the empty string.
        var msgId = ""
        var badge = 0
        if (null != model.notifyUserInfo) {
            msgId = model.notifyUserInfo!!.id
            badge = model.notifyUserInfo!!.badge
        }
        // This returns silently when there is no top activity, but the badge update and read mark
        // below still run.
        openSystemMessageDetail(msgId)
        // The update reports the badge minus one, presumably counting the message just opened. For
        // example, badge 5 sends 4. A badge of 1 or 0 sends nothing.
        if (badge > 1) {
            updateFlutterMessageNum(badge - 1)
        }
        // Category 4 is used for EP messages, the same category as HPC system and work-order
        // messages.
        markMessageRead(4, msgId)
    }

    /**
     * 跳转系统消息详情
     */
    @JvmStatic
    fun openSystemMessageDetail(msgId: String) {//打开系统消息详情
        // Without a top activity, nothing is opened. Callers continue with their own badge and
        // read handling anyway.
        val currentActivity = AppActivityManager.getInstance().topActivity ?: return
        val cacheUrl = CloudRetrofitClient.getInstance().cacheUrl
        val sb = StringBuilder()
        // For example, id "abc" gives the base URL followed by
        // MsgCenter/index.html#/systerm-message-detail?id=abc. routeHpcSystemMessage builds the
        // same URL inline.
        sb.append(cacheUrl).append("MsgCenter/index.html#/systerm-message-detail?id=")
                .append(msgId)
        val url = sb.toString()
        // UniversalRouter.push opens the URL from the current activity.
        UniversalRouter.push(currentActivity, url)
    }

    /**
     * 路由hpc活动消息
     *
     * @param model
     */
    @JvmStatic
    fun routeHpcActivityMessage(model: HpcActivityMessageViewModel) {
        // All three values default to empty or zero when notifyUserInfo is null. An empty link
        // then ends the method below.
        var messageId = ""
        var badge = 0
        var linkUrl = ""
        if (null != model.notifyUserInfo) {
            linkUrl = model.notifyUserInfo!!.linkUrl
            messageId = model.notifyUserInfo!!.id
            badge = model.notifyUserInfo!!.badge
        }
        // Both early returns here skip the badge update and the read mark.
        val currentActivity = AppActivityManager.getInstance().topActivity ?: return
        if (TextUtils.isEmpty(linkUrl)) return
        //处理app内跳转
        val linkType = DeepLinkHelper.linkType
        // Links recognised by DeepLinkHelper.isAppLink2 are parsed and opened inside the app.
        // Every other link goes through UniversalRouter.
        if (DeepLinkHelper.isAppLink2(Uri.parse(linkUrl))) {
            // An app link on a top activity that is not a FragmentActivity opens nothing, yet the
            // badge and read mark still run.
            if (currentActivity is FragmentActivity) {
                val targetLink = DeepLinkParser.parse(Uri.parse(linkUrl))
                DeepLinkHelper.openLink(currentActivity, targetLink, "")
            }
        } else {
            UniversalRouter.push(currentActivity, linkUrl)
        }
        // This uses the same badge-minus-one rule as the EP route.
        if (badge > 1) {
            updateFlutterMessageNum(badge - 1)
        }
        // Category 3 is used only by HPC activity messages.
        markMessageRead(3, messageId)
    }

    /**
     * 路由hpc系统消息
     *
     * @param model
     */
    @JvmStatic
    fun routeHpcSystemMessage(model: HpcSystemMessageViewModel) {
        // The default type "0" matches neither group, so nothing is opened. The badge update and
        // the category 4 read mark still run.
        var msgType = "0"
        var messageId = ""
        var badge = 0
        if (null != model.notifyUserInfo) {
            msgType = model.notifyUserInfo!!.msgType
            messageId = model.notifyUserInfo!!.id
            badge = model.notifyUserInfo!!.badge
        }
        when (msgType) {
            "4", "5", "6", "7" -> {
                // This runs only for type "5" when an installer entity exists and its status is
                // not AuthenticationFailed. It calls updateAuthenticateStatus(4) before opening
                // the page.
                if (msgType == "5" && LoginServer.getInstance().installerEntity != null && LoginServer.getInstance().installerEntity!!.authenticateStatus != AuthenticateStatus.AuthenticationFailed) {//审核不通过，消息不能做认证变更
                    LoginServer.getInstance().updateAuthenticateStatus(4)
                }
                // Types 4 to 7 return here without a badge update or read mark when there is no
                // top activity.
                val currentActivity = AppActivityManager.getInstance().topActivity ?: return
                val cacheUrl = CloudRetrofitClient.getInstance().cacheUrl
                // The URL is the same as the one openSystemMessageDetail builds, but it is inlined
                // so the early return above applies.
                val url = cacheUrl + "MsgCenter/index.html#/systerm-message-detail" + "?id=" + messageId
                UniversalRouter.push(currentActivity, url)
            }
            "13", "14", "15" -> {
                // Types 13 to 15 go through openSystemMessageDetail. Its silent return lets the
                // badge update and read mark below still happen.
                openSystemMessageDetail(messageId)
            }
            else ->{

            }
        }
        if (badge > 1) {
            updateFlutterMessageNum(badge - 1)
        }
        // Every path that does not return early marks the message read with category 4, including
        // unrecognised types.
        markMessageRead(4, messageId)
    }

    /**
     * 路由saas消息
     *
     * @param model
     */
    @JvmStatic
    fun routeSaaSMessage(model: SaaSMessageViewModel) {
        // The badge is converted with toInt() but not used in this method. This route never
        // updates the Flutter message count.
        var messageType = "0"
        var messageId = ""
        var badge = 0
        var linkUrl = ""
        if (null != model.notifyUserInfo) { //数据不为空
            messageType = model.notifyUserInfo!!.messageType
            messageId = model.notifyUserInfo!!.id
            linkUrl = model.notifyUserInfo!!.linkUrl
            badge = model.notifyUserInfo!!.badge.toInt()
        }

        // Types "0", "2" and "3" all open the same system-message detail page in
        // HPCWebViewActivity. Type "1" opens the message's own link. Any other type opens nothing
        // but is still marked read.
        when (messageType) {
            "0" -> {
                val activityInstance1 = AppActivityManager.getInstance().topActivity ?: return
                val cacheUrl = CloudRetrofitClient.getInstance().cacheUrl
                val url =
                    cacheUrl + "MsgCenter/index.html#/systerm-message-detail" + "?id=" + messageId
                HPCWebViewActivity.start(activityInstance1, null, url, null)
            }
            "1" -> {
                val activityInstance2 =
                    AppActivityManager.getInstance().topActivity ?: return
                // An empty link returns here, before the read mark.
                if (TextUtils.isEmpty(linkUrl)) return
                if (!linkUrl.contains("http")) {
                    linkUrl = "https://$linkUrl"
                }
                HPCWebViewActivity.start(activityInstance2, null, linkUrl, null)
            }
            "2" -> {
                val activityInstance3 =
                    AppActivityManager.getInstance().topActivity ?: return
                val cacheUrl = CloudRetrofitClient.getInstance().cacheUrl
                val url3 = cacheUrl + "MsgCenter/index.html#/systerm-message-detail" + "?id=" + messageId
                HPCWebViewActivity.start(activityInstance3, null, url3, null)
            }
            "3" -> {
                val activityInstance4 =
                    AppActivityManager.getInstance().topActivity ?: return
                val cacheUrl = CloudRetrofitClient.getInstance().cacheUrl
                val url4 = cacheUrl + "MsgCenter/index.html#/systerm-message-detail" + "?id=" + messageId
                HPCWebViewActivity.start(activityInstance4, null, url4, null)
            }
        }
        // Category 2 is shared with the gift-package and new-authentication routes. The early
        // returns in the branches above skip this call.
        markMessageRead(2, messageId)
    }

    /**
     * 路由赠送套餐的消息
     *
     * @param model 数据
     */
    @JvmStatic
    fun routeGivePackageMessage(model: GivePackageMessageViewModel) {
        // The dispatch mirrors routeSaaSMessage: the same defaults, the same four type branches
        // and the same category 2 read mark. Here too the badge is converted but never used.
        var messageType = "0"
        var messageId = ""
        var badge = 0
        var linkUrl = ""
        if (null != model.notifyUserInfo) {
            messageType = model.notifyUserInfo!!.messageType
            messageId = model.notifyUserInfo!!.id
            linkUrl = model.notifyUserInfo!!.linkUrl
            badge = model.notifyUserInfo!!.badge.toInt()
        }

        when (messageType) {
            "0" -> {
                val activityInstance1 = AppActivityManager.getInstance().topActivity ?: return
                val cacheUrl = CloudRetrofitClient.getInstance().cacheUrl
                val url =
                    cacheUrl + "MsgCenter/index.html#/systerm-message-detail" + "?id=" + messageId
                HPCWebViewActivity.start(activityInstance1, null, url, null)
            }
            "1" -> {
                val activityInstance2 =
                    AppActivityManager.getInstance().topActivity ?: return
                if (TextUtils.isEmpty(linkUrl)) return
                // A link with no "http" substring is given an https prefix before it opens.
                if (!linkUrl.contains("http")) {
                    linkUrl = "https://$linkUrl"
                }
                HPCWebViewActivity.start(activityInstance2, null, linkUrl, null)
            }
            "2" -> {
                val activityInstance3 =
                    AppActivityManager.getInstance().topActivity ?: return
                val cacheUrl = CloudRetrofitClient.getInstance().cacheUrl
                val url3 = cacheUrl + "MsgCenter/index.html#/systerm-message-detail" + "?id=" + messageId
                HPCWebViewActivity.start(activityInstance3, null, url3, null)
            }
            "3" -> {
                val activityInstance4 =
                    AppActivityManager.getInstance().topActivity ?: return
                val cacheUrl = CloudRetrofitClient.getInstance().cacheUrl
                val url4 = cacheUrl + "MsgCenter/index.html#/systerm-message-detail" + "?id=" + messageId
                HPCWebViewActivity.start(activityInstance4, null, url4, null)
            }
        }
        // The read mark is skipped when a branch returned early for a missing activity or an empty
        // link.
        markMessageRead(2, messageId)
    }

    /**
     * 路由app新认证成功的消息
     *
     * @param model 数据
     */
    @JvmStatic
    fun routeNewAuthSuccessMessage(model: NewAuthSuccessMessageViewModel) {
        // This is the same dispatch as routeSaaSMessage and routeGivePackageMessage, so a change
        // to one usually needs the same change in all three.
        var messageType = "0"
        var messageId = ""
        var badge = 0
        var linkUrl = ""
        if (null != model.notifyUserInfo) {
            messageType = model.notifyUserInfo!!.messageType
            messageId = model.notifyUserInfo!!.id
            linkUrl = model.notifyUserInfo!!.linkUrl
            badge = model.notifyUserInfo!!.badge.toInt()
        }

        when (messageType) {
            "0" -> {
                val activityInstance1 = AppActivityManager.getInstance().topActivity ?: return
                val cacheUrl = CloudRetrofitClient.getInstance().cacheUrl
                val url = cacheUrl + "MsgCenter/index.html#/systerm-message-detail" + "?id=" + messageId
                HPCWebViewActivity.start(activityInstance1, null, url, null)
            }
            "1" -> {
                val activityInstance2 =
                    AppActivityManager.getInstance().topActivity ?: return
                if (TextUtils.isEmpty(linkUrl)) return
                // Links that contain "http" are used as they are; others are prefixed with https.
                if (!linkUrl.contains("http")) {
                    linkUrl = "https://$linkUrl"
                }
                HPCWebViewActivity.start(activityInstance2, null, linkUrl, null)
            }
            "2" -> {
                val activityInstance3 =
                    AppActivityManager.getInstance().topActivity ?: return
                val cacheUrl = CloudRetrofitClient.getInstance().cacheUrl
                val url3 = cacheUrl + "MsgCenter/index.html#/systerm-message-detail" + "?id=" + messageId
                HPCWebViewActivity.start(activityInstance3, null, url3, null)
            }
            "3" -> {
                val activityInstance4 =
                    AppActivityManager.getInstance().topActivity ?: return
                val cacheUrl = CloudRetrofitClient.getInstance().cacheUrl
                val url4 = cacheUrl + "MsgCenter/index.html#/systerm-message-detail" + "?id=" + messageId
                HPCWebViewActivity.start(activityInstance4, null, url4, null)
            }
        }
        // Unrecognised type values still reach this category 2 read mark.
        markMessageRead(2, messageId)
    }

    /**
     * 路由生成工单消息。
     *
     * @param model 消息模型
     */
    @JvmStatic
    fun routeWorkOrderMessage(model: SupportMessageViewModel) {
        // Both ids default to empty when notifyUserInfo is null. An empty caseId leads to the case
        // list, and an empty msgId skips the read mark at the end.
        var caseId = ""
        var msgId = ""
        if (null != model.notifyUserInfo) {
            caseId = model.notifyUserInfo!!.caseId
            msgId = model.notifyUserInfo!!.msgId
        }

        // With no top activity, the method returns before opening anything or marking the message
        // read.
        val currentActivity = AppActivityManager.getInstance().topActivity ?: return
        //当前Activity是Splash，获取前一个Activity，否则使用当前正在展示的页面。
        val activity =
            if ((currentActivity is SplashActivity) && (null != AppActivityManager.getInstance().previousActivity)) AppActivityManager.getInstance().previousActivity!! else currentActivity
        // For example, caseId "77" gives the support case URL followed by case-detail/77.
        var url: String = H5UrlProvider.getSupportCaseUrl() + "case-detail/" + caseId
        if (TextUtils.isEmpty(caseId)) { //接收消息没有返回工单id时，到工单列表
            url = H5UrlProvider.getCaseListUrl()
        }
        // Only FragmentActivity hosts go through the plan and authentication checks. Any other
        // activity opens the URL directly.
        if (activity is FragmentActivity) {
            val emptyCaseId = TextUtils.isEmpty(caseId)
            // When the support plan is enabled, or the installer is on the free version, the plan
            // dialog replaces the work-order page, whatever the authentication state.
            if (SupportPlanConfig.isPlanEnabled() || LoginServer.getInstance().installerEntity?.isFreeVersion == true) {
                showSupportPlanDialog()
            } else {
                val userAccount = LoginServer.getInstance().installerEntity
                // With no installer entity, nothing is shown, but the message is still marked read
                // below.
                if (userAccount != null) {
                    if (userAccount.isAuthenticated) {
                        // Opening the page also clears SupportPlanConfig.hasShownPlanPage.
                        HPCWebViewActivity.start(activity, Bundle(), url, null)
                        SupportPlanConfig.hasShownPlanPage = false
                        // The support-plan Flurry visit is reported only when there is no case id,
                        // that is, when the case list was opened.
                        if (emptyCaseId) {
                            val map = mapOf("visit" to "support_plan_page")
                            FlurryReporter.report(FlurryAnalysisEnum.SUPPORT_PLAN_FUNCTION.key, map)
                        }
                    } else if (userAccount.isAuthenting) {
                        //支持计划功能下对消息推送的认证中dialog
                        if (SupportPlanConfig.isPlanEnabled()) {
                            showSupportPlanDialog()
                        } else {
                            // An installer whose authentication is in progress gets the
                            // authenticating tip dialog instead of the page.
                            val dialog = AuthenticatingTipDialog()
                            dialog.show(activity.supportFragmentManager, "")
                        }
                    } else {
                        // An installer who is neither authenticated nor authenticating gets the
                        // installer dialog, called with the arguments 0 and 2.
                        AuthDialogUtils.showInstallerDialog(
                            activity,
                            0,
                            2
                        )
                    }
                }
            }
        } else {
            // Here the work-order page opens with no plan or authentication check.
            HPCWebViewActivity.start(activity, null, url, null)
        }
        // An empty message id skips the read mark. When it is sent, it uses category 4.
        if (!TextUtils.isEmpty(msgId)) {
            markMessageRead(4, msgId)
        }
    }

    /**
     * Categories used in this file: 0 for active-managed messages, 2 for SaaS, gift-package and
     * new-authentication messages, 3 for HPC activity messages, and 4 for EP, HPC system and
     * work-order messages.
     */
    @JvmStatic
    fun markMessageRead(category: Int, messageId: String?) {
        // Only null is filtered out, so an empty id still sends a request. The id is wrapped in a
        // one-element list for ReadMessageParam.
        if (null != messageId) {
            val messageIds = listOf(messageId)
            // The message read request (ig.MessageService2 in another version: the same call as MessageListActivity's)
            val requestBody = CloudRetrofitClient.getInstance().api.readMessage(ReadMessageParam(category, messageIds))
            // The request is subscribed through RxSchedulers.ioToMain with an empty handler, so
            // the result is ignored and the caller does not wait for it.
            RxSchedulers.ioToMain(requestBody).subscribe { }
        }

    }

    @JvmStatic
    fun updateFlutterMessageNum(count: Int) {
        // The call runs on the main dispatcher in GlobalScope, so it can be made from any thread,
        // and it is not tied to any screen's lifecycle.
        GlobalScope.launch(Dispatchers.Main) {
            // The count computed by the callers, the badge minus one, is passed straight to
            // setTabIndex.
            EntryHelper.epFrameEntry.setTabIndex(count)
        }
    }

}
