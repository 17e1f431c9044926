/*
 * Circle sprite whose animation shrinks it from full size to nothing in steady steps over one
 * second.
 */
package app.wrappers;

import android.animation.ValueAnimator;

import com.github.ybq.android.spinkit.animation.SpriteAnimatorBuilder;
import com.github.ybq.android.spinkit.sprite.CircleSprite;

public final class ScaleCircleSprite extends CircleSprite {

    @Override
    public final ValueAnimator onCreateAnimation() {
        // There are eight keyframes at steps of about 1/7. At each keyframe the scale equals 1
        // minus the fraction, so at 0.429 the scale is 0.571.
        float[] fractions = new float[]{0f, 0.143f, 0.286f, 0.429f, 0.571f, 0.714f, 0.857f, 1f};

        return new SpriteAnimatorBuilder(this).
                scale(fractions, 1f, 0.857f, 0.714f, 0.571f, 0.429f, 0.286f, 0.143f, 0f).
                duration(1000).
                easeInOut(fractions).
                build();
    }
}
