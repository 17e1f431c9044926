package ezpm.measure;

import android.view.ViewTreeObserver;

import ezpm.coroutines.PendingContinuation;

import kotlin.Result;

/**
 * An [OnPreDrawListener] that waits for [view] to be measured.
 */
public final class PreDrawWaiter implements ViewTreeObserver.OnPreDrawListener {
	public final ViewSizeSource holder;
	public final ViewTreeObserver observer;
	public final PendingContinuation continuation;

	public boolean resumed;

	public PreDrawWaiter(ViewSizeSource holder, ViewTreeObserver observer, PendingContinuation continuation) {
		this.holder = holder;
		this.observer = observer;
		this.continuation = continuation;
	}

	@Override
	public final boolean onPreDraw() {
		Size2 size = holder.computeSize();

		if (size != null) {
			ViewTreeObserver viewTreeObserver = observer;
			// Once isAlive is false the stored observer can't be used, so removal goes through the
			// view's current observer.
			if (viewTreeObserver.isAlive()) {
				viewTreeObserver.removeOnPreDrawListener(this);
			} else {
				holder.view.getViewTreeObserver().removeOnPreDrawListener(this);
			}

			// Keeps the continuation from being resumed twice if another pre-draw arrives.
			if (!resumed) {
				resumed = true;

				continuation.resumeWith(Result.constructor_impl(size));
			}
		}

		// Returning true never cancels the frame's drawing.
		return true;
	}
}
