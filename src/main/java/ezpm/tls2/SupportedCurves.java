/*
 * Fixed list of two named curves, kept in order: secp256r1 first, then secp384r1.
 */
package ezpm.tls2;

import io.ktor.network.tls.extensions.NamedCurve;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class SupportedCurves {
    public static final List curves = CollectionsKt.listOf(new NamedCurve[]{NamedCurve.secp256r1, NamedCurve.secp384r1});
}
