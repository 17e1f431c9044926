/*
 * Collects disposables so they can all be disposed together, exactly once. Add and remove check a
 * volatile disposed flag both before and after taking the object's monitor. Dispose sets the flag
 * and detaches the list under the lock, then disposes each entry outside it. Once disposal has
 * happened, add disposes whatever it is given at once, and remove does nothing.
 */
package app.disposable;

import io.reactivex.exceptions.Exceptions;

import io.reactivex.disposables.Disposable;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * Created lazily by the first add and set back to null on dispose. Duplicates are kept, and
     * remove drops only the first equal entry.
     */
    public LinkedList resources;
    public volatile boolean disposed;

    /**
     * Returns true when the disposable is stored. After disposal it returns false and disposes the
     * argument immediately, so the argument is not left running.
     */
    public final boolean add(Disposable disposable) {
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    LinkedList linkedList = this.resources;
                    if (linkedList == null) {
                        linkedList = new LinkedList();
                        this.resources = linkedList;
                    }
                    linkedList.add(disposable);
                    return true;
                }
            }
        }
        disposable.dispose();
        return false;
    }

    public final void dispose() {
        if (!this.disposed) {
            LinkedList linkedList;
            synchronized (this) {
                if (this.disposed) {
                    return;
                }
                this.disposed = true;
                linkedList = this.resources;
                this.resources = null;
            }
            // Every entry is disposed even if earlier ones throw. Fatal errors propagate at once
            // through throwIfFatal, and all other errors are collected. A single error is rethrown
            // through wrapOrThrow, while two or more are wrapped in one CompositeException.
            if (linkedList != null) {
                List<Throwable> errors = null;
                Iterator it = linkedList.iterator();
                while (it.hasNext()) {
                    try {
                        ((Disposable) it.next()).dispose();
                    } catch (Throwable error) {
                        Exceptions.throwIfFatal(error);
                        if (errors == null) {
                            errors = new ArrayList<>();
                        }
                        errors.add(error);
                    }
                }
                if (errors != null) {
                    if (errors.size() == 1) {
                        throw ExceptionHelper.wrapOrThrow(errors.get(0));
                    }
                    throw new CompositeException(errors);
                }
            }
        }
    }

    public final boolean isDisposed() {
        return this.disposed;
    }

    /**
     * Detaches the disposable without disposing it. Returns false if the container is disposed,
     * was never populated, or does not hold the disposable.
     */
    public final boolean remove(Disposable disposable) {
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            LinkedList linkedList = this.resources;
            if (linkedList == null || !linkedList.remove(disposable)) {
                return false;
            }
            return true;
        }
    }

    public final boolean removeAndDispose(Disposable disposable) {
        if (remove(disposable)) {
            disposable.dispose();
            return true;
        }
        return false;
    }
}
