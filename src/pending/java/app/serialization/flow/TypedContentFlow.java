/*
 * Adapts an upstream flow for collection. Each collect wraps the given collector, with the held
 * content type, charset, converter and value, in a collector object from the Ktor kotlinx
 * serialization package, then collects the upstream into it. All five fields are final and set
 * once by the constructor.
 */
package app.serialization.flow;

import ezpm.converter.ContentConverter;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import io.ktor.http.ContentType;

import java.nio.charset.Charset;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.f;

/**
 * Collects {@link #source} through a collector that carries the content type, charset, converter and value.
 */
public final class TypedContentFlow implements Flow {

    public final f source;
    public final ContentType typeInfo;
    public final Charset charset;
    public final ContentConverter converter;
    public final Object value;

    public TypedContentFlow(f source, ContentType typeInfo, Charset charset, ContentConverter converter, Object value) {
        this.source = source;
        this.typeInfo = typeInfo;
        this.charset = charset;
        this.converter = converter;
        this.value = value;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // A fresh wrapper is built on every collect, so separate collections never share a
        // collector.
        final io.ktor.serialization.kotlinx.b serializedFlow = new io.ktor.serialization.kotlinx.b(collector, typeInfo, charset, converter, value);

        Object fVar = source.collect(serializedFlow, continuation);
        // Returning the suspension marker unchanged lets coroutine machinery resume this call
        // later; only a finished upstream maps to Unit.
        if (fVar == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return fVar;
        }

        return Unit.INSTANCE;
    }
}
