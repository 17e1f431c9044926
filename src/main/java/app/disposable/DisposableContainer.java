/*
 * Contract for adding, removing, or removing-and-disposing disposables held by a container.
 */
package app.disposable;

import io.reactivex.disposables.Disposable;

public interface DisposableContainer {
    boolean add(Disposable disposable);

    boolean remove(Disposable disposable);

    boolean removeAndDispose(Disposable disposable);
}
