/*
 * Coroutine-scoped request that offers a body buffer, a deserializer function and a flow of
 * incoming data.
 */
package app.http;

import kotlinx.coroutines.CoroutineScope;

import kotlinx.coroutines.flow.Flow;

import kotlin.jvm.functions.Function2;

public interface DeserializingRequest extends CoroutineScope {
    byte[] bodyBuffer();

    Function2 getDeserializer();

    Flow getIncoming();
}
