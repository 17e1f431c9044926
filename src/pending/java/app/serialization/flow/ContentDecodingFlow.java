/*
 * Wraps an upstream flow. Each collect call first wraps the downstream collector, together with
 * the held charset, converter and OutgoingContent, in a collector object from the Ktor
 * serialization packages, then collects the upstream into that wrapper. The mode field, set once
 * at construction, chooses which of two wrapper classes is used; every field is final.
 */
package app.serialization.flow;

import io.ktor.http.content.OutgoingContent;
import ezpm.converter.ContentConverter;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import java.nio.charset.Charset;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.f;

/**
 * Collects {@link #source} through a converting collector; {@link #mode} 0 and any other value pick different collectors.
 */
public final class ContentDecodingFlow implements Flow {

    public final int mode;
    public final OutgoingContent typeInfo;
    public final Charset charset;
    public final ContentConverter converter;
    public final f source;

    public ContentDecodingFlow(f source, Charset charset, ContentConverter converter, OutgoingContent typeInfo, int mode) {
        this.mode = mode;
        this.source = source;
        this.charset = charset;
        this.converter = converter;
        this.typeInfo = typeInfo;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // Mode 0 selects the kotlinx package's wrapper; every other value, negative ones included,
        // takes the default branch.
        switch (mode) {
            case 0: {
                final io.ktor.serialization.kotlinx.a serializedFlow = new io.ktor.serialization.kotlinx.a(collector, charset, converter, typeInfo);
                Object result = source.collect(serializedFlow, continuation);
                // A suspended upstream returns the COROUTINE_SUSPENDED marker so the caller can
                // resume later; any completed result is replaced by Unit, because collect yields
                // no value of its own.
                if (result != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result = Unit.INSTANCE;
                }

                return result;
            }
            default: {
                final io.ktor.serialization.a serializedFlow = new io.ktor.serialization.a(collector, charset, converter, typeInfo);
                Object result2 = source.collect(serializedFlow, continuation);
                if (result2 != IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                    result2 = Unit.INSTANCE;
                }

                return result2;
            }
        }
    }
}
