package app.koin.scope;

public interface KoinAware {
    /**
     * Throws IllegalStateException while the global instance is still null.
     */
    default ezpm.i41.a getKoin() {
        ezpm.i41.a instance = ezpm.k41.a.b;
        if (instance == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        return instance;
    }
}
