package app.device.server;

import hik.business.os.convergence.feature.device.server.DeviceServer2;
import hik.business.os.convergence.model.bean.BaseObjectBean;

import java.util.ArrayList;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

/**
 * Does one of two jobs on each input, chosen by mode; both share the key and the items list.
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
        // Mode 0 hands the bean to collectBeanResult. Any other mode appends a one-entry map to
        // items, so one instance fed repeatedly keeps growing the list.
        switch (mode) {
            case 0:
                String key = this.key;
                BaseObjectBean bean = (BaseObjectBean) input;
                return DeviceServer2.collectBeanResult(items, key, bean);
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
