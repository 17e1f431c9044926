package ezpm.marker;

import app.fragment.BinderInterface;
import ezpm.checks.Preconditions2;

public final class OverlayHandle {

	public final BinderInterface binder;

	public OverlayHandle(final BinderInterface delegate) {
		// Checked before assignment, so binder is only set from a delegate that passed the check.
		Preconditions2.checkNotNull(delegate);
		binder = delegate;
	}
}
