/*
 * Zero-argument function that reads from a retained-scope activity on each call: kind 0 returns
 * its ViewModelStore, and any other kind returns its default ViewModel creation extras.
 */
package ezpm.scope;

import kotlin.jvm.functions.Function0;

import org.koin.androidx.scope.RetainedScopeActivity;

public final class ViewModelStoreProvider2 implements Function0 {

    public final int switchingField;
    public final RetainedScopeActivity activity;

    public ViewModelStoreProvider2(RetainedScopeActivity activity, int switchingField) {
        this.switchingField = switchingField;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        // Every kind other than 0, negative ones included, returns the creation extras.
        switch (switchingField) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
