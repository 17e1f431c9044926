/*
 * Base for components, giving class-keyed lookup into AppConfigManager's configurations map and an
 * empty registration hook that subclasses may override.
 */
package ezpm.core;

import android.content.Context;

import ezpm.dataload.FactoryRegistry;
import ezpm.config.AppConfigManager;

public abstract class Component2 {

    public <T> T getConfiguration(Class<? extends SdkConfig> clazz) {
        return (T) AppConfigManager.getInstance().configurations.get(clazz);
    }

    public void registerComponents(Context applicationContext, FactoryRegistry registry) {
    }
}
