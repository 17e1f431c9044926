/*
 * Contract for looking up a module's version by name, plus a variant that takes a flag.
 */
package dynamite;

import android.content.Context;

public interface ModuleVersionQuery {
    int getModuleVersion(Context context, String moduleName);

    int getModuleVersionChecked(Context context, String moduleName, boolean flag);
}
