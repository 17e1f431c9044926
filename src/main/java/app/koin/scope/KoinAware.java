package app.koin.scope;

public interface KoinAware {
    /**
     * Throws IllegalStateException while the global instance is still null.
     */
    default org.koin.core.Koin getKoin() {
        org.koin.core.Koin instance = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        if (instance == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        return instance;
    }
}
