/*
 * Zero-argument function that returns the retained-scope activity's default ViewModel provider
 * factory, read from the activity each time it is invoked.
 */
package ezpm.scope;

import kotlin.jvm.functions.Function0;

import org.koin.androidx.scope.RetainedScopeActivity;

public final class ViewModelFactoryProvider implements Function0 {

    public final RetainedScopeActivity activity;

    public ViewModelFactoryProvider(RetainedScopeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
