/*
 * A Kotlin Function0 that returns one of two ViewModel objects from the servicer activity on each
 * call. Which one is set by the mode passed to the constructor.
 */
package ezpm.closeaction;

import hik.business.os.convergence.feature.me.servicer.ServicerActivity;

import kotlin.jvm.functions.Function0;

public final class ServicerViewModelStoreProvider implements Function0 {
    public final int mode;
    public final ServicerActivity activity;

    public ServicerViewModelStoreProvider(ServicerActivity servicerActivity, int i) {
        this.mode = i;
        this.activity = servicerActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Mode 0 returns the ViewModelStore. Any other mode returns the default creation extras.
        switch (this.mode) {
            case 0:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
