package ezpm.devicedetail;

import app.device.server.DeviceServer;
import app.device.server.UpgradeObserver;

import java.util.function.Function;

/**
 * One Function class serving several uses. switchingField decides how receiver and input are cast,
 * so a mismatched pair throws ClassCastException.
 */
public final class SwitchFunction implements Function {

    public final int switchingField;

    public final Object receiver;

    public SwitchFunction(Object receiver, int switchingField) {
        this.switchingField = switchingField;
        this.receiver = receiver;
    }

    @Override
    public final Object apply(Object o) {
        // Every value other than 0 throws.
        switch (switchingField) {
            case 0:
                // The receiver is cast through UpgradeObserver to DeviceServer, so it must be a
                // DeviceServer instance.
                return ((DeviceServer) ((UpgradeObserver) receiver)).requestDeviceCloudStorageCapabilities((String) o);
            // kinds 1, 8: the compiler's function-reference adapters (they only invoke a ComposeCallbackDispatcher's callback / an IntArgFunction1); nothing builds them.
            // kinds 2, 3: OSVPPlaybackMemoryCache's computeIfAbsent lambdas, bodies inline in updateHistoryDaySuccessTag / updateTodayLastStartTaskTime; nothing builds them.
            // kind 4: Guava's ImmutableSortedMultiset lambda, merged here by R8; nothing in the program builds it.
            // kinds 5-7: Material color utilities' DynamicColor / TemperatureCache lambdas, merged here by R8; nothing in the program builds them.
            // kinds 9, 10: xmlutil's serializer OrderNode lambdas, merged here by R8; nothing in the program builds them.
            // kind 11 (and the old default): JNA Structure's lambda, merged here by R8; nothing in the program builds it.
            default:
                throw new IllegalArgumentException("SwitchFunction: unknown kind " + switchingField);
        }
    }
}
