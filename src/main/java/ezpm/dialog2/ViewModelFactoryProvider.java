/*
 * Zero-argument function that returns the activity's default ViewModel provider factory, fetched
 * anew on each invoke, for code that needs the factory lazily.
 */
package ezpm.dialog2;

import hik.business.os.convergence.feature.site.invite.InviteSiteGroupActivity;

import kotlin.jvm.functions.Function0;

public final class ViewModelFactoryProvider implements Function0 {
	public final InviteSiteGroupActivity activity;

	public ViewModelFactoryProvider(InviteSiteGroupActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Object invoke() {
		return activity.getDefaultViewModelProviderFactory();
	}


}
