/*
 * Decides whether a log feature is switched on and writes its debug lines through Logger2. Both
 * log overloads pass through isEnabled, which checks the shared overrides map along the feature's
 * parent chain.
 */
package ezpm.activitylog;

import androidx.annotation.Nullable;

import hik.business.os.convergence.app.log.FeatureLogManager;

import java.util.concurrent.ConcurrentHashMap;

import app.log.Logger2;

public abstract class FeatureLogGate {
    // A feature is disabled if it or any of its parents is mapped to false.
    public static final ConcurrentHashMap<FeatureLogManager.LogFeature, Boolean> overrides = new ConcurrentHashMap<>();

    public static boolean isEnabled(@Nullable FeatureLogManager.LogFeature feature) {
        if (feature == null) return false;
        // Only an explicit false stops the walk. A missing entry or true lets it continue, so true
        // on a child never outweighs false on a parent.
        for (; feature != null; feature = feature.getParent()) {
            Boolean featureEnabled = overrides.get(feature);
            if (Boolean.FALSE.equals(featureEnabled)) {
                return false;
            }
        }
        return true;
    }

    public static void log(@Nullable FeatureLogManager.LogFeature feature, @Nullable Object message) {
        log(feature, null, message);
    }

    public static void log(
            @Nullable FeatureLogManager.LogFeature feature,
            @Nullable String tag,
            @Nullable Object message
    ) {
        // A null feature fails this check, so the key and title lookups below never see null. A
        // null or empty tag becomes feature_log: plus the key.
        if (!isEnabled(feature)) return;
        Logger2.d(tag == null || tag.isEmpty() ? "feature_log:" + feature.getKey() : tag, "[" + feature.getKey() + "][" + feature.getTitle() + "] " + message);
    }
}
