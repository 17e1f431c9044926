package app.dispatch2;

import android.os.Handler;

import ezpm.callbacks.DispatchFunction3;

import hik.business.os.convergence.feature.device.remoteconfig.RemoteConfigActivity;
import hik.common.os.deviceconfigwebview.model.DeviceInfo;
import hik.common.os.otapclient.param.OTAPRequestParam;

import io.flutter.plugin.common.MethodChannel;

import java.util.Collection;


import app.flutter.bridge.FlutterRenderBridge;

/** Runs one of several deferred actions, selected by {@code kind}, on up to four captured arguments. */
public final class TaskDispatcher implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    /**
     * The meaning of first to fourth depends on kind. Nothing is checked here; a wrongly typed
     * argument only fails with ClassCastException when run() casts it.
     */
    public TaskDispatcher(int i, Object a, Object b, Object c, Object d) {
        kind = i;
        first = a;
        second = b;
        third = c;
        fourth = d;
    }
    @Override
    public final void run() {
        // Kinds without a branch do nothing.
        switch (kind) {
            // Kind 0 (ARInfoDisplayActivity.showDoubleConfirmDialog): its body stands in the activity's own private showDoubleConfirm,
            // which its ShowDoubleConfirm event calls directly; nothing builds it.
            // Kind 1: its body stands inline in AbsEzDevicePlayer.bringViewToFront (the postDelayed runnable); kind 8: in OSVPBasePlayControl.transToMP4 (the runOnUiThread runnable); nothing builds them.
            // Kinds 2-5, 13, 17, 18 (CameraX), 10, 11 (media3 preload), 14 (WorkManager), 7 (photo_manager's result handler) and 15 (datatransport's scheduler): those libraries' own lambdas, merged here by R8; nothing in the program builds them.
            case 6:
                { FlutterRenderBridge r = (FlutterRenderBridge)first; String m = (String)second; MethodChannel.Result rs = (MethodChannel.Result)fourth; for (MethodChannel ch : r.getChannels().values()) ch.invokeMethod(m, third, rs); }
                return;
            case 9:
                { RemoteConfigActivity activity = (RemoteConfigActivity) first; DeviceInfo deviceInfo = (DeviceInfo) second; OTAPRequestParam param = (OTAPRequestParam) third; Handler handler = (Handler) fourth; activity.mDeviceConfigView.loadInterceptUrl(deviceInfo, param, activity.URI, false, activity, null, "/model/service/operate/LogMgr/SearchLog", (kotlin.jvm.functions.Function3) new DispatchFunction3(activity, 5, deviceInfo, handler)); }
                return;
            // Kind 12 (ImageUtils.showBarcodesOnView) was written against another version of the QR ImageUtils (the current one shows
            // results through its private processBars / bindBarcodeViewListeners, reached by QrScanSuccessCallback); nothing builds it.
            // Kind 16 (a MethodChannel.Result error posted through a holder type, ezpm.reply.CallbackHolder, that is in no file): nothing builds it; the program's own channel replies post their errors in ezpm.channel.ResultForwarder / ezpm.callbacks.ErrorHandler2.
            // Kinds 19 and up (the former default): Firebase Crashlytics' own new-session metadata write lambda, merged here by R8; nothing in the program builds it.
        }
    }
    // The kind-8 shortcut constructor (control, media data, path, callback) went with kind 8.
}
