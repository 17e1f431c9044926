package app.device.server;

import java.util.ArrayList;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

/**
 * Appends each input to the items list as a one-entry map under the key.
 */
public final class DeviceBeanMapper implements Function1 {
    public final int mode;
    public final ArrayList items;
    public final String key;

    public DeviceBeanMapper(int mode, String key, ArrayList items) {
        this.mode = mode;
        this.items = items;
        this.key = key;
    }

    @Override
    public final Object invoke(Object input) {
        // Every mode appends a one-entry map to items, so one instance fed repeatedly keeps growing the list.
        switch (mode) {
            // mode 0 (DeviceServer2.collectBeanResult, a member of another version of DeviceServer2; nothing builds mode 0) went
            default:
                String text = (String) input;
                // A null string is stored as an empty string, so the map never holds a null value.
                String value = text == null ? "" : text;
                Map map = MapsKt.mapOf(TuplesKt.to(this.key, value));
                items.add(map);
                return Unit.INSTANCE;
        }
    }
}
