/*
 * Spinner container that builds eight scaling circle sprites whose animations start at staggered
 * delays.
 */
package app.wrappers;

import com.github.ybq.android.spinkit.sprite.CircleLayoutContainer;
import com.github.ybq.android.spinkit.sprite.Sprite;

public final class CircleSpinnerContainer extends CircleLayoutContainer {

    @Override
    public final Sprite[] onCreateChild() {
        // Each sprite starts at scale 0, so none is visible before its delayed animation begins.
        ScaleCircleSprite[] particles = new ScaleCircleSprite[8];
        for (int i = 0; i < 8; i++) {
            ScaleCircleSprite scaleCircleSprite = new ScaleCircleSprite();
            scaleCircleSprite.setScale(0f);
            particles[i] = scaleCircleSprite;
            // Delays step by 125 ms across the 1000 ms cycle, so i = 3 starts at 375 ms and i = 7
            // at 875 ms.
            scaleCircleSprite.setAnimationDelay(i * (1000 / 8));
        }
        return particles;
    }

}
