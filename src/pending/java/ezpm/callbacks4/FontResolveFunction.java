/*
 * A Kotlin Function1 that passes a TypefaceRequest, along with the stored resolver, to a static
 * FontFamilyResolverImpl method chosen by kind: 0 calls d, and any other value calls b.
 */
package ezpm.callbacks4;

import androidx.compose.ui.text.font.FontFamilyResolverImpl;
import androidx.compose.ui.text.font.TypefaceRequest;

import kotlin.jvm.functions.Function1;

public final class FontResolveFunction implements Function1 {
    public final int kind;
    public final FontFamilyResolverImpl resolver;

    public FontResolveFunction(FontFamilyResolverImpl resolver, int kind) {
        this.kind = kind;
        this.resolver = resolver;
    }

    @Override
    public final Object invoke(Object typefaceRequest) {
        switch (this.kind) {
            case 0:
                return FontFamilyResolverImpl.d(this.resolver, (TypefaceRequest)typefaceRequest);
            default:
                return FontFamilyResolverImpl.b(this.resolver, (TypefaceRequest)typefaceRequest);
        }
    }
}
