/*
 * Supplies a new ForegroundColorSpan of the stored color on every call, so each styled range gets
 * its own span.
 */
package ezpm.span;

import android.text.style.ForegroundColorSpan;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ColorSpan implements SpanSource {
    public final int color;

    public ColorSpan(int color) {
        this.color = color;
    }

    @Override
    public final List newSpan() {
        return CollectionsKt.listOf(new ForegroundColorSpan(this.color));
    }
}
