/*
 * Adapts one of two static OpenDeviceOperate handlers to a Function1, passing along a device
 * serial and a CountDownLatch. The constructor's argument order sets kind: (serial, latch) builds
 * the failure handler, and (latch, serial) builds the online-result handler.
 */
package ezpm.device5;

import hik.common.os.playersdk.internal.OpenDeviceOperate;

import java.util.concurrent.CountDownLatch;

import kotlin.jvm.functions.Function1;

public final class DeviceOperateCallback implements Function1 {
    // 0 handles a failure, any other value handles the online result.
    public final int kind;
    public final CountDownLatch latch;
    public final String deviceSerial;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                // The argument is cast to Throwable here and to Boolean below. Each instance must
                // therefore receive only the value type its kind expects.
                return OpenDeviceOperate.refreshDeviceStatusOnline$lambda$2(this.deviceSerial, this.latch, (Throwable) obj);
            default:
                return OpenDeviceOperate.refreshDeviceStatusOnline$lambda$4(this.latch, this.deviceSerial, (Boolean) obj);
        }
    }

    public DeviceOperateCallback(String str, CountDownLatch countDownLatch) {
        this.kind = 0;
        this.deviceSerial = str;
        this.latch = countDownLatch;
    }

    public DeviceOperateCallback(CountDownLatch countDownLatch, String str) {
        this.kind = 1;
        this.latch = countDownLatch;
        this.deviceSerial = str;
    }
}
