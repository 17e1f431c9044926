/*
 * Describes an object that draws onto a Canvas and reports its width, height, size and
 * translucency.
 */
package app.coil;

import android.graphics.Canvas;

public interface SizedDrawable {

    boolean isTranslucent();

    void draw(Canvas canvas);

    int getHeight();

    long getSize();

    int getWidth();
}
