/*
 * Provides the one shared LinkedStore instance, whose map is created empty during class
 * initialization, so it is already set when INSTANCE is first read.
 */
package ezpm.apconfig;

import java.util.LinkedHashMap;

public final class SingletonStore extends LinkedStore {
    public static final SingletonStore INSTANCE;

    static {
        SingletonStore inStore = new SingletonStore();
        inStore.map = new LinkedHashMap();

        INSTANCE = inStore;
    }
}
