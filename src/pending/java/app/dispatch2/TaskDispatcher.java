package app.dispatch2;

import android.graphics.Bitmap;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureFailure;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Handler;

import androidx.camera.camera2.adapter.CameraUseCaseAdapter;
import androidx.camera.camera2.adapter.CaptureResultAdapter;
import androidx.camera.camera2.impl.CameraCallbackMap;
import androidx.camera.camera2.pipe.RequestMetadata;
import androidx.camera.core.DynamicRange;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.CameraCaptureFailure;
import androidx.camera.core.processing.DefaultSurfaceProcessor;
import androidx.camera.core.processing.concurrent.DualSurfaceProcessor;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadException;
import androidx.work.Configuration;
import androidx.work.impl.Schedulers;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkGenerationalId;

import com.fluttercandies.photo_manager.util.ResultHandler;
import com.google.common.base.Predicate;

import ezpm.callbacks.DispatchFunction3;
import ezpm.events.EventRequest;

import hik.business.os.convergence.feature.device.remoteconfig.RemoteConfigActivity;
import hik.common.os.arinfodisplay.view.ARInfoDisplayActivity;
import hik.common.os.deviceconfigwebview.model.DeviceInfo;
import hik.common.os.hcc.qrcode.callback.ScanCallback;
import hik.common.os.hcc.qrcode.utils.ImageUtils;
import hik.common.os.hcc.qrcode.view.ScanResultPointsView;
import hik.common.os.otapclient.param.OTAPRequestParam;
import hik.common.os.playersdk.stream.ez.device.abs.AbsEzDevicePlayer;
import hik.common.os.playersdk.view.PlayView;
import hik.common.os.videoplayer.business.OSVPBasePlayControl;
import hik.common.os.videoplayer.state.OSVPMediaData;

import io.flutter.plugin.common.MethodChannel;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

import kotlin.jvm.functions.Function0;

import app.flutter.bridge.FlutterRenderBridge;
import app.callback.CallbackDispatcher;
import app.task2.EventStore;
import ezpm.binding.ExecutorBinder;
import ezpm.listener.ConvergenceListener;
import ezpm.events.EventPayload;
import ezpm.backend.BackendFactory;
import ezpm.transport.TransportBackend;
import ezpm.reply.CallbackHolder;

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
        // Kinds 0 to 18 have their own branch; any other value does nothing.
        switch (kind) {
            case 0:
                ARInfoDisplayActivity.showDoubleConfirmDialog((ARInfoDisplayActivity) first, (String) second, (Function0) third, (Function0) fourth);
                return;
            case 1:
                { PlayView view = (PlayView) first; Function0 callback = (Function0) third; AbsEzDevicePlayer player = (AbsEzDevicePlayer) fourth; AbsEzDevicePlayer.invokeBringViewToFront(view, second, callback, player); }
                return;
            case 2:
                CameraCallbackMap.l((CameraUseCaseAdapter.CaptureCallbackContainer) first, (CameraCaptureSession) second, (CaptureRequest) third, (TotalCaptureResult) fourth);
                return;
            case 3:
                CameraCallbackMap.d((CameraCaptureCallback) first, (CameraCallbackMap) second, (RequestMetadata) third, (CaptureResultAdapter) fourth);
                return;
            case 4:
                CameraCallbackMap.e((CameraUseCaseAdapter.CaptureCallbackContainer) first, (CameraCaptureSession) second, (CaptureRequest) third, (CaptureFailure) fourth);
                return;
            case 5:
                CameraCallbackMap.f((CameraCaptureCallback) first, (CameraCallbackMap) second, (RequestMetadata) third, (CameraCaptureFailure) fourth);
                return;
            case 6:
                { FlutterRenderBridge r = (FlutterRenderBridge)first; String m = (String)second; MethodChannel.Result rs = (MethodChannel.Result)fourth; for (MethodChannel ch : (Collection<MethodChannel>) r.channels.values()) ch.invokeMethod(m, third, rs); }
                return;
            case 7:
                ResultHandler.c((MethodChannel.Result) first, (String) second, (String) third, fourth);
                return;
            case 8:
                { OSVPMediaData m = (OSVPMediaData)first; OSVPBasePlayControl.copyTransferredFile((OSVPBasePlayControl)fourth, m, (String)second, (Function0)third); }
                return;
            case 9:
                { RemoteConfigActivity activity = (RemoteConfigActivity) first; DeviceInfo deviceInfo = (DeviceInfo) second; OTAPRequestParam param = (OTAPRequestParam) third; Handler handler = (Handler) fourth; activity.deviceConfigView.loadInterceptUrl(deviceInfo, param, activity.uri, false, activity, null, "/model/service/operate/LogMgr/SearchLog", new DispatchFunction3(activity, 5, deviceInfo, handler)); }
                return;
            case 10:
                BasePreloadManager.i((BasePreloadManager) first, (MediaItem) second, (Predicate) third, (PreloadException) fourth);
                return;
            case 11:
                BasePreloadManager.j((BasePreloadManager) first, (MediaSource) second, (Predicate) third, (PreloadException) fourth);
                return;
            case 12:
                { ScanResultPointsView pointsView = (ScanResultPointsView) first; List codes = (List) second; ImageUtils.showBarcodesOnView(pointsView, (Bitmap) third, (ScanCallback) fourth, codes); }
                return;
            case 13:
                ImageCapture.f((ImageCapture) first, (ImageCapture.OutputFileOptions) second, (Executor) third, (ImageCapture.OnImageSavedCallback) fourth);
                return;
            case 14:
                Schedulers.b((List) first, (WorkGenerationalId) second, (Configuration) third, (WorkDatabase) fourth);
                return;
            case 15:
                {
                    ExecutorBinder x = (ExecutorBinder) first;
                    EventRequest request = (EventRequest) second;
                    String backendName = request.backendName;
                    ConvergenceListener l = (ConvergenceListener) third;
                    EventPayload stored = (EventPayload) fourth;
                    Logger log = ExecutorBinder.logger;
                    try {
                        // The backend is looked up by the name carried in the request, not by
                        // anything in the stored payload.
                        TransportBackend backend = x.config.lookup(backendName);
                        // An unregistered name ends the run: the listener gets an
                        // IllegalArgumentException and nothing is submitted to the sink.
                        if (backend == null) {
                            String err = "Transport backend '" + backendName + "' is not registered";
                            log.warning(err);
                            l.onComplete(new IllegalArgumentException(err));
                        } else {
                            EventPayload payload = ((BackendFactory) backend).prepare(stored);
                            ((EventStore) x.sink).submit(new CallbackDispatcher(x, 26, request, payload));
                            l.onComplete(null);
                        }
                    } catch (Exception ex) {
                        log.warning("Error scheduling event " + ex.getMessage());
                        l.onComplete(ex);
                    }
                }
                return;
            case 16:
                { CallbackHolder c = (CallbackHolder)first; String code = (String)second; String msg = (String)third; Object details = fourth; c.result.error(code, msg, details); }
                return;
            case 17:
                DefaultSurfaceProcessor.d((DefaultSurfaceProcessor) first, (DynamicRange) second, (Map) third, (CallbackToFutureAdapter.Completer) fourth);
                return;
            case 18:
                DualSurfaceProcessor.h((DualSurfaceProcessor) first, (DynamicRange) second, (Map) third, (CallbackToFutureAdapter.Completer) fourth);
                return;
            // Kinds 19 and up (the former default): Firebase Crashlytics' own new-session metadata write lambda, merged here by R8; nothing in the program builds it.
        }
    }

    /**
     * Shortcut for kind 8. Fields are set so that run() finds the media data in first and the
     * control in fourth.
     */
    public TaskDispatcher(OSVPBasePlayControl control, OSVPMediaData mediaData, String path, Function0 callback) {
        kind = 8;
        first = mediaData;
        fourth = control;
        second = path;
        third = callback;
    }
}
