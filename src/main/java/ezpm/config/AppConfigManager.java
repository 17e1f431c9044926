package ezpm.config;

import ezpm.core.SdkConfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds the analytics tracker's configuration: the core {@link SdkConfig} and the further
 * configurations that the tracker was started with. The tracker's start installs a new manager as
 * {@link #defaultInstance}; until then an empty core config stands there.
 */
public final class AppConfigManager {

    public static AppConfigManager defaultInstance = new AppConfigManager(new SdkConfig("", ""), new HashMap<>());

    /**
     * The core config. Readers name it both sdkConfig and config: the two fields hold the one
     * object, so a change made through one is seen through the other.
     */
    public final SdkConfig sdkConfig;
    public final SdkConfig config;

    /**
     * The further configurations, handed in at the start. Readers name the map both sdkConfigs and
     * configurations: the two fields hold the one map.
     */
    public final Map<?, ?> sdkConfigs;
    public final Map<?, ?> configurations;

    public AppConfigManager(SdkConfig sdkConfig, Map<?, ?> sdkConfigs) {
        this.sdkConfig = sdkConfig;
        this.config = sdkConfig;
        this.sdkConfigs = sdkConfigs;
        this.configurations = sdkConfigs;
    }

    public static AppConfigManager getInstance() {
        return defaultInstance;
    }
}
