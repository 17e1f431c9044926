/*
 * Makes a decoder from a fetch result and its fetch context.
 */
package ezpm.imagedecode2;

import app.image.result.FetchContext;

public interface DecoderFactory {
    ScanOwner create(ezpm.za.m sourceFetchResult, FetchContext fetchContext);
}
