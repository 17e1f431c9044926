/*
 * Handles Flutter method-channel calls that start and stop a roaming test. A start call parses a
 * JSON RoamTestConfig and creates a RoamTestTask on the shared RoamTestImpl. It then schedules
 * three single-thread executors for the task and replies with a JSON snapshot of the current
 * connection and matched AP. A stop call clears the running flag, shuts the executors down and
 * detaches the task. A start while a test is already running replies with an empty string and
 * changes nothing.
 */
package cloud.quaroro.roam.test.channel;

import android.content.Context;
import android.net.wifi.WifiInfo;

import cloud.quaroro.roam.test.api.ErrorCode;
import cloud.quaroro.roam.test.impl.RoamTestImpl;
import cloud.quaroro.roam.test.impl.RoamTestTask;
import cloud.quaroro.roam.test.model.ConnectionInfo;
import cloud.quaroro.roam.test.model.RoamTestConfig;
import cloud.quaroro.roam.test.model.event.RoamTestStartInfo;

import com.google.gson.Gson;

import app.log.Logger2;
import ezpm.roam.RoamTestHolder;
import ezpm.roam.RoamTestRunnable;
import ezpm.roam.RoamThreadFactory;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * All test state lives in the shared RoamTestHolder.roamTestImpl, so a start and a stop from different
 * callers act on the same test.
 */
public class RoamTestMethodHandler implements MethodChannel.MethodCallHandler {
    public final Context context;
    public final Gson gson = new Gson();

    public RoamTestMethodHandler(Context context) {
        this.context = context;
    }

    /**
     * Logs the code's message, then fails the channel result with that code and message and no
     * details.
     */
    public static void sendError(MethodChannel.Result result, ErrorCode errorCode) {
        Logger2.error(RoamTestMethodHandler.class.getSimpleName(), errorCode.getMsg());
        result.error(errorCode.getCode(), errorCode.getMsg(), null);
    }

    @Override
    public final void onMethodCall(MethodCall methodCall, MethodChannel.Result result) {
        // An unknown name gives null here, so METHOD_NULL is sent before the switch; with the two
        // current constants the default branch cannot be reached.
        RoamTestMethod fromMethodName = RoamTestMethod.fromMethodName(methodCall.method);
        if (fromMethodName == null) {
            sendError(result, ErrorCode.METHOD_NULL);
            return;
        }
        switch (fromMethodName) {
            case START_ROAM_TEST: {
                Object arguments = methodCall.arguments;
                // The arguments must be the raw JSON string; any other type, including null, is
                // rejected with PARAM_ERROR.
                if (!(arguments instanceof String)) {
                    sendError(result, ErrorCode.PARAM_ERROR);
                    return;
                }
                // Malformed JSON makes Gson throw here, before any shared state is touched.
                RoamTestConfig roamTestConfig = this.gson.fromJson(arguments.toString(), RoamTestConfig.class);
                RoamTestImpl roamTestService = RoamTestHolder.roamTestImpl;
                Context context = this.context;
                Object obj = "";
                // A second start while a test runs replies with an empty string instead of start
                // info, and keeps the existing task and its schedulers.
                if (roamTestService.running) {
                    result.success(obj);
                    return;
                }
                Logger2.info("RoamTestImpl ", "start RoamTest");
                roamTestService.running = true;
                RoamTestTask roamTestTask = new RoamTestTask(roamTestConfig, roamTestService, context, roamTestService.lifecycleEvent);
                roamTestService.task = roamTestTask;
                Gson serviceGson = roamTestService.gson;
                // Scan counters start from zero for every new task.
                roamTestTask.scanCount = 0;
                roamTestTask.scanFailCount = 0;
                roamTestTask.scanTimeoutCount = 0;
                // Each executor gets one thread, and the same index (0, 1 or 2) is passed to its
                // thread factory and to the RoamTestRunnable scheduled on it.
                roamTestTask.scanScheduler = new ScheduledThreadPoolExecutor(1, new RoamThreadFactory(roamTestTask, 0));
                roamTestTask.rssiScheduler = new ScheduledThreadPoolExecutor(1, new RoamThreadFactory(roamTestTask, 1));
                roamTestTask.timeoutScheduler = new ScheduledThreadPoolExecutor(1, new RoamThreadFactory(roamTestTask, 2));
                // The scan job first runs after 1000 ms, then again 2 ms after each run ends.
                roamTestTask.scanScheduler.scheduleWithFixedDelay(new RoamTestRunnable(roamTestTask, 0), 1000, 2, TimeUnit.MILLISECONDS);
                // RSSI sampling starts at once and the timeout job after one interval; both repeat
                // testInterval ms after each run ends. For example, with 500 the timeout job first
                // runs at about 500 ms. A testInterval of zero or less makes
                // scheduleWithFixedDelay throw IllegalArgumentException.
                roamTestTask.rssiScheduler.scheduleWithFixedDelay(new RoamTestRunnable(roamTestTask, 1), 0, (long) roamTestTask.testInterval, TimeUnit.MILLISECONDS);
                roamTestTask.timeoutScheduler.scheduleWithFixedDelay(new RoamTestRunnable(roamTestTask, 2), (long) roamTestTask.testInterval, (long) roamTestTask.testInterval, TimeUnit.MILLISECONDS);
                roamTestTask.roamStartTime = System.currentTimeMillis();
                roamTestTask.roamEndTime = System.currentTimeMillis();
                WifiInfo connectionInfo = roamTestTask.wifiManager.getConnectionInfo();
                // This snapshot becomes the baseline that checkRoaming compares each later BSSID
                // against.
                ConnectionInfo startConnectionInfo = RoamTestTask.toConnectionInfo(connectionInfo);
                roamTestTask.connectionInfo = startConnectionInfo;
                roamTestTask.apDeviceInfo = roamTestTask.findApDevice(connectionInfo.getBSSID());
                RoamTestStartInfo roamTestStartInfo = new RoamTestStartInfo();
                roamTestStartInfo.setConnectionInfo(startConnectionInfo);
                roamTestStartInfo.setApInfo(roamTestTask.apDeviceInfo);
                roamTestStartInfo.setTime(System.currentTimeMillis());
                // The reply is serialized with the service's Gson, not this handler's.
                obj = serviceGson.toJson(roamTestStartInfo);
                result.success(obj);
                return;
            }
            case STOP_ROAM_TEST: {
                RoamTestImpl roamTestService = RoamTestHolder.roamTestImpl;
                // The flag is cleared even when no task exists, so repeated stops still reply with
                // the Success code.
                roamTestService.running = false;
                RoamTestTask roamTestTask = roamTestService.task;
                if (roamTestTask != null) {
                    // shutdownNow cancels the pending runs and interrupts any running ones.
                    // Clearing the task afterwards stops RoamTestImpl from forwarding lifecycle
                    // events to it.
                    roamTestTask.scanScheduler.shutdownNow();
                    roamTestTask.rssiScheduler.shutdownNow();
                    roamTestTask.timeoutScheduler.shutdownNow();
                    roamTestService.task = null;
                }
                Logger2.info("RoamTestImpl ", "finish RoamTest");
                result.success(ErrorCode.Success.getCode());
                return;
            }
            default:
                sendError(result, ErrorCode.METHOD_ERROR);
                return;
        }
    }
}
