/*
 * Process-wide static, raw-typed upgrade state: three ConcurrentHashMaps and a pending queue that,
 * unlike the maps, is a plain unsynchronized ArrayList.
 */
package callback.registry;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public abstract class UpgradeCache {
    public static final ConcurrentHashMap deviceCache = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap upgradeCache = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap statusCache = new ConcurrentHashMap<>();
    public static final ArrayList pendingQueue = new ArrayList<>();
}
