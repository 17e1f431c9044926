package app.dispatch4;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import hik.business.os.convergence.component.flurry.FlurryAnalysisEnum;
import hik.business.os.convergence.component.flurry.FlurryReporter;
import hik.business.os.convergence.feature.device.remoteconfig.AlarmHostRemoteConfigActivity;
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel;
import hik.business.os.remoteconfig.RemoteConfigWebViewClient;

import java.util.Collections;

/**
 * Packs deferred jobs behind one runnable; kind 3 starts the alarm-host remote config screen.
 * The two constructors take the same values with number in a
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

    @Override
    public final void run() {
        int kind = this.kind;
        Object extra = this.extra;
        int number = this.number;
        Object argument = this.argument;
        Object target = this.target;
        switch (kind) {
            // kinds 0, 1, 2, 4: CameraX's own lambdas (camera2 callback map, encoder, controller), merged here by R8; nothing in the program builds them.
            case 3:
                RemoteConfigWebViewClient.ConfigType remoteConfigWebViewClient$ConfigType = (RemoteConfigWebViewClient.ConfigType) target;
                SiteDeviceModel siteDeviceModel = (SiteDeviceModel) argument;
                FragmentActivity fragmentActivity = (FragmentActivity) extra;
                // The static fields are assigned before startActivityForResult, so they already
                // hold these values when the activity is launched. number is the request code.
                AlarmHostRemoteConfigActivity.configType = remoteConfigWebViewClient$ConfigType;
                AlarmHostRemoteConfigActivity.siteDeviceModel = siteDeviceModel;
                fragmentActivity.startActivityForResult(new Intent(fragmentActivity, AlarmHostRemoteConfigActivity.class), number);
                // This reads the static field back, not the local. LOCAL logs the LAN usage event.
                // Any other type logs both success and usage events, all tagged ALARM_HOST.
                if (AlarmHostRemoteConfigActivity.configType == RemoteConfigWebViewClient.ConfigType.LOCAL) {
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
            default:
                // The former default (kind 5): Google datatransport's own upload-retry step, merged here by R8; nothing in the program builds it.
                throw new IllegalStateException("unknown kind " + kind);
        }
    }
}
