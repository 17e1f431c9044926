package app.disposable;

import ezpm.download3.Disposable;

/**
 * Single-method callback receiving a Disposable.
 */
public interface DisposeListener {
    void onDisposed(Disposable disposable);
}
