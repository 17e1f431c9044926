/*
 * Routes each Flutter method-channel call to a native service, an activity action or a native
 * dialog, choosing the branch by the method name. Services are fetched through ServiceLocator or
 * RouterFacade on every call. The handler keeps no state of its own beyond the FragmentActivity it
 * was built with. Many branches first check the argument type and reply at once with an empty map
 * or false when it does not match. Otherwise they cast the arguments and hand the
 * MethodChannel.Result to a wrapper such as OnceResult, CloudUserCallback, ResultCallback,
 * ResultClickListener or FetchCameraListAction, which replies later.
 */
package app.flutter.bridge

import android.app.Activity
import android.content.DialogInterface

import androidx.fragment.app.FragmentActivity

import ezpm.channel.HpcChannelBridge
import ezpm.channel.ResultCallback

import app.core.AppUtils2
import app.core.ThreadUtils

import app.log.Logger2

import app.router.RouterFacade

import ezpm.service.ServiceLocator

import hik.business.os.convergence.entry.ICommonInfoEntry
import hik.business.os.convergence.entry.IHPCFlutterEntry
import hik.business.os.convergence.entry.IOemInfoEntry
import hik.business.os.convergence.pro_flutter.arouter.CommonService
import hik.business.os.convergence.pro_flutter.arouter.PreviewConfigService
import hik.common.os.commonwidget.fragment.ActionSheet
import hik.common.os.commonwidget.fragment.PromptDialog
import hik.common.os.commonwidget.type.DialogDismissType
import hik.common.os.commonwidget.type.DialogType

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * 按方法名分发 Flutter 方法调用的 Handler
 */
class FlutterMethodHandler(@JvmField val activity: FragmentActivity) {

    /**
     * Matches call.method against fixed string names. A name with no branch replies through
     * result.error, using an error code that embeds the method name, with null message and
     * details.
     */
    fun handleMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            // 获取信息类
            "getNativePlayWindowInfo" -> {
                // No arguments are read here. The Result is wrapped in OnceResult and passed to
                // loadPreviewConfig, which is left to send the reply.
                ServiceLocator.getService(PreviewConfigService::class.java)
                .loadPreviewConfig(OnceResult(result))
            }

            "getDeviceInfo" -> {
                // Null or non-map arguments get an empty map as the reply, and return leaves
                // handleMethodCall before any service is touched. The following cast to
                // Map<String, Any> does not check key or value types.
                if (call.arguments !is Map<*, *>) {
                    result.success(hashMapOf<String, Any>())
                    return
                }

                ServiceLocator.getService(PreviewConfigService::class.java)
                .getDeviceInfo(call.arguments as Map<String, Any>, CloudUserCallback(result));
            }

            "getH5Cache" -> {
                // getH5Cache expects a list, not a map. Any other shape, null included, is
                // answered with an empty map.
                if (call.arguments !is List<*>) {
                    result.success(hashMapOf<String, Any>())
                    return
                }

                // The list goes unchanged to loadListWithCallback, and the reply comes through
                // ResultCallback built with tag 15 and this Result.
                ServiceLocator.getService(ICommonInfoEntry::class.java).loadListWithCallback(call.arguments as List<*>, ResultCallback(15, result))
            }

            "setH5Cache" -> {
                // Anything but a map is answered with false.
                if (call.arguments !is Map<*, *>) {
                    result.success(false)
                    return
                }

                ServiceLocator.getService(ICommonInfoEntry::class.java).saveParams(call.arguments as Map<String, Any?>)
                // The reply is true as soon as saveParams returns. It confirms only that the map
                // was handed over, not any outcome reported by saveParams.
                result.success(true)
            }

            "getDstInfo" -> {
                (ServiceLocator.getService(ICommonInfoEntry::class.java)).setCallback(ResultCallback(13, result));
            }

            "getCoordinates" -> {
                (ServiceLocator.getService(ICommonInfoEntry::class.java)).requestWithListener(ResultCallback(14, result))
            }

            "oemConfigInfo" -> {
                // No arguments are used. The OnceResult is registered as the OEM callback and
                // answers whenever that callback fires.
                ServiceLocator.getService(IOemInfoEntry::class.java).setOemCallback(OnceResult(result))
            }

            "getChannelInfoFromNetSDK" -> {
                if (call.arguments !is Map<*, *>) {
                    result.success(hashMapOf<String, Any>())
                    return
                }

                // Like getDeviceInfo, a non-map argument is answered with an empty map, while a
                // map is passed on with a CloudUserCallback.
                ServiceLocator.getService(PreviewConfigService::class.java)
                .getChannelInfoFromNetSDK(call.arguments as Map<String, Any>, CloudUserCallback(result))
            }

            "updateChannelInfo" -> {
                // Flutter names and service methods do not line up by name. Here updateChannelInfo
                // calls previewSiteTree, and below updateChannelList calls previewAlarmConfig and
                // disablePreviewToolBars calls previewMapView. Follow this table, not the names,
                // when tracing a call.
                if (call.arguments !is Map<*, *>) {
                    result.success(false)
                    return
                }

                ServiceLocator.getService(PreviewConfigService::class.java)
                .previewSiteTree(call.arguments as Map<*, *>, OnceResult(result));
            }

            "modifyDeviceName" -> {
                if (call.arguments !is Map<*, *>) {
                    result.success(false)
                    return
                }

                ServiceLocator.getService(PreviewConfigService::class.java)
                .modifyDeviceName(call.arguments as Map<String, Any>, CloudUserCallback(result));
            }

            "updateChannelList" -> {
                if (call.arguments !is Map<*, *>) {
                    result.success(false)
                    return
                }

                ServiceLocator.getService(PreviewConfigService::class.java)
                .previewAlarmConfig(call.arguments as Map<*, *>, OnceResult(result));
            }

            "updateSelectedChannel" -> {
                if (call.arguments !is Map<*, *>) {
                    result.success(false)
                    return
                }

                ServiceLocator.getService(PreviewConfigService::class.java)
                .refreshPreviewStyle(call.arguments as Map<*, *>, OnceResult(result))
            }

            "requestWindowModeChange" -> {
                (ServiceLocator.getService(PreviewConfigService::class.java)).requestWindowModeChange()
                // The reply is null right after requestWindowModeChange returns, without waiting
                // for any mode change to finish.
                result.success(null)
            }

            "requestMoreToolBarPostionNotificationToFlutter" -> {
                (ServiceLocator.getService(PreviewConfigService::class.java))
                .requestMoreToolBarPostionNotificationToFlutter()
            }

            "disablePreviewToolBars" -> {
                if (call.arguments !is Map<*, *>) {
                    result.success(false)
                    return
                }

                // A map argument is forwarded unchecked as Map<*, *>, and the service answers
                // through OnceResult.
                ServiceLocator.getService(PreviewConfigService::class.java)
                .previewMapView(call.arguments as Map<*, *>, OnceResult(result));
            }

            "previewChannelPageFullScreenTouch" -> {
                if (call.arguments !is Map<*, *>) {
                    result.success(false)
                    return
                }

                ServiceLocator.getService(PreviewConfigService::class.java)
                    .showPreviewToolbar(call.arguments as Map<*, *>, OnceResult(result))
            }

            "previewMoreToolBarCollapsedStatusChanged" -> {
                if (call.arguments !is Map<*, *>) {
                    result.success(false)
                    return
                }

                // previewMoreToolBarCollapsedStatusChanged is served by previewWindowLayout.
                ServiceLocator.getService(PreviewConfigService::class.java)
                .previewWindowLayout(call.arguments as Map<*, *>, OnceResult(result))
            }

            // 页面管理类
            "finishActivity" -> {
                val host = activity.javaClass.simpleName
                // Records the first ten frames of the current thread's stack, joined with " | ",
                // so the log shows which path asked for the finish.
                val trace = Thread.currentThread().stackTrace.take(10).joinToString(" | ")
                Logger2.debug("UnificationMethodCall", "finishActivity activity=$host stack=$trace")
                // Only this handler's own activity is finished, not whichever activity is on top.
                activity.finish()
            }

            "finishNativeActivity" -> {
                val host = activity.javaClass.simpleName
                val trace = Thread.currentThread().stackTrace.take(10).joinToString(" | ")
                // Unlike finishActivity, this branch does not finish the activity directly. It
                // looks up the IHPCFlutterEntry provider through RouterFacade, casts it and calls
                // finishFlutter.
                Logger2.debug("UnificationMethodCall", "finishNativeActivity activity=$host stack=$trace")
                (RouterFacade.findProvider(IHPCFlutterEntry::class.java) as IHPCFlutterEntry).finishFlutter()

            }

            "finishActivityWithResult" -> {
                // Only a HashMap passes this safe cast. Null or any other argument goes to the
                // else branch, which sets RESULT_OK. With a map the activity result is left unset.
                val map = call.arguments as? HashMap<*, *>
                if (map != null) {
                    val routeStr = map["route"] as? String
                    val paramMap = map["params"] as? Map<*, *>
                    // Example: {route: "result_callback_to_flutter", params: {eventName: "x"}}
                    // dispatches the params map under "x". Any other route just finishes.
                    if (routeStr == "result_callback_to_flutter" && paramMap != null) {
                        // An absent or non-String eventName makes this cast throw, so finish on
                        // the line below is not reached.
                        val eventName = paramMap["eventName"] as String
                        HpcChannelBridge.dispatch(paramMap, eventName)
                    }
                } else {
                    activity.setResult(Activity.RESULT_OK)
                }
                activity.finish()
            }

            "funcDocsVisible" -> {
                // A missing flag skips openFlutterWithFlag, but the reply is still null.
                val flag = call.argument<Boolean>("funcDocsVisible")
                if (flag != null) {
                    (ServiceLocator.getService(IHPCFlutterEntry::class.java))
                    .openFlutterWithFlag(activity, flag)
                }
                result.success(null)
            }

            "goOnNextByInit" -> {
                // The current top activity is closed first. NextByInitRunner then runs 150 ms
                // later on the main-thread handler, using this handler's activity.
                AppUtils2.getTopActivity().finish()
                ThreadUtils.postDelayed({
                        // The runner is built inside the posted block, so it is created only when
                        // the delayed post runs.
                        val startupTaskRunner = NextByInitRunner(activity, false)
                        startupTaskRunner.run()
                    }, 150)
            }

            "pageDidShow" -> {
                // Both arguments are required. A missing one throws IllegalStateException out of
                // handleMethodCall before any reply is sent.
                val pageName = call.argument<String>("pageName") ?: throw IllegalStateException("pageName cannot be null")
                val isFullscreen = call.argument<Boolean>("show") ?: throw IllegalStateException("show cannot be null")
                // show = true opens pageName through openFlutterRoute, and show = false opens it
                // through openFlutterTab.
                if (isFullscreen) {
                    (ServiceLocator.getService(IHPCFlutterEntry::class.java))
                    .openFlutterRoute(activity, pageName!!)
                } else {
                    (ServiceLocator.getService(IHPCFlutterEntry::class.java))
                    .openFlutterTab(activity, pageName!!)
                }
                result.success(null)
            }

            // 事件处理类
            "sendEventNotificaitonToNative" -> {
                // The params argument must be present, and its eventName must be a String, or
                // these lines throw. The whole params map, eventName included, is then passed to
                // openFlutterPage3.
                val map = call.argument<Map<*, *>>("params")!!
                val eventName = map["eventName"] as String
                val host = activity.javaClass.simpleName
                val trace = Thread.currentThread().stackTrace.take(15).joinToString(" | ")
                Logger2.debug("UnificationMethodCall", "sendEventNotificaitonToNative eventName=$eventName activity=$host stack=$trace")
                (ServiceLocator.getService(CommonService::class.java))
                    .openFlutterPage3(activity, eventName, map as Map<String, Any?>)
            }

            "sendEventNotificaitonByNative" -> {
                // The map starts empty and is replaced only by a map found under "params". If
                // there is none, or it has no String eventName, the branch returns without
                // dispatching. Example: {params: {eventName: "e"}} dispatches under "e".
                var map: Map<*, *> = hashMapOf<String, Any>()
                if (call.arguments is Map<*, *>) {
                    map = ((call.arguments as Map<*, *>)["params"] as? Map<*, *>) ?: map
                    val eventName = map["eventName"] as? String ?: return
                    HpcChannelBridge.dispatch(map, eventName)
                }
            }

            "switchSingleWindowMode" -> {
                // The raw arguments go to previewStreamSettings with no type check, null included.
                ServiceLocator.getService(PreviewConfigService::class.java)
                .previewStreamSettings(call.arguments, OnceResult(result))
            }

            // 弹窗控制类
            "showNativeAlertDialog" -> {
                // A missing title or detailText shows as an empty string, and non-String entries
                // in buttonTextList are dropped.
                val map = call.arguments as? Map<*, *>
                var title: String = ""
                var content: String = ""
                val buttonTextList = mutableListOf<String>()
                if (map != null) {
                    title = map["title"] as? String ?: ""
                    content = map["detailText"] as? String ?: ""
                    (map["buttonTextList"] as? List<*> ?: emptyList<Any>()).forEach {
                        (it as? String)?.let { buttonTextList.add(it) }
                    }
                }

                // Exactly two button listeners, tagged 0 and 1, are passed whatever the button
                // count. The close button replies through tag 2. The dialog cannot be cancelled,
                // so the reply comes only from these listeners.
                PromptDialog.Builder(activity)
                    .showDialogWithType(DialogType.TIP, title, content, buttonTextList, listOf<DialogInterface.OnClickListener>(
                        ResultClickListener(0, result),
                        ResultClickListener(1, result)
                    ))
                    .setDialogDismissType(DialogDismissType.RIGHT_TOP)
                    .setCancelable(false, false)
                    .setCloseBtnClickListener(ResultClickListener(2, result))
                    .build()
                    .show(activity.supportFragmentManager)
            }

            "showNativeBottomSheet" -> {
                // With no "value" the selection stays "", which matches only an empty-string
                // action.
                var selectedValue: String = ""
                var modeList = ArrayList<String>()
                val map = call.arguments as? Map<*, *>
                if (map != null) {
                    val value = map["value"] as? String
                    selectedValue = (value ?: selectedValue)
                    (map["actionList"] as? List<*> ?: emptyList<Any>()).forEach {
                        (it as? String)?.let { modeList.add(it) }
                    }
                }

                // 未找到选中项时，下标为列表长度
                var index = 0
                // Takes the first matching position. Example: for actions ["A","B","C"], value "B"
                // gives 1, and value "D" gives 3.
                for (mode in modeList) {
                    if (mode == selectedValue) {
                        break
                    }
                    index++
                }
                // The sheet starts scrolled to index, and FetchCameraListAction receives the
                // Result to send the reply.
                var dialog = ActionSheet.Builder<String>().scrollSelect(modeList, index, FetchCameraListAction(result))
                    .build()
                dialog.show(activity.supportFragmentManager)
            }

            else -> result.error("native method channel notImplemented [" + call.method + "]", null, null)
        }
    }
}
