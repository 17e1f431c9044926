/*
 * Compose Style whose applyStyle hands the given scope to ResolvedStyleKt.a and adds no style of
 * its own.
 */
package app.style;

import androidx.compose.foundation.style.ResolvedStyleKt;
import androidx.compose.foundation.style.Style;
import androidx.compose.foundation.style.StyleScope;

public final class DefaultStyle implements Style {

    @Override
    public final void applyStyle(StyleScope styleScope) {
        ResolvedStyleKt.a(styleScope);
    }
}
