/*
 * Single-method callback that receives a Disposable in onDisposed.
 */
package app.disposable;

import io.reactivex.disposables.Disposable;

public interface DisposeListener {
    void onDisposed(Disposable disposable);
}
