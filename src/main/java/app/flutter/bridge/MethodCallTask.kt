/*
 * Carries out one Flutter method call on the native side when invoked as a function. kind 0 reads
 * "nativeName" and opens the matching page through an IHPCEntry, resolved from ServiceLocator or
 * RouterFacade, passing the "params" argument in whatever shape that case expects. Any other kind
 * reads site and device values from the arguments and opens the AI home page. Only
 * onehikidTicketLogin and the non-zero branch call result.success here, while supportCase hands
 * result on inside a DispatchFunction; the other cases do not touch result.
 */
package app.flutter.bridge

import ezpm.activitystack.ActivityHolder
import app.router.RouterFacade
import ezpm.service.ServiceLocator
import app.video.quality.DispatchFunction

import hik.business.os.convergence.entry.IHPCEntry
import hik.business.os.convergence.entry.ISiteDeviceEntry
import hik.business.os.convergence.pro_flutter.arouter.CommonService

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * kind picks the branch. owner supplies the activity only for onehikidTicketLogin and the non-zero
 * branch; every other case takes it from ActivityHolder.
 */
class MethodCallTask(val owner: NativeChannelHandler, val call: MethodCall, val result: MethodChannel.Result, val kind: Int) : () -> Any? {
    // kind 0 opens the native page named by "nativeName"; any other kind opens a site device page
    override fun invoke(): Any? = when (kind) {
        0 -> run {
            // With no "nativeName" string, run returns at once and nothing is opened.
            val nativeName = call.argument<String>("nativeName") ?: return@run
            // A name not listed below matches no case and falls through to Unit with no effect.
            when (nativeName) {
                "company_auth_guide" -> {
                    // A missing title becomes an empty string before it is passed to setHpcTitle.
                    val title = call.argument<String>("params") ?: ""
                    val context = ActivityHolder.getActivity()
                    RouterFacade.getInstance()
                    // The provider is cast with a non-null cast, so a null lookup throws at the
                    // cast.
                    val findProvider = RouterFacade.findProvider(IHPCEntry::class.java)
                    (findProvider as IHPCEntry).setHpcTitle(title)
                }
                "serviceTelephone" -> {
                    val phone = call.argument<String>("params")
                    // Without a phone string this case opens nothing.
                    if (phone != null) {
                        val activity = ActivityHolder.getActivity()
                        (ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry).openHpcUser(activity, phone)
                    }
                }
                "feedBack" -> {
                    // params may be null and is passed on as it is.
                    val params = call.argument<Map<String, Any>>("params")
                    val activity = ActivityHolder.getActivity()
                    (ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry).openHpcBind(activity, params)
                }
                "switchCompany" -> {
                    val activity = ActivityHolder.getActivity()
                    val entry = ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry
                    (ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry).openHpcDetail(activity)
                }
                "deviceUpgradeResult" -> {
                    // A missing params map stops the case before an activity is even fetched.
                    val params = call.argument<HashMap<String, Any>>("params") ?: return@run
                    val activity = ActivityHolder.getActivity()
                    (ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry).openHpcEdit(activity, params)
                }
                "onehikidLogin" -> {
                    val params = call.argument<HashMap<String, Any>>("params")
                    val activity = ActivityHolder.getActivity()
                    (ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry).openHpcFilter(activity, params)
                }
                "page_dpp" -> {
                    val params = call.argument<HashMap<String, Any?>>("params") ?: return@run
                    // dppBindStatus is cast to a non-null Boolean, so a missing or non-Boolean
                    // value throws, while dppAccount may be absent and reaches openHpcConfirm as
                    // null.
                    val bound = params["dppBindStatus"] as Boolean

                    val accountName = params["dppAccount"] as String?
                    val activity = ActivityHolder.getActivity()
                    (ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry).openHpcConfirm(activity, bound, accountName)
                }
                "onehikidTicketLogin" -> {
                    val params = call.argument<HashMap<String, Any?>>("params")
                    val activity = owner.activity
                    // This is true only when params holds Boolean true under "monitorHandoffAck";
                    // null params, a missing key or any other type all give false.
                    val handoffAck = params?.get("monitorHandoffAck") as? Boolean ?: false
                    try {
                        RouterFacade.getInstance()
                        // This lookup may yield null, and the reply below then falls back to
                        // false.
                        val authValue = RouterFacade.findProvider(CommonService::class.java) as CommonService?
                        RouterFacade.getInstance()
                        (RouterFacade.findProvider(IHPCEntry::class.java) as IHPCEntry).openHpcSetting(activity, params)

                        // The reply shape follows handoffAck: with it, isPrivacyAccepted() true
                        // gives {"auth_monitor_handoff": true}, and a null service or null answer
                        // gives the same map with false; without it, the reply is plain true.
                        result.success(if (handoffAck) {
                            authValue?.isPrivacyAccepted()?.let { mapOf("auth_monitor_handoff" to it) }
                                ?: mapOf("auth_monitor_handoff" to false)
                        } else {
                            true
                        })
                    } catch (th: Throwable) {
                        // Any throwable from the lookups or from openHpcSetting is still answered
                        // through success rather than error, either as false or as the map holding
                        // false, so Flutter gets a reply in this case too.
                        result.success(if (handoffAck) mapOf("auth_monitor_handoff" to false) else false)
                    }
                }
                "page_marketing_communications" -> {
                    val activity = ActivityHolder.getActivity()
                    val entry = ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry
                    // Here "params" is a plain Boolean, not a map, and it defaults to false when
                    // absent.
                    val forceRefresh = call.argument<Boolean>("params") ?: false
                    entry.openHpcLogin(activity, forceRefresh)
                }
                "legal_terms_privacy_page" -> {
                    // "params" is an Int index that defaults to 0; openHpcAtIndex takes it before
                    // the activity.
                    val type = call.argument<Int>("params") ?: 0
                    val activity = ActivityHolder.getActivity()
                    (ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry).openHpcAtIndex(type, activity)
                }
                "onehikidSubmitLogin" -> {
                    val params = call.argument<HashMap<String, Any?>>("params")
                    val activity = ActivityHolder.getActivity()
                    (ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry).openHpcAlarm(activity)
                }
                "createSite" -> {
                    val activity = ActivityHolder.getActivity()
                    (ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry).openHpcRecord(activity)
                }
                "updateHandOverTemplate" -> {
                    (ServiceLocator.getService(ISiteDeviceEntry::class.java) as ISiteDeviceEntry).resetSiteFilter()
                }
                "noviceGuidance" -> {
                    val activity = ActivityHolder.getActivity()
                    (ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry).openHpcSearch(activity)
                }
                "batchArmDisarm" -> {
                    val activity = ActivityHolder.getActivity()
                    (ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry).openHpcArea(activity)
                }
                "onehikidPolicy" -> {
                    val activity = ActivityHolder.getActivity()
                    (ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry).openHpcMore(activity)
                }
                "questionnaires" -> {
                    val activity = ActivityHolder.getActivity()
                    (ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry).openHpcHelp(activity)
                }
                "setting" -> {
                    val activity = ActivityHolder.getActivity()
                    (ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry).openHpcMenu(activity)
                }
                "displayDemo" -> {
                    val activity = ActivityHolder.getActivity()
                    (ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry).openHpcNotice(activity)
                }
                "teachingCenter" -> {
                    val activity = ActivityHolder.getActivity()
                    (ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry).openHpcSync(activity)
                }
                "addDeviceFromSiteList" -> {
                    val activity = ActivityHolder.getActivity()
                    (ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry).openHpcFromActivity(activity)
                }
                "supportCase" -> {
                    // result is passed on inside DispatchFunction with 6 alongside an empty
                    // mutable map, so this case does not answer it directly.
                    ActivityHolder.getActivity()
                    RouterFacade.getInstance()
                    (RouterFacade.findProvider(IHPCEntry::class.java) as IHPCEntry).queryHpcData(mutableMapOf(), DispatchFunction(result, 6))
                }
                "onehikidRegister" -> {
                    val params = call.argument<HashMap<String, Any>>("params")
                    val activity = ActivityHolder.getActivity()
                    (ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry).openHpcRecent(activity)
                }
                "onehikidForgotPassword" -> {
                    // params may be null and is passed on unchanged.
                    val params = call.argument<HashMap<String, Any>>("params")
                    val activity = ActivityHolder.getActivity()
                    (ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry).openHpcReport(activity, params)
                }
                "showOneHikUpgradeAlert" -> {
                    val activity = ActivityHolder.getActivity()
                    (ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry).openHpcPreview(activity)
                }
                "hmDeviceDetail" -> {
                    // A missing params map stops the case without opening anything.
                    val params = call.argument<HashMap<String, Any?>>("params") ?: return@run
                    // A missing siteId or deviceSerial also stops the case, while a non-String
                    // value throws at the cast.
                    val siteId = params["siteId"] as String? ?: return@run
                    val deviceSerial = params["deviceSerial"] as String? ?: return@run
                    // openHpcByUrl takes siteId first, then the activity, then deviceSerial.
                    val activity = ActivityHolder.getActivity()
                    (ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry).openHpcByUrl(siteId, activity, deviceSerial)
                }
                "msgCenter" -> {
                    val activity = ActivityHolder.getActivity()
                    (ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry).openHpcMain(activity)
                }
                "modifyPassword" -> {
                    val activity = ActivityHolder.getActivity()
                    (ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry).openHpcTask(activity)
                }
                "support" -> {
                    val activity = ActivityHolder.getActivity()
                    (ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry).openHpcAbout(activity)
                }
                "workOrder" -> {
                    val activity = ActivityHolder.getActivity()
                    (ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry).openHpcSettings(activity)
                }
                "helper" -> {
                    val activity = ActivityHolder.getActivity()
                    (ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry).openHpcDefault(activity)
                }
                "chatBot" -> {
                    val activity = ActivityHolder.getActivity()
                    (ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry).openHpcHistory(activity)
                }
                "syncDevice" -> {
                    var dontPush = false
                    // Any exception while reading the arguments is swallowed and leaves dontPush
                    // false.
                    try {
                        val params = call.argument<HashMap<String, Any>>("params")
                        // The comparison with true means a missing, null or non-Boolean value
                        // gives false.
                        dontPush = params?.get("dontPushToSite") == true
                    } catch (ignored: Exception) {
                    }

                    val activity = ActivityHolder.getActivity()
                    (ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry).openHpcWithFlag(activity, dontPush)
                }
            }
            // Every kind-0 path yields Unit, so any reply has to go through result.
            Unit
        }
        else -> {
            // Arguments that are not a map are treated as empty, so siteId and deviceSerial then
            // reach openAiHomePage as null.
            val attrMap = call.arguments as? Map<String, Any?> ?: emptyMap<String, Any>()
            val entry = ServiceLocator.getService(IHPCEntry::class.java) as IHPCEntry
            // This branch takes the activity from owner, not from ActivityHolder.
            val activity = owner.activity
            val extKey = attrMap["siteId"] as? String
            val attrKey = attrMap["deviceSerial"] as? String
            val typeNum = attrMap["siteSystemType"] as? Number
            typeNum?.toInt()
            entry.openAiHomePage(activity, extKey, attrKey)
            // Replies true once openAiHomePage has returned.
            result.success(true)
        }
    }
}
