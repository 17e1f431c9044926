/*
 * Contract that loads a named module using a supplied version query and returns the outcome.
 */
package dynamite;

import android.content.Context;

public interface ModuleLoader {
    ModuleLoadResult loadModule(Context context, String moduleName, ModuleVersionQuery versionQuery);
}
