/*
 * Supplies a medium sans-serif typeface span; each call wraps the one shared TypefaceSpan, so
 * callers get a new span object every time.
 */
package ezpm.span;

import android.text.style.CharacterStyle;
import android.text.style.TypefaceSpan;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MediumFontSpan implements SpanSource {
    public final TypefaceSpan typefaceSpan = new TypefaceSpan("sans-serif-medium");

    @Override
    public final List newSpan() {
        return CollectionsKt.listOf(CharacterStyle.wrap(this.typefaceSpan));
    }
}
