/*
 * Process-wide Context wrapper that owns a FactoryRegistry and turns class keys into data. Both
 * resolve and loadComponent look up a factory for the class, create an object from the argument
 * and treat its target as a DataProvider. resolve returns the data directly, while loadComponent
 * hands the callback to the provider if it is a DataLoader.
 */
package ezpm.core;

import android.content.Context;
import android.content.ContextWrapper;

import ezpm.dataload.DataCallback;
import ezpm.dataload.DataLoader;
import ezpm.dataload.DataProvider;
import ezpm.dataload.FactoryRegistry;
import ezpm.dataload.ObjectFactory;
import ezpm.log.Logger2;

public final class ContextProvider extends ContextWrapper {
    public static volatile ContextProvider instance;
    public static volatile boolean initialized;
    public final FactoryRegistry registry = new FactoryRegistry();

    public ContextProvider(Context context) {
        super(context);
    }

    public static ContextProvider getInstance() {
        // Only logs when uninitialised; the null is still returned, so callers must check for it.
        if (instance == null) {
            Logger2.e("ContextProvider", new NullPointerException("you should init growingio sdk first"));
        }

        return instance;
    }

    public final Object resolve(Class clazz, Object arg) {
        ObjectFactory factory = this.registry.getFactory(clazz);
        if (factory != null) {
            // Returns null when no factory is registered; a target that is not a DataProvider
            // throws ClassCastException.
            return ((DataProvider) factory.create(arg).target).getData();
        }
        return null;
    }

    public final void loadComponent(Object arg, Class clazz, DataCallback callback) {
        ObjectFactory factory = this.registry.getFactory(clazz);

        if (factory != null) {
            DataProvider dataProvider = (DataProvider) factory.create(arg).target;
            // A provider that is not a DataLoader leaves the callback uncalled.
            if (dataProvider instanceof DataLoader) {
                ((DataLoader) dataProvider).load(callback);
            }
        } else {
            callback.onLoadFailed(
                    new NullPointerException("please register " + clazz.getSimpleName() + " component first")
            );
        }
    }
}
