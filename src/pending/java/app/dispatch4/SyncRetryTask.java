package app.dispatch4;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.camera.camera2.impl.CameraCallbackMap;
import androidx.camera.camera2.pipe.RequestMetadata;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.SessionConfig;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.video.internal.encoder.EncoderCallback;
import androidx.camera.video.internal.encoder.EncoderImpl;
import androidx.camera.view.CameraController;
import androidx.fragment.app.FragmentActivity;

import com.google.android.datatransport.runtime.synchronization.SynchronizationException;

import ezpm.dialog3.DialogActionHandler;
import ezpm.events.EventRequest;
import app.task.MetricsRecord;
import app.task2.EventStore;
import ezpm.tasks2.TaskMarker;
import app.webviewbridge.CallbackDispatcher;

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.device.remoteconfig.AlarmHostRemoteConfigActivity;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.remoteconfig.RemoteConfigWebViewClient$ConfigType;

import java.util.Collections;

/**
 * Packs unrelated deferred jobs behind one runnable. Kinds 0 to 4 pick a call, and every other
 * value runs the event-sync job. The first two constructors take the same values with number in a
 * different position, so arguments must follow the one called.
 */
public final class SyncRetryTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int number;
    public final Object argument;
    public final Object extra;

    public SyncRetryTask(Object target, int number, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.number = number;
        this.argument = argument;
        this.extra = extra;
    }

    public SyncRetryTask(Object target, Object argument, Object extra, int number, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
        this.number = number;
    }

    /**
     * Fixes kind at 5, which reaches the default branch. extra is a completion runnable.
     */
    public SyncRetryTask(MetricsRecord metricsRecord, EventRequest eventRequest, int number, Runnable runnable) {
        this.kind = 5;
        this.target = metricsRecord;
        this.argument = eventRequest;
        this.number = number;
        this.extra = runnable;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object extra = this.extra;
        int number = this.number;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            case 0:
                CameraCallbackMap.i((CameraCaptureCallback) target, (CameraCallbackMap) argument, (RequestMetadata) extra, number);
                return;
            case 1:
                EncoderImpl.j((EncoderCallback) target, number, (String) argument, (Throwable) extra);
                return;
            case 2:
                EncoderImpl.d((EncoderImpl) target, number, (String) argument, (Throwable) extra);
                return;
            case 3:
                RemoteConfigWebViewClient$ConfigType remoteConfigWebViewClient$ConfigType = (RemoteConfigWebViewClient$ConfigType) target;
                SiteDeviceModel siteDeviceModel = (SiteDeviceModel) argument;
                FragmentActivity fragmentActivity = (FragmentActivity) extra;
                // The static fields are assigned before startActivityForResult, so they already
                // hold these values when the activity is launched. number is the request code.
                AlarmHostRemoteConfigActivity.configType = remoteConfigWebViewClient$ConfigType;
                AlarmHostRemoteConfigActivity.siteDeviceModel = siteDeviceModel;
                fragmentActivity.startActivityForResult(new Intent(fragmentActivity, AlarmHostRemoteConfigActivity.class), number);
                // This reads the static field back, not the local. LOCAL logs the LAN usage event.
                // Any other type logs both success and usage events, all tagged ALARM_HOST.
                if (AlarmHostRemoteConfigActivity.configType == RemoteConfigWebViewClient$ConfigType.LOCAL) {
                    FlurryAnalysisEnum flurryAnalysisEnum = FlurryAnalysisEnum.LAN_DEVICE_CONFIGURATION_USAGE_TIME;
                    FlurryAnalysisEnum flurryAnalysisEnum2 = FlurryAnalysisEnum.ALARM_HOST;
                    FlurryReporter.logMappedEvent(flurryAnalysisEnum, Collections.singletonMap(FlurryAnalysisEnum.INFO, flurryAnalysisEnum2));
                    return;
                }
                FlurryAnalysisEnum flurryAnalysisEnum3 = FlurryAnalysisEnum.DEVICE_CONFIGURATION_SUCCESS_TIME;
                FlurryAnalysisEnum flurryAnalysisEnum4 = FlurryAnalysisEnum.ALARM_HOST;
                FlurryReporter.logMappedEvent(flurryAnalysisEnum3, Collections.singletonMap(FlurryAnalysisEnum.INFO, flurryAnalysisEnum4));
                FlurryReporter.logMappedEvent(FlurryAnalysisEnum.DEVICE_CONFIGURATION_USAGE_TIME, Collections.singletonMap(FlurryAnalysisEnum.INFO, flurryAnalysisEnum4));
                return;
            case 4:
                CameraController.a((CameraController) target, number, (SessionConfig) argument, (CameraSelector) extra);
                return;
            default:
                MetricsRecord metricsRecord = (MetricsRecord) target;
                EventRequest eventRequest = (EventRequest) argument;
                Runnable runnable = (Runnable) extra;
                TaskMarker marker = metricsRecord.marker;
                // The finally runs the completion runnable on every exit: the normal return, a
                // caught SynchronizationException, or any other exception thrown out.
                try {
                    // The dispatcher task for the record's query runs before the network check,
                    // and a SynchronizationException from it is also caught below.
                    try {
                        ((EventStore) marker).runTask(new CallbackDispatcher(metricsRecord.query, 26));
                        // getActiveNetworkInfo can return null. With no network, or one not
                        // connected, the request goes to runTask inside a DialogActionHandler
                        // instead of being processed now.
                        NetworkInfo activeNetworkInfo = ((ConnectivityManager) metricsRecord.context.getSystemService("connectivity")).getActiveNetworkInfo();
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                            ((EventStore) marker).runTask(new DialogActionHandler(metricsRecord, eventRequest, number, 5));
                        } else {
                            metricsRecord.process(eventRequest, number);
                        }
                    } catch (SynchronizationException unused) {
                        // Reschedules the same request with number raised by one, so attempt 2
                        // becomes 3.
                        metricsRecord.helper.scheduleJob(eventRequest, number + 1, false);
                    }
                    return;
                } finally {
                    runnable.run();
                }
        }
    }
}
