/*
 * Defers building a VSPlatformConfig plugin behind a Kotlin Function0, using a type fixed at
 * construction.
 */
package ezpm.platformconfig;

import hik.common.os.platformclient.kmp.internal.config.VSPlatformConfig;

import kotlin.jvm.functions.Function0;

public final class VSPlatformConfigProvider implements Function0 {
    public final VSPlatformConfig config;
    public final int type;

    public VSPlatformConfigProvider(VSPlatformConfig appConfig, int type) {
        this.type = type;
        this.config = appConfig;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                return VSPlatformConfig.requestPlatformConfigPlugin(config);
            // Every type except 0 returns the response plugin. Type 0 alone returns the request
            // plugin, both built from the captured config.
            default:
                return VSPlatformConfig.responsePlatformConfigPlugin(config);
        }
    }
}
