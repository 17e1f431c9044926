/*
 * Creates a DelegateLastClassLoader over an APK path, which searches that APK before the given
 * parent; warmUp is empty.
 */
package dynamite;

import dalvik.system.DelegateLastClassLoader;

public abstract class DelegateLoaders {
    public static DelegateLastClassLoader createDelegateLoader(ClassLoader parent, String apkPath) {
        return new DelegateLastClassLoader(apkPath, parent);
    }

    public static void warmUp() {}
}
