/*
 * Renders a TipsPopoverView into a 400 by 200 bitmap using native graphics and counts pixels whose
 * red channel is above 128. White text over the dark fill must therefore leave at least one light
 * pixel.
 */
package hik.business.os.convergence.feature.functiondocs.view;

import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The tip bubble draws its white text over its black fill. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TipsPopoverViewTest {

    @Test
    public void theTipTextShowsOnTheFill() {
        TipsPopoverView tip = new TipsPopoverView(RuntimeEnvironment.getApplication());
        tip.setText("Tap here");
        tip.setTextColor(Color.WHITE);
        tip.setTextSize(30);
        // Exact measure specs and a layout of the same size fix the view's bounds before drawing.
        // Without them the view would be zero by zero and would draw nothing.
        tip.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        tip.layout(0, 0, 400, 200);
        Bitmap bitmap = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        tip.draw(new Canvas(bitmap));

        int light = 0;
        for (int x = 0; x < 400; x++) {
            for (int y = 0; y < 200; y++) {
                // Red alone is enough: white has red 255 and black has 0, so 128 separates them.
                if (Color.red(bitmap.getPixel(x, y)) > 128) {
                    light++;
                }
            }
        }
        assertTrue(light > 0);
    }
}
