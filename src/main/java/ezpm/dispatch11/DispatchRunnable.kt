package ezpm.dispatch11

import android.app.Application
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.ez.stream.VoiceTalk
import com.zalnebex.c_os_isapiplugin.OSICISAPIConcurrencyManager
import app.wrappers.AnchoredPopup
import app.guide.DemoDeviceClickListener
import app.guide.GuideStateHolder
import app.ui.click.ClickHandler
import app.feedback.SelectItemViewHolder
import app.log.Logger2 as DebugLog
import app.strings.cacheUrl
import ezpm.router.BannerUtils
import ezpm.util6.SystemUtils
import ezpm.chatbot.AiChatbotConfig
import ezpm.serverfiles.ServerFileHelper
import ezpm.eventrule.device.PtzParamCallback
import ezpm.isapi.ISAPIConcurrencyManager
import ezpm.network2.IpScanner
import ezpm.network2.IpAddressInfo
import ezpm.appinit.ModuleInitializer
import app.device.RouteDelegate
import ezpm.feedback.callback.FloatingBallController
import hik.business.os.convergence.R
import hik.business.os.convergence.component.serverfiles.entity.DomainSource
import hik.business.os.convergence.component.serverfiles.entity.PersistentSource
import hik.business.os.convergence.component.widget.CustomPopWindow
import hik.business.os.convergence.databinding.ActivityAddVirtualDeviceBinding
import hik.business.os.convergence.databinding.PopupBackTipsBinding
import hik.business.os.convergence.databinding.PopupCompleteAddSiteBinding
import hik.business.os.convergence.feature.functiondocs.globefloat.EnFloatingView
import hik.business.os.convergence.feature.me.guide.AddVirtualDeviceActivity
import hik.business.os.convergence.feature.me.guide.FakePreviewActivity
import hik.business.os.convergence.feature.me.guide.GuideState
import hik.business.os.convergence.feature.site.linkage.select.model.PtzParamSelectItem
import hik.business.os.convergence.model.db.SourceDao
import hik.common.os.universalrouter.AbsRouteFlutterActivity
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref

/**
 * Runs one of several deferred actions, chosen by [kind], on [target] with [argument].
 */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val argument: Any?
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Each kind expects fixed types for target and argument; a mismatch throws
        // ClassCastException here rather than at construction. Any kind not listed below falls to the
        // VoiceTalk branch.
        when (kind) {
            // kind 0: GrowingIO's own ScreenshotProvider (base64 JPEG of the circler screenshot), merged here by R8; its only builder is app/window/snapshot/WindowSnapshotCopyListener, a GrowingIO copy that nothing builds
            // kinds 1, 2: the GrowingIO debugger's own tip-view lambdas, merged here by R8; nothing in the program builds them
            // kind 3: body inline in GuideProcessor.displayGuide (posts displayGuideWith(this, guide)); nothing builds it
            4 -> {
                val str = target as String
                var persistentSource: PersistentSource?
                val liveData = argument as MutableLiveData<DomainSource?>
                val cache = ServerFileHelper.cache
                persistentSource = cache[str] as PersistentSource?
                // On a cache miss the database is asked; a database exception is logged and
                // treated like a miss.
                if (persistentSource == null) {
                    try {
                        persistentSource = SourceDao.defaultInstance.findFirstSource(str)
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                    if (persistentSource != null) {
                        cache[str] = persistentSource
                    } else {
                        // The default source is cached under this key too, so later lookups for it
                        // never reach the database again, even if a matching row appears later.
                        persistentSource = ServerFileHelper.defaultSource
                        cache[str] = persistentSource
                    }
                }
                // postValue may be called from any thread; if several values are posted before the
                // main thread handles them, observers see only the last.
                liveData.postValue(
                    DomainSource(persistentSource!!.id, cacheUrl("getCacheUrl(...)"), ServerFileHelper.getCurrentCountry()!!.code, str, persistentSource.updateVersion, persistentSource.isDiffForCountry)
                )
            }
            // kind 5: media3's own PreloadMediaSource lambda, merged here by R8; nothing in the program builds it
            6 -> {
                val floatingBallController = target as FloatingBallController
                val pageName = argument as String
                val floatValue = (BannerUtils.floatingPosition().first as Number).toFloat()
                var floatValue2 = (BannerUtils.floatingPosition().second as Number).toFloat()
                val activity: FragmentActivity = floatingBallController.activity
                if (activity is AbsRouteFlutterActivity) {
                    // On AbsRouteFlutterActivity pages the stored y is shifted down by the status
                    // bar height; x is never adjusted.
                    floatValue2 += SystemUtils.getStatusBarHeight()
                }
                floatingBallController.getFloatingBall().x = floatValue
                floatingBallController.getFloatingBall().y = floatValue2
                DebugLog.d("\u60ac\u6d6e\u7403", "\u5c55\u793a\u4e86 pageName $pageName")

                val floatingView: EnFloatingView = floatingBallController.getFloatingBall()
                val iconRes = if (AiChatbotConfig.supportAIChatbot) R.drawable.ai_chatbot else R.drawable.icon_common_support
                AiChatbotConfig.supportAIChatbot
                floatingView.setIconImage(iconRes, activity)
            }
            // kind 7: androidx.window's own split-listener lambda, merged here by R8; nothing in the program builds it
            // kinds 8-10: their bodies stand inline in BarcodeAnalyser.analyze's `mHandler.post { ... }` (this, imageProxy), AbsNPDevicePlayer.bringViewToFront's `playingTextureView.post { playView.bringViewToFront(playingTextureView) }` and MoreButtonPortAdapterDelegate's `post { if (isLaidOut) it.registerGuide(this) }`; nothing builds them
            11 -> {
                val context = target as Context
                @Suppress("UNCHECKED_CAST")
                val callback = argument as () -> Any?
                val applicationContext = context.applicationContext
                // Assumes the application context is an Application; any other Context type throws
                // ClassCastException here.
                ModuleInitializer.initialize(applicationContext as Application)
                // Set only after initialize returns; if it throws, the flag stays false and the
                // callback is never invoked.
                RouteDelegate.initialized = true
                callback.invoke()
            }
            // kind 12: HikConnectDeviceAddFragment's guide popup, written against another version of the fragment (deviceAddHost; the current one shows no such popup); nothing builds it
            13 -> {
                val activity = target as AddVirtualDeviceActivity
                val binding = argument as ActivityAddVirtualDeviceBinding
                val anchor = binding.addDeviceButton
                val popupBinding = PopupCompleteAddSiteBinding.inflate(activity.layoutInflater)
                val root = popupBinding.root
                popupBinding.tvContentPop.setText(R.string.kOSCVGGuideFinishAddDevice)
                popupBinding.ivClosePop.setOnClickListener(DemoDeviceClickListener(activity, 1))
                // MeasureSpec value 0 is UNSPECIFIED, so the offsets below use the content's
                // natural size.
                root.measure(0, 0)
                val builder = CustomPopWindow.PopupWindowBuilder(activity)
                val popup: CustomPopWindow = builder.popWindow
                popup.contentView = root
                popup.focusable = false
                popup.outsideTouchable = false
                activity.guidePopWindow = builder.build()
                // Center the popup horizontally and place it above the anchor.
                val xOffset = (anchor.measuredWidth - root.measuredWidth) / 2
                val measuredHeight = anchor.measuredHeight
                val belowAnchor = SystemUtils.dpToPx(activity, 16.0f) + measuredHeight
                val popupBottom = root.measuredHeight + belowAnchor
                val guidePopWindow = activity.guidePopWindow
                // This runs without a guide-state check, and a null window skips
                // showing instead of throwing.
                if (guidePopWindow != null) {
                    val yOffset = -popupBottom + 10
                    guidePopWindow.popupWindow?.showAsDropDown(anchor, xOffset, yOffset, 17)
                }
            }
            14 -> {
                val activity = target as FakePreviewActivity
                val anchor = argument as View
                // The tip appears only at the Preview step of the guide.
                if (GuideStateHolder.getCurrentStep() == GuideState.Step.Preview) {
                    val popupBinding = PopupBackTipsBinding.inflate(activity.layoutInflater)
                    val builder = CustomPopWindow.PopupWindowBuilder(activity)
                    val popup: CustomPopWindow = builder.popWindow
                    popup.contentView = popupBinding.root
                    popup.focusable = false
                    popup.outsideTouchable = false
                    val popWindow = builder.build()
                    popupBinding.tvContentPop.setText(R.string.kOSCVGGuideFinishPreview)
                    popupBinding.ivClosePop.setOnClickListener(ClickHandler(popWindow, 20))
                    // Gravity 48 is Gravity.TOP; the popup is moved 9 px up from the anchor's
                    // bottom edge.
                    popWindow.popupWindow?.showAsDropDown(anchor, 0, -9, 48)
                }
            }
            15 -> {
                val holder = target as SelectItemViewHolder
                val item = argument as PtzParamSelectItem
                (holder.listener as PtzParamCallback).onPtzParamSelected(item.param)
            }
            16 -> {
                (target as ISAPIConcurrencyManager).release(argument as OSICISAPIConcurrencyManager.Priority)
            }
            // kinds 17-19: camera2-pipe's, CameraX view's and androidx.activity's own lambdas, merged here by R8; nothing in the program builds them
            20 -> {
                val scanner = target as IpScanner
                val info = argument as IpAddressInfo
                val resultList = scanner.addressList
                scanner.onScanResult(info.maskAddress, resultList)
            }
            // kind 21: androidx.window's own sidecar layout-change lambda, merged here by R8; nothing in the program builds it
            // kind 22: PerfReporter.report(event.name, event.value), written against another version of its host (PerfReporter / PerfEvent in no file); nothing builds it
            // kind 23: BiometricEntryActivity's check-box touch delegate, written against another version of the activity (checkView / checkContainer, in neither its layout nor its code); nothing builds it
            // kinds 24-28: media3's own lambdas (SimpleBasePlayer, VideoRendererEventListener.EventDispatcher), merged here by R8; nothing in the program builds them
            else -> {
                // Default branch: every kind without its own case ends up here, so target must be
                // a VoiceTalk and argument an AtomicInteger.
                VoiceTalk.handleTalkCount(target as VoiceTalk, argument as AtomicInteger)
            }
        }
    }
}
