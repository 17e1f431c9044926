/*
 * Pre-draw listener that waits until a size resolver can report a size and then resumes a
 * suspended coroutine with it. On each pre-draw pass it asks the resolver for a size, and it stays
 * registered while that size is null. Once a size exists it unregisters itself, and the resumed
 * flag makes sure the continuation is resumed at most once.
 */
package app.size;

import android.view.ViewTreeObserver;

import kotlinx.coroutines.CancellableContinuation;


public final class SizeResolverPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public boolean resumed;
    public final coil.size.a sizeResolver;
    public final ViewTreeObserver viewTreeObserver;
    public final CancellableContinuation continuation;

    public SizeResolverPreDrawListener(coil.size.a sizeResolver, ViewTreeObserver viewTreeObserver, CancellableContinuation cancellableContinuation) {
        this.sizeResolver = sizeResolver;
        this.viewTreeObserver = viewTreeObserver;
        this.continuation = cancellableContinuation;
    }

    @Override
    public final boolean onPreDraw() {
        coil.size.a aVar = this.sizeResolver;
        Size2 size = aVar.getSize();
        if (size != null) {
            ViewTreeObserver viewTreeObserver = this.viewTreeObserver;
            // If the captured observer is no longer alive, the listener is removed from the view's
            // current observer instead. That path needs the resolver to be a ViewSizeResolverImpl.
            ViewTreeObserver viewTreeObserver2 = viewTreeObserver.isAlive() ? viewTreeObserver : ((ViewSizeResolverImpl) aVar).view.getViewTreeObserver();
            viewTreeObserver2.removeOnPreDrawListener(this);
            if (!this.resumed) {
                this.resumed = true;
                this.continuation.resumeWith(size);
            }
        }
        // Always returns true, so the pending draw goes ahead.
        return true;
    }
}
