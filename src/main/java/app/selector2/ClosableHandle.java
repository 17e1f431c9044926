/*
 * Interface combining CoroutineScope with Closeable, adding no members of its own.
 */
package app.selector2;

import kotlinx.coroutines.CoroutineScope;

import java.io.Closeable;

public interface ClosableHandle extends CoroutineScope, Closeable {
}
