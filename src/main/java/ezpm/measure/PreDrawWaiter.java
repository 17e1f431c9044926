/*
 * Pre-draw listener that asks RealViewSizeResolver.computeSize for a size on each pre-draw pass.
 * Once the size is non-null, it unregisters itself and resumes the waiting coroutine with that
 * size, at most once.
 */
package ezpm.measure;

import android.view.ViewTreeObserver;

import kotlinx.coroutines.CancellableContinuation;

/**
 * An [OnPreDrawListener] that waits for [view] to be measured.
 */
public final class PreDrawWaiter implements ViewTreeObserver.OnPreDrawListener {
	public final RealViewSizeResolver holder;
	public final ViewTreeObserver observer;
	public final CancellableContinuation continuation;

	public boolean resumed;

	public PreDrawWaiter(RealViewSizeResolver holder, ViewTreeObserver observer, CancellableContinuation continuation) {
		this.holder = holder;
		this.observer = observer;
		this.continuation = continuation;
	}

	@Override
	public final boolean onPreDraw() {
		Size2 size = holder.computeSize();

		if (size != null) {
			ViewTreeObserver viewTreeObserver = observer;
			// An observer that is no longer alive cannot remove listeners, so removal goes through
			// the view's current observer instead.
			if (viewTreeObserver.isAlive()) {
				viewTreeObserver.removeOnPreDrawListener(this);
			} else {
				holder.getView().getViewTreeObserver().removeOnPreDrawListener(this);
			}

			// The resumed flag stops a second resume if onPreDraw runs again before the removal
			// takes effect.
			if (!resumed) {
				resumed = true;

				// A successful kotlin.Result is passed as the bare value from Java.
				continuation.resumeWith(size);
			}
		}

		return true;
	}
}
