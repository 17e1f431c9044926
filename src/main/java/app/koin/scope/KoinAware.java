/*
 * Supplies KoinComponent's Koin from the global context, and throws IllegalStateException if no
 * Koin application has been started.
 */
package app.koin.scope;

public interface KoinAware extends org.koin.core.component.KoinComponent {
    @Override
    default org.koin.core.Koin getKoin() {
        org.koin.core.Koin instance = org.koin.core.context.GlobalContext.INSTANCE.getOrNull();
        if (instance == null) {
            throw new IllegalStateException("KoinApplication has not been started");
        }
        return instance;
    }
}
