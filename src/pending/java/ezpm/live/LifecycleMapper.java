/*
 * Function1 that passes each map entry, with the stored registry and owner, to one of two static
 * LifecycleRegistry helpers chosen by mode.
 */
package ezpm.live;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class LifecycleMapper implements Function1 {
    public final int mode;
    public final LifecycleRegistry registry;
    public final LifecycleOwner owner;

    public LifecycleMapper(LifecycleRegistry registry, LifecycleOwner owner, int mode) {
        this.mode = mode;
        this.registry = registry;
        this.owner = owner;
    }


    @Override
    public final Object invoke(Object value) {
        Map.Entry entry;

        // Mode 0 picks b and any other value picks c; the argument must be a Map.Entry or the cast
        // throws.
        switch(this.mode) {
            case 0:
                entry = (Map.Entry)value;
                return LifecycleRegistry.b(this.registry, this.owner, entry);
            default:
                entry = (Map.Entry)value;
                return LifecycleRegistry.c(this.registry, this.owner, entry);
        }
    }
}
