package ezpm.devicedetail;

import com.google.android.material.color.utilities.DynamicColor;
import com.google.android.material.color.utilities.DynamicScheme;
import com.google.android.material.color.utilities.Hct;
import com.google.android.material.color.utilities.TemperatureCache;
import com.google.android.material.color.utilities.TonalPalette;
import com.google.common.collect.ImmutableSortedMultiset;
import com.google.common.collect.Multiset;
import com.sun.jna.Structure;

import ezpm.callbacks.ComposeCallbackDispatcher;
import ezpm.callbacks.IntArgFunction1;
import app.ui.contextmenu.DispatchFunction1;
import app.device.server.DeviceServer;
import app.device.server.UpgradeObserver;
import ezpm.nodes.NodeFunction;
import app.xml.serializer.OrderNode;

import hik.common.os.videoplayer.repository.memory.OSVPPlaybackMemoryCache;

import java.util.Comparator;
import java.util.function.Function;

/**
 * One Function class serving twelve uses. switchingField decides how receiver and input are cast,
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
        // Values 11 and above, and negative ones, all fall to the last case.
        switch (switchingField) {
            case 0:
                // The receiver is cast through UpgradeObserver to DeviceServer, so it must be a
                // DeviceServer instance.
                return ((DeviceServer) ((UpgradeObserver) receiver)).requestDeviceCloudStorageCapabilities((String) o);
            case 1:
                return ((ComposeCallbackDispatcher) receiver).callback.invoke();
            case 2:
                return OSVPPlaybackMemoryCache.applyCachedFunction((DispatchFunction1) receiver, o);
            case 3:
                return OSVPPlaybackMemoryCache.applyTodayStartTimeFunction((DispatchFunction1) receiver, o);
            case 4:
                return ImmutableSortedMultiset.g((Comparator) receiver, (Multiset) o);
            case 5:
                return DynamicColor.b((TonalPalette) receiver, (DynamicScheme) o);
            case 6:
                return DynamicColor.a((Hct) receiver, (DynamicScheme) o);
            case 7:
                return TemperatureCache.a((TemperatureCache) receiver, (Hct) o);
            case 8:
                return ((IntArgFunction1) receiver).invoke(o);
            // Cases 9 and 10 run the same code. Keep both so the numbering passed to the
            // constructor stays valid.
            case 9:
                return (OrderNode) ((NodeFunction) receiver).invoke(o);
            case 10:
                return (OrderNode) ((NodeFunction) receiver).invoke(o);
            case 11:
            default:
                return Structure.a((Class) receiver, (Class) o);
        }
    }
}
