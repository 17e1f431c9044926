/*
 * Wraps Context service binding in a process-wide singleton that tracks connections of types other
 * than DirectServiceConnection in a concurrent map. Binding first refuses an explicit intent whose
 * target package is marked stopped. It then uses the executor overload when running on API 29 or
 * later with an executor, and the plain overload otherwise. A tracked connection enters the map
 * before binding and leaves it again if binding returns false or throws. Unbinding consults the
 * same map: a tracked connection is unbound and then removed even if unbinding fails, while all
 * other connections are unbound directly. getInstance creates the shared instance lazily.
 */
package ezpm.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;

import ezpm.common.DirectServiceConnection;
import com.google.android.gms.common.internal.Preconditions;
import ezpm.packages.PackageManagerHolder;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public final class ServiceConnector {
    public static final Object lock = new Object();
    /**
     * volatile makes a fully constructed instance visible to threads that read this field outside
     * the lock in getInstance.
     */
    public static volatile ServiceConnector instance;
    // Tracked connections, each mapped to itself
    public final ConcurrentHashMap connections = new ConcurrentHashMap();

    /**
     * A wrapper for {@link #bindServiceInternal(Context, String, Intent, ServiceConnection, int, Executor)}
     * with the caller name being the class name of the given {@code context} and no executor.
     */
    public final boolean bindService(Context context, Intent intent, ServiceConnection serviceConnection, int flags) {
        return bindServiceInternal(context, context.getClass().getName(), intent, serviceConnection, flags, null);
    }

    /**
     * Unbinds the given {@link ServiceConnection} from the {@link Context} and stops tracking it.
     * <p>
     * <p>Suppresses any {@link IllegalArgumentException}, {@link IllegalStateException} or
     * {@link NoSuchElementException} thrown during unbindService.
     */
    public final void unbindService(Context context, ServiceConnection action) {
        // The map stores each connection as its own value, so the lookup below fetches the
        // connection that was registered for this key.
        if (!(action instanceof DirectServiceConnection) && connections.containsKey(action)) {
            try {
                ServiceConnection s = (ServiceConnection) this.connections.get(action);
                try {
                    context.unbindService(s);
                } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
                    // ignored
                }
            } finally {
                // Removal sits in finally so the entry is dropped even when unbinding throws
                // something other than the three ignored exception types.
                this.connections.remove(action);
            }
        } else {
            // DirectServiceConnection instances and connections absent from the map are unbound as
            // given, with the same three exceptions swallowed.
            try {
                context.unbindService(action);
            } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
                // ignored
            }
        }
    }

    /**
     * Binds the service unless the target package is stopped. On API 29 and later the executor overload
     * of {@link Context#bindService} is used when an executor is given.
     * <p>
     * <p>Connections other than {@link DirectServiceConnection} are tracked and dropped again when
     * binding fails.
     */
    public final boolean bindServiceInternal(Context context, String callerName, Intent intent, ServiceConnection serviceConnection, int flags, Executor executor) {
        ComponentName component = intent.getComponent();
        // Only explicit intents are checked; an intent without a component skips the
        // stopped-package test.
        if (component != null) {
            String packageName = component.getPackageName();
            "com.google.android.gms".equals(packageName);
            // A package that cannot be found is not treated as stopped, so binding still goes
            // ahead.
            try {
                // ApplicationInfo.FLAG_STOPPED
                if ((PackageManagerHolder.getPackageManagerWrapper(context).getApplicationInfo(packageName, 0).flags & 2097152) != 0) {
                    // Nothing has been added to the map at this point, so returning early needs no
                    // cleanup.
                    return false;
                }
            } catch (PackageManager.NameNotFoundException e) {
            }
        }
        boolean bindService;
        if ((serviceConnection instanceof DirectServiceConnection)) {
            Executor callbackExecutor = executor;
            if (executor == null) {
                callbackExecutor = null;
            }
            if (Build.VERSION.SDK_INT >= 29 && callbackExecutor != null) {
                bindService = context.bindService(intent, flags, callbackExecutor, serviceConnection);
            } else {
                bindService = context.bindService(intent, serviceConnection, flags);
            }
        } else {
            ConcurrentHashMap concurrentHashMap = this.connections;
            // The connection is registered before binding so unbindService can find it; binding
            // the same object again leaves the map unchanged.
            ServiceConnection putIfAbsent = (ServiceConnection) concurrentHashMap.putIfAbsent(serviceConnection, serviceConnection);
            if (putIfAbsent != null && serviceConnection != putIfAbsent) {
                String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", serviceConnection, callerName, intent.getAction());
            }
            Executor callbackExecutor = executor;
            if (executor == null) {
                callbackExecutor = null;
            }
            Executor bindExecutor = callbackExecutor;
            try {
                // For example, on API 28 the plain overload runs even when an executor is passed,
                // so that executor goes unused.
                if (Build.VERSION.SDK_INT < 29 || bindExecutor == null) {
                    bindService = context.bindService(intent, serviceConnection, flags);
                } else {
                    bindService = context.bindService(intent, flags, bindExecutor, serviceConnection);
                }
                if (!bindService) {
                    // remove(key, value) drops the entry only while it still maps to this
                    // connection.
                    concurrentHashMap.remove(serviceConnection, serviceConnection);
                }
            } catch (Throwable e) {
                // Removing the entry before rethrowing leaves no map entry for a bind call that
                // threw.
                concurrentHashMap.remove(serviceConnection, serviceConnection);
                throw e;
            }
        }
        return bindService;
    }

    public static ServiceConnector getInstance() {
        // The first check skips the lock once the instance exists, and the second check inside the
        // lock stops two racing threads from each creating one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new ServiceConnector();
                }
            }
        }
        // Reading the volatile field once into a local returns exactly the instance that was
        // checked.
        ServiceConnector serviceConnector = instance;
        Preconditions.checkNotNull(serviceConnector);
        return serviceConnector;
    }
}
