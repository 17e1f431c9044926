/*
 * PainterSource singleton, shared as EMPTY, whose getPainter always returns null, meaning no
 * painter.
 */
package app.painter;

import androidx.compose.ui.graphics.painter.Painter;

public final class EmptyPainter extends PainterSource {
    public static final EmptyPainter EMPTY = new EmptyPainter();

    @Override
    public final Painter getPainter() {
        return null;
    }
}
