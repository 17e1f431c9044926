package app.dispatch8;

import android.app.Activity;
import android.content.Intent;
import android.media.AudioTrack;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.camera.core.ImageProcessor;
import androidx.camera.core.impl.CameraPresenceProvider;
import androidx.camera.core.impl.utils.MappingRedirectableLiveData;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.InternalImageProcessor;
import androidx.camera.core.processing.SurfaceEdge;
import androidx.camera.core.processing.SurfaceProcessorNode;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.media3.common.Format;
import androidx.media3.common.util.ListenerSet;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.audio.AudioTrackAudioOutput;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.drm.KeyRequestInfo;
import androidx.work.WorkerParameters;
import androidx.work.impl.Processor;
import androidx.work.impl.StartStopToken;
import androidx.work.impl.WorkLauncherImpl;
import androidx.work.impl.WorkerWrapper;

import com.example.b_os_device_cap_cache.CapMemoryCache;
import com.cydalin.stream.StreamStatus;
import com.cydalin.stream.core.StreamCore;
import com.google.common.util.concurrent.AsyncFunction;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;
import com.google.firebase.analytics.connector.AnalyticsConnector;
import com.google.firebase.messaging.EnhancedIntentService;
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;

import ezpm.callback6.ValueSupplier;
import app.config.ConfigValues;
import ezpm.devicedetail.MiscUtils;
import ezpm.imagedecode2.ReceiverUtils;
import app.personalization.PersonalizationTracker;
import app.tasks.CompletionSource;

import app.timepicker.DispatchHolder;
import app.verifycode.ActionDispatcher;
import app.webview.FinishActivityTask;

import hik.business.os.convergence.feature.alarmhost.CommonWebViewActivity;
import hik.business.os.convergence.feature.device.batchconfig.DeviceBatchConfigActivity;
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.model.repository.SiteDeviceModelHolder;
import hik.common.os.commonwidget.dialog.xpop.LinkageOptionsPickerStylePopup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * One Runnable covers many unrelated deferred calls. Kind picks the branch and so fixes the types
 * that target, argument and extra must have, because each branch casts them. Any kind above 21
 * runs the last branch.
 */
public final class TaskDispatchRunnable implements Runnable {

    public final Object argument;

    public final Object target;

    public final Object extra;
    public final int kind;

    /**
     * Parameter order differs from the other constructor. Here target comes first and kind second;
     * there argument comes first and kind last.
     */
    public TaskDispatchRunnable(Object target, int kind, Object argument, Object extra) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    // The flag is accepted but not stored.
    public TaskDispatchRunnable(Object argument, Object target, Object extra, boolean flag, int kind) {
        this.kind = kind;
        this.argument = argument;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void run() {
        int i = this.kind;
        // This stays null unless kind 20 receives a non-null scan result.
        String bssid = null;
        switch (i) {
            case 0:
                // Forwarding branches cast the three fields and pass them in a fixed order. Cases
                // 1 and 2 pass argument before target, so putting them in the wrong field fails
                // the cast.
                Util.c((ListenableFuture) this.target, (SettableFuture) this.argument, (AsyncFunction) this.extra);
                return;
            case 1:
                Util.a((SettableFuture) this.argument, (Runnable) this.target, this.extra);
                return;
            case 2:
                Processor.c((Processor) this.argument, (ListenableFuture) this.target, (WorkerWrapper) this.extra);
                return;
            case 3:
                WorkLauncherImpl.a((WorkLauncherImpl) this.target, (StartStopToken) this.argument, (WorkerParameters.RuntimeExtras) this.extra);
                return;
            case 4:
                PersonalizationTracker tracker = (PersonalizationTracker) this.target;
                String key = (String) this.argument;
                ConfigValues configValues = (ConfigValues) this.extra;
                DispatchHolder dispatchHolder = tracker.holder;
                // Without an analytics connector nothing is logged, and the duplicate map is left
                // untouched.
                AnalyticsConnector analyticsConnector = (AnalyticsConnector) ((ValueSupplier) dispatchHolder.primary).get();
                if (analyticsConnector != null) {
                    JSONObject personalization = configValues.personalization;
                    // Empty personalization or values, no metadata for this key, or an empty
                    // choiceId each end the branch without logging.
                    if (personalization.length() >= 1) {
                        JSONObject values = configValues.values;
                        if (values.length() >= 1) {
                            JSONObject armMetadata = personalization.optJSONObject(key);
                            if (armMetadata != null) {
                                String choiceId = armMetadata.optString("choiceId");
                                if (!choiceId.isEmpty()) {
                                    // Check and put share one lock, so concurrent runs with the
                                    // same key and choiceId log only once. A different choiceId
                                    // replaces the stored one and is logged again. The events are
                                    // sent after the lock is released.
                                    synchronized (dispatchHolder.secondary) {
                                        if (choiceId.equals(((Map) dispatchHolder.secondary).get(key))) {
                                            return;
                                        }
                                        ((Map) dispatchHolder.secondary).put(key, choiceId);
                                    }
                                    Bundle bundle = new Bundle();
                                    bundle.putString("arm_key", key);
                                    bundle.putString("arm_value", values.optString(key));
                                    bundle.putString("personalization_id", armMetadata.optString("personalizationId"));
                                    // A missing armIndex is sent as -1.
                                    bundle.putInt("arm_index", armMetadata.optInt("armIndex", -1));
                                    bundle.putString("group", armMetadata.optString("group"));
                                    // The assignment event goes first and the choice event second.
                                    // Both are sent only after the map was updated.
                                    analyticsConnector.logEvent("fp", "personalization_assignment", bundle);
                                    Bundle choiceBundle = new Bundle();
                                    choiceBundle.putString("_fpid", choiceId);
                                    analyticsConnector.logEvent("fp", "_fpc", choiceBundle);
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 5:
                FragmentActivity activity = (FragmentActivity) this.target;
                Integer configStep = (Integer) this.argument;
                Integer addKind = (Integer) this.extra;
                int flag = DeviceBatchConfigActivity.defaultFlag;
                Intent intent = new Intent(activity, DeviceBatchConfigActivity.class);
                // Extras are added only when non-null, so the started activity sees them absent
                // rather than zero.
                if (configStep != null) {
                    intent.putExtra("batchConfigStep", configStep.intValue());
                }
                if (addKind != null) {
                    intent.putExtra("batchAddKind", addKind.intValue());
                }
                activity.startActivity(intent);
                return;
            case 6:
                CameraPresenceProvider.k((ArrayList) this.target, (Observer) this.argument, (String) this.extra);
                return;
            case 7:
                CapMemoryCache.notifyCacheAdded((String) this.target, (String) this.argument, (String) this.extra);
                return;
            case 8:
                LinkageOptionsPickerStylePopup.setPickerListener((LinkageOptionsPickerStylePopup) this.target, (List) this.argument, (List) this.extra);
                return;
            case 9:
                MappingRedirectableLiveData.a((LiveData) this.target, (MappingRedirectableLiveData) this.argument, (LiveData) this.extra);
                return;
            case 10:
                AudioRendererEventListener.EventDispatcher.i((AudioRendererEventListener.EventDispatcher) this.target, (Format) this.argument, (DecoderReuseEvaluation) this.extra);
                return;
            case 11:
                AudioTrackAudioOutput.a((AudioTrack) this.target, (Handler) this.argument, (ListenerSet) this.extra);
                return;
            case 12:
                StreamCore.notifyStatusListeners((StreamCore) this.target, (StreamStatus) this.argument, (StreamStatus) this.extra);
                return;
            case 13:
                DrmSessionEventListener.EventDispatcher.d((DrmSessionEventListener.EventDispatcher) this.target, (DrmSessionEventListener) this.argument, (Exception) this.extra);
                return;
            case 14:
                DrmSessionEventListener.EventDispatcher.f((DrmSessionEventListener.EventDispatcher) this.target, (DrmSessionEventListener) this.argument, (KeyRequestInfo) this.extra);
                return;
            case 15:
                DefaultSurfaceProcessor.m((DefaultSurfaceProcessor) this.target, (Runnable) this.argument, (Runnable) this.extra);
                return;
            case 16:
                InternalImageProcessor.b((InternalImageProcessor) this.target, (ImageProcessor.Request) this.argument, (CallbackToFutureAdapter.Completer) this.extra);
                return;
            case 17:
                SurfaceProcessorNode.a((SurfaceProcessorNode) this.target, (SurfaceEdge) this.argument, (Map.Entry) this.extra);
                return;
            case 18:
                DeviceDetailActivity detailActivity = (DeviceDetailActivity) this.target;
                TextView tipTextView = (TextView) this.argument;
                ViewGroup faultTipLayout = (ViewGroup) this.extra;
                SiteDeviceModelHolder siteDeviceModelHolder = DeviceDetailActivity.deviceModelHolder;
                tipTextView.getHeight();
                MiscUtils.bindOfflineTime(detailActivity.deviceModel, detailActivity.faultTipText, faultTipLayout);
                return;
            case 19:
                Activity webActivity = (Activity) this.target;
                String url = (String) this.argument;
                Handler delayHandler = (Handler) this.extra;
                Intent webIntent = new Intent(webActivity, CommonWebViewActivity.class);
                webIntent.putExtra("IGNORE_PING_AVAILABLE", true);
                String previousUrl = CommonWebViewActivity.url;
                String title = "";
                try {
                    title = webActivity.getString(0);
                } catch (Exception e) {
                }
                // URL and title travel through static fields of CommonWebViewActivity rather than
                // the intent, so they must be set before startActivity. Any later launch replaces
                // them.
                CommonWebViewActivity.url = url;
                CommonWebViewActivity.title = title;
                webActivity.startActivity(webIntent);
                // A FinishActivityTask with kind 3 is posted on delayHandler to run 1000 ms after
                // the launch.
                delayHandler.postDelayed(new FinishActivityTask(webActivity, 3), 1000);
                return;
            case 20:
                WifiManager wifiManager = (WifiManager) this.target;
                ScanResult scanResult = (ScanResult) this.argument;
                ActionDispatcher callback = (ActionDispatcher) this.extra;
                // A null scan result sends a null BSSID to isConnectedTo.
                if (scanResult != null) {
                    bssid = scanResult.BSSID;
                }
                if (ReceiverUtils.isConnectedTo(wifiManager, bssid)) {
                    callback.onConnectSuccess();
                    return;
                } else {
                    // Every result other than connected is reported with the
                    // ANDROID_10_IMMEDIATELY_DROPPED_CONNECTION code.
                    callback.onConnectFailed(ConnectionErrorCode.ANDROID_10_IMMEDIATELY_DROPPED_CONNECTION);
                    return;
                }
            case 21:
                DualSurfaceProcessor.a((DualSurfaceProcessor) this.target, (Runnable) this.argument, (Runnable) this.extra);
                return;
            default:
                EnhancedIntentService service = (EnhancedIntentService) this.target;
                Intent serviceIntent = (Intent) this.argument;
                CompletionSource completionSource = (CompletionSource) this.extra;
                int serviceFlag = EnhancedIntentService.f;
                // The finally block completes completionSource with null even when service.c
                // throws, so the task always completes. Any exception still leaves run.
                try {
                    service.c(serviceIntent);
                    return;
                } finally {
                    completionSource.setResult(null);
                }
        }
    }
}
