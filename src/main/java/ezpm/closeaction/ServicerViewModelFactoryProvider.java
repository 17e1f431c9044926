/*
 * Supplies the servicer activity's default ViewModel provider factory on demand, as a Kotlin
 * Function0. Each invoke() asks the activity again.
 */
package ezpm.closeaction;

import hik.business.os.convergence.feature.me.servicer.ServicerActivity;

import kotlin.jvm.functions.Function0;

public final class ServicerViewModelFactoryProvider implements Function0 {
    public final ServicerActivity activity;

    public ServicerViewModelFactoryProvider(ServicerActivity servicerActivity) {
        this.activity = servicerActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
