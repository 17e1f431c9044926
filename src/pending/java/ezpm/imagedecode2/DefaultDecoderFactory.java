/*
 * Always builds a decoder and never returns null, passing the fetch result's a field, the fetch
 * context, the stored dispatcher and the stored options. Every decoder from one factory shares the
 * same dispatcher and options objects.
 */
package ezpm.imagedecode2;

import app.image.result.FetchContext;

public final class DefaultDecoderFactory implements DecoderFactory {

    public final ezpm.b01.f dispatcher;
    public final EmptyOptions decodeOptions;

    public DefaultDecoderFactory(ezpm.b01.f dispatcher, EmptyOptions emptyOptions) {
        this.dispatcher = dispatcher;
        this.decodeOptions = emptyOptions;
    }

    @Override
    public final ScanOwner create(ezpm.za.m sourceFetchResult, FetchContext fetchContext) {
        return new coil3.decode.a(sourceFetchResult.a, fetchContext, this.dispatcher, this.decodeOptions);
    }

}
