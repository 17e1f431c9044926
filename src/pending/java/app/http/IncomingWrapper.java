/*
 * Turns a plain request into a DeserializingRequest by adding a deserializer function. The body
 * buffer is fetched from the wrapped request on every call. The incoming flow is wrapped in a
 * FlowAdapter once, at construction. The coroutine context is also read once at construction, so
 * later reads return that same value.
 */
package app.http;

import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class IncomingWrapper implements DeserializingRequest {
    public final RequestData request;
    public final FlowAdapter incoming;
    public final Function2 deserializer;
    public final CoroutineContext coroutineContext;

    public IncomingWrapper(RequestData requestData, Function2 function2) {
        this.request = requestData;
        Flow source = requestData.getIncoming();
        // The adapter is built once here, so each getIncoming call returns this same instance.
        this.incoming = new FlowAdapter(source, 0);
        this.deserializer = function2;
        this.coroutineContext = requestData.getCoroutineContext();
    }

    @Override // app.http.DeserializingRequest
    public final byte[] bodyBuffer() {
        // Reads from the wrapped request on each call instead of caching the array.
        return this.request.bodyBuffer();
    }

    @Override // kotlinx.coroutines.CoroutineScope
    public final CoroutineContext getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override // app.http.DeserializingRequest
    public final Function2 getDeserializer() {
        return this.deserializer;
    }

    @Override // app.http.DeserializingRequest
    public final Flow getIncoming() {
        return this.incoming;
    }
}
