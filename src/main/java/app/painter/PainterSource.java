/*
 * Abstract supplier of a Compose Painter through its single getPainter method.
 */
package app.painter;

import androidx.compose.ui.graphics.painter.Painter;

public abstract class PainterSource {
    public abstract Painter getPainter();
}
