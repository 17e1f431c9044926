package ezpm.service;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Finds a registered ARouter provider (IProvider) by its interface. Every lookup goes through
 * ARouter.getInstance().navigation(Class); a service that is not registered comes back as null,
 * except from getOrThrow.
 */
public final class ServiceLocator {

    private ServiceLocator() {
    }

    public static ARouter getInstance() {
        return ARouter.getInstance();
    }

    public static <T> T getService(Class<? extends T> service) {
        return ARouter.getInstance().navigation(service);
    }

    public static <T> T get(Class<? extends T> service) {
        return getService(service);
    }

    public static <T> T find(Class<? extends T> service) {
        return getService(service);
    }

    public static <T> T findService(Class<? extends T> service) {
        return getService(service);
    }

    public static <T> T getLocator(Class<? extends T> service) {
        return getService(service);
    }

    public static Object resolve(Class<?> service) {
        return ARouter.getInstance().navigation(service);
    }

    /** Takes one event that app.flow.EventSink's emit hands on. */
    public static void consume(Object event) {
        // Its effect is in no file.
    }

    public static <T> T getOrThrow(Class<? extends T> service) {
        T instance = getService(service);
        if (instance == null) {
            throw new IllegalStateException("No service registered for " + service.getName());
        }
        return instance;
    }
}
