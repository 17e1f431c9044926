/*
 * Interface joining Closeable and coroutine DisposableHandle, declaring nothing of its own.
 */
package app.selector2;

import kotlinx.coroutines.DisposableHandle;

import java.io.Closeable;

public interface ResourceHandle extends Closeable, DisposableHandle {
}
