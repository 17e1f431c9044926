/*
 * Fixed list of three TLS EC point formats, in order: uncompressed, ANSI X9.62 compressed prime,
 * then char2.
 */
package ezpm.tls2;

import io.ktor.network.tls.extensions.PointFormat;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class PointFormats {
    public static final List formats = CollectionsKt.listOf(new PointFormat[]{PointFormat.UNCOMPRESSED, PointFormat.ANSIX962_COMPRESSED_PRIME, PointFormat.ANSIX962_COMPRESSED_CHAR2});
}
