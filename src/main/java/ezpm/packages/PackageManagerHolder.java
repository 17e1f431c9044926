/*
 * Lazily creates one PackageManagerWrapper per process and hands it out. Creation and reads both
 * happen under the singleton's lock, so concurrent first callers share a single wrapper.
 */
package ezpm.packages;

import android.content.Context;

import com.google.android.gms.common.wrappers.PackageManagerWrapper;

public final class PackageManagerHolder {
    public static final PackageManagerHolder INSTANCE;
    public PackageManagerWrapper packageManager;

    static {
        PackageManagerHolder packageManagerHolder = new PackageManagerHolder();
        packageManagerHolder.packageManager = null;
        INSTANCE = packageManagerHolder;
    }

    public static PackageManagerWrapper getPackageManagerWrapper(Context context) {
        PackageManagerHolder packageManagerHolder = INSTANCE;
        PackageManagerWrapper packageManagerWrapper;
        synchronized (packageManagerHolder) {
            if (packageManagerHolder.packageManager == null) {
                // The application context outlives any one activity; the given context is used
                // only when this returns null.
                Context applicationContext = context.getApplicationContext();
                if (applicationContext != null) {
                    context = applicationContext;
                }
                packageManagerHolder.packageManager = new PackageManagerWrapper(context);
            }
            // Read inside the lock, so a caller never sees the field before the wrapper is
            // assigned.
            packageManagerWrapper = packageManagerHolder.packageManager;
        }
        return packageManagerWrapper;
    }
}
