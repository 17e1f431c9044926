package app.dispatch8;

import android.app.Activity;
import android.content.Intent;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.example.b_os_device_cap_cache.CapMemoryCache;
import com.cydalin.stream.StreamStatus;
import com.cydalin.stream.core.StreamCore;
import com.thanosfisherman.wifiutils.wifiConnect.ConnectionErrorCode;

import ezpm.devicedetail.MiscUtils;
import ezpm.imagedecode2.ReceiverUtils;

import app.verifycode.ActionDispatcher;
import app.webview.FinishActivityTask;

import hik.business.os.convergence.feature.alarmhost.CommonWebViewActivity;
import hik.business.os.convergence.feature.device.batchconfig.DeviceBatchConfigActivity;
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity;
import hik.business.os.convergence.model.repository.SiteDeviceModelHolder;
import hik.common.os.commonwidget.dialog.xpop.LinkageOptionsPickerStylePopup;

import java.util.List;


/**
 * One Runnable covers many unrelated deferred calls. Kind picks the branch and so fixes the types
 * that target, argument and extra must have, because each branch casts them. A kind without a
 * branch throws.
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
            // Kinds 0-3 (media3 Util future transforms, WorkManager Processor / WorkLauncherImpl) and 4 (Firebase Remote Config personalization logging): those libraries' own lambdas, merged here by R8; nothing in the program builds them.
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
            // Kind 6: CameraX's own lambda (CameraPresenceProvider), merged here by R8; nothing in the program builds it.
            case 7:
                CapMemoryCache.notifyCacheAdded((String) this.target, (String) this.argument, (String) this.extra);
                return;
            // Kind 8: its body stands inline in LinkageOptionsPickerStylePopup.setPicker (the postDelayed setListener); nothing builds it.
            // Kinds 9-11: CameraX (MappingRedirectableLiveData) and media3 (audio renderer / audio track) own lambdas, merged here by R8; nothing in the program builds them.
            // Kind 12: its body stands inline in StreamCore's status change (the postAtTime outer-listener runnable); nothing builds it.
            // Kinds 13-17: media3 (DRM session events) and CameraX (surface / image processors) own lambdas, merged here by R8; nothing in the program builds them.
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
            // Kind 21 (CameraX DualSurfaceProcessor) and the former default (Firebase Messaging's EnhancedIntentService task): those libraries' own lambdas, merged here by R8; nothing in the program builds them.
            default:
                throw new IllegalStateException("TaskDispatchRunnable: unknown kind " + i);
        }
    }
}
