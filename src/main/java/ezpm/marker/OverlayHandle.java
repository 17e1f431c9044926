/*
 * Holds a BinderInterface and rejects a null one at construction through
 * Preconditions.checkNotNull, so binder is never null.
 */
package ezpm.marker;

import app.fragment.BinderInterface;
import com.google.android.gms.common.internal.Preconditions;

public final class OverlayHandle {

	public final BinderInterface binder;

	public OverlayHandle(final BinderInterface delegate) {
		Preconditions.checkNotNull(delegate);
		binder = delegate;
	}
}
