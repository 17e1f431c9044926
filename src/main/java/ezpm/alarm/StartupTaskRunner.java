package ezpm.alarm;

import com.example.b_os_device_cap_cache.CapMemoryCache;

import ezpm.channel.HpcChannelBridge;
import ezpm.channel.HpcFlutterChannel;
import ezpm.channel.IsapiRequestTask;
import app.navigation.EntryProvider;
import com.growingio.android.sdk.track.providers.UserInfoProvider;
import app.core.ToastHelper;

import hik.business.os.convergence.R;
import hik.business.os.convergence.app.App;
import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.functiondocs.utils.TimerManager;
import hik.pm.business.sadp.sdk.SadpServer;

import java.util.HashMap;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/**
 * urgency selects one fixed action per value, and several values do nothing.
 */
public final class StartupTaskRunner implements Runnable {
    public final int urgency;

    public StartupTaskRunner(int i) {
        this.urgency = i;
    }

    private void noOpFirst() {
    }

    private void noOpSecond() {
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Any Throwable, checked ones included, leaves run() unchanged through rethrow.
        try {
            switch (this.urgency) {
                // kinds 0, 1: bodies inline in Axiom2RetrofitClient.processLoginTimeout (runLoginTimeout) and Axiom2RetrofitClient2.processLoginTimeout (the mMainHandler.post block); nothing builds them.
                case 2:
                    // Drains the pending requests, then clears the processing flag.
                    while (true) {
                        // poll returns null once pendingRequests is empty, which ends the loop.
                        // Requests queued by next.run() on this thread are drained in the same
                        // pass.
                        IsapiRequestTask next = HpcFlutterChannel.pendingRequests.poll();
                        if (next == null) {
                            break;
                        }
                        // Each request is put on requestQueue before it runs.
                        HpcFlutterChannel.requestQueue.put(next);
                        next.run();
                    }
                    // processing is cleared only after the loop ends normally.
                    HpcFlutterChannel.processing = false;
                    return;
                // kind 3: the analytics SDK's (GrowingIO) own location refresh-and-save lambda, merged here by R8; nothing in the program builds it.
                // kind 4: body inline in BuriedPointCallBackImp.startPlay (the mainHandle.post block); nothing builds it.
                // kind 5: body inline in OSVPShoutEditableButton's microphone onDenied (the mainHandler.postDelayed block); nothing builds it.
                // kinds 6, 7: CameraX Recorder's and Compose AndroidComposeView's own lambdas, merged here by R8; nothing in the program builds them.
                // kind 8: body inline in UserSubmitLog.flushAndAutoUpload (the exec.execute block); nothing builds it.
                // kinds 9, 10: bodies inline in OSVPDownloadStatusListener.callbackOnDownloadDelete / callbackOnAllDownloadFinish (the mHandler.post blocks); nothing builds them.
                case 11:
                    ToastHelper.show(App.instance, R.string.hpp_trust_device_fulled_msg);
                    return;
                // Cases 12 and 13 log the same transfer-all click, and cases 24 and 25 log the
                // same add-device-all click.
                case 12:
                    {
                        Map map = MapsKt.mapOf(TuplesKt.to(FlurryAnalysisEnum.CLICK_TYPE,
                                FlurryAnalysisEnum.DEVICE_PACKAGE_CLAIM_BUTTON_CLICK_DEVICE_TRANSFER_ALL));
                        FlurryReporter.logEvent(FlurryAnalysisEnum.DEVICE_PACKAGE_CLAIM_BUTTON_CLICK, map);
                        return;
                    }
                case 13:
                    {
                        Map map = MapsKt.mapOf(TuplesKt.to(FlurryAnalysisEnum.CLICK_TYPE,
                                FlurryAnalysisEnum.DEVICE_PACKAGE_CLAIM_BUTTON_CLICK_DEVICE_TRANSFER_ALL));
                        FlurryReporter.logEvent(FlurryAnalysisEnum.DEVICE_PACKAGE_CLAIM_BUTTON_CLICK, map);
                        return;
                    }
                // case 14: its body stands inline in DeviceConfigWebViewClient.onPageFinished (the delayed LoadingManager.hideNativeLoading() post); nothing builds it.
                case 15:
                    HpcChannelBridge.INSTANCE.dispatch(new HashMap<>(), "preview_config_close_and_goon_init");
                    return;
                // Cases 16 and 27 do nothing. Case 17 clears the listener, then breaks out of the
                // switch and returns.
                case 16:
                    break;
                case 17:
                    // GrowingIO's login user id cleared (EventStatisticsAgent.cleanGrowingIoLoginUserId).
                    UserInfoProvider.get().setLoginUserId(null);
                    break;
                // Case 19 starts the timer and falls through into case 18's return. Case 18 alone
                // does nothing.
                case 19:
                    TimerManager.startHikKitTimer();
                case 18:
                    return;
                // kinds 20, 21: bodies inline in LangManager.onChanged (execute { preLoadLang() }) and GlobalUtil's mMainHandler.post { langMapBackup = null } blocks; nothing builds them.
                case 22:
                    SadpServer.getInstance().sendStartCmd();
                    return;
                case 23:
                    EntryProvider.getFrameEntry().setPageParams(MapsKt.mapOf(TuplesKt.to("sub", "community")));
                    return;
                case 24:
                    {
                        Map map = MapsKt.mapOf(TuplesKt.to(FlurryAnalysisEnum.CLICK_TYPE,
                                FlurryAnalysisEnum.DEVICE_PACKAGE_CLAIM_BUTTON_CLICK_ADD_DEVICE_ALL));
                        FlurryReporter.logEvent(FlurryAnalysisEnum.DEVICE_PACKAGE_CLAIM_BUTTON_CLICK, map);
                        return;
                    }
                case 25:
                    {
                        Map map = MapsKt.mapOf(TuplesKt.to(FlurryAnalysisEnum.CLICK_TYPE,
                                FlurryAnalysisEnum.DEVICE_PACKAGE_CLAIM_BUTTON_CLICK_ADD_DEVICE_ALL));
                        FlurryReporter.logEvent(FlurryAnalysisEnum.DEVICE_PACKAGE_CLAIM_BUTTON_CLICK, map);
                        return;
                    }
                case 26:
                    CapMemoryCache.notifyCacheCleared();
                    return;
                case 27:
                    return;
                // kind 28: body inline in VPPlayStateCallbackImpl's channel-closed ThreadUtils.runOnUiThread block; nothing builds it.
                // the former default (clears ezpm.http.HttpUtils.running, then starts new HttpTask(3) on a new thread; both in no file): no builder passes a kind without a case of its own (built: 2, 11-13, 17, 18, 22-26).
                default:
                    throw new IllegalArgumentException("StartupTaskRunner: unknown urgency " + urgency);
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /**
     * The object argument is ignored; only the int selects the task.
     */
    public StartupTaskRunner(Object obj, int i) {
        this.urgency = i;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
        // T is erased, so the cast is unchecked and e is thrown as-is. The RuntimeException return
        // type lets callers write throw rethrow(e) so the path visibly ends.
        throw (T) e;
    }
}
