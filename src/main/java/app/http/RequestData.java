/*
 * Coroutine-scoped request that exposes a body byte array and a flow of incoming data.
 */
package app.http;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.Flow;

public interface RequestData extends CoroutineScope {
    byte[] bodyBuffer();

    Flow getIncoming();
}
